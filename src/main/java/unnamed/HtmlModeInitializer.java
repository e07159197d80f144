/*
 * Holds no state, and its constructor ignores the activity it receives.
 */
package unnamed;

import cn.ralrotra.client2184077.HtmlModeActivity;

public final class HtmlModeInitializer {
    public HtmlModeInitializer(HtmlModeActivity htmlModeActivity) {
        super();
    }
}
