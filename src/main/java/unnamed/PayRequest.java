/*
 * Plain pair of a text and a number; the constructor ignores its activity argument.
 */
package unnamed;

import cn.ralrotra.client2184077.PaylistActivity;

public final class PayRequest {
    String text;
    int number;

    public PayRequest(PaylistActivity paylistActivity, String s, int i) {
        super();
        text = s;
        number = i;
    }
}
