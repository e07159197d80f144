/*
 * Mutable holder for a name string and a value string; the ActionView argument is ignored.
 */
package unnamed;

import cn.ralrotra.client2184077.view.ActionView;

/**
 * 键值对
 */
public final class NameValuePair {
    public String name;
    public String value;

    public NameValuePair(ActionView view, String name, String value) {
        this.name = name;
        this.value = value;
    }
}
