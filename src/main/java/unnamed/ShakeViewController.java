/*
 * Keeps a CShakeView and, on start, starts the shake helper that CShakeView's static accessor
 * returns for it.
 */
package unnamed;

import cn.ralrotra.client2184077.view.CShakeView;

public class ShakeViewController
{

    public ShakeViewController(CShakeView cshakeview)
    {
        shakeView = cshakeview;
    }

    public void start()
    {
        CShakeView.getShakeHelper(shakeView).start();
    }

    public final CShakeView shakeView;
}
