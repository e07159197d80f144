/*
 * Holds one option row: a title string and an integer type. The activity argument is not stored.
 */
package unnamed;

import cn.ralrotra.client2184077.OptionListActivity;

public final class OptionItem {
    String title;
    int type;

    public OptionItem(OptionListActivity optionlistactivity, String s, int i) {
        title = "";
        type = 0;
        title = s;
        type = i;
    }
}
