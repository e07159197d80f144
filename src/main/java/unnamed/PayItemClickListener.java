/*
 * Handles a tap on a payment row from PaylistAdapter and branches on the row's PayRequest number.
 * Number 2 shows a progress dialog, stores it on the activity and runs a PayTask at once. Number 1
 * first scans the installed packages for com.alipay.android.app. If the package is there it runs a
 * PayTask; otherwise it opens a dialog and starts an ApkDownloadTask thread aimed at temp.apk in
 * the cache directory.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.view.View;

import cn.ralrotra.client2184077.PaylistActivity;

import java.util.List;

final class PayItemClickListener implements android.view.View.OnClickListener {
    private PaylistAdapter adapter;
    private int position;

    PayItemClickListener(PaylistAdapter paylistadapter, int i) {
        super();
        adapter = paylistadapter;
        position = i;
    }

    public final void onClick(View view) {
        // Any other number falls through the switch and does nothing.
        switch (((PayRequest) adapter.items.get(position)).number) {
            case 2:
                PaylistActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(0x7f070044)));
                (new PayTask(adapter.activity, adapter.activity.payInfo, adapter.context, ((PayRequest) adapter.items.get(position)).number)).execute();
                break;
            case 1:
                ApkHelper helper = new ApkHelper(adapter.activity);
                List list = helper.context.getPackageManager().getInstalledPackages(0);
                // Linear scan with a case-insensitive package-name match. found becomes 1 on the
                // first match and 0 once the list runs out, including when the list is empty.
                int k = 0;
                int found;
                do {
                    if (k >= list.size()) {
                        found = 0;
                        break;
                    }
                    if (((PackageInfo) list.get(k)).packageName.equalsIgnoreCase("com.alipay.android.app")) {
                        found = 1;
                        break;
                    }
                    k++;
                } while (true);
                // Without the Alipay client installed, fetch its installer instead of paying
                if (found == 0) {
                    // The download target has a fixed name, so each download writes to the same
                    // cache file.
                    String s = (new StringBuilder()).append(helper.context.getCacheDir().getAbsolutePath()).append("/temp.apk").toString();
                    helper.dialog = AppLog.createDialog(helper.context, null, helper.context.getString(0x7f070008), false);
                    (new Thread(new ApkDownloadTask(helper, s))).start();
                }
                if (found != 0) {
                    (new PayTask(adapter.activity, adapter.activity.payInfo, adapter.context, ((PayRequest) adapter.items.get(position)).number)).execute();
                }
                break;
        }
    }
}
