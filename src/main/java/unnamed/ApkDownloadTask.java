/*
 * Runs off the UI thread to copy the server's installer package into the file at path, advancing
 * the helper's progress dialog as bytes arrive. It then hands back to the main looper, where the
 * dialog is dismissed and either a network-error toast or a yes/no prompt is shown. Yes opens the
 * saved file with the package-archive MIME type so the system installer can take it. The helper's
 * dialog must already exist before run starts.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;

import cn.ralrotra.client2184077.R;

/** Downloads the Alipay installer to path with its progress, then offers to install it. */
public final class ApkDownloadTask implements Runnable {
	private final ApkHelper helper;
	private final String path;

	public ApkDownloadTask(ApkHelper helper, String path) {
		this.helper = helper;
		this.path = path;
	}

	public void run() {
		boolean ok = false;
		try {
			URLConnection conn = new URL(AppConfig.getServerUrl(helper.context, "") + "/pay/AlipayApk." + AppConfig.pageExtension).openConnection();
			// getContentLength gives -1 when the length is unknown. Math.max(total, 1) keeps the
			// later division off zero; for example, 4096 of 8192 bytes sets progress to 50.
			int total = conn.getContentLength(), done = 0;
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(path);
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0; helper.dialog.setProgress((done += n) * 100 / Math.max(total, 1))) {
				out.write(b, 0, n);
			}
			out.close();
			in.close();
			// ok becomes true only when the copy finished without an exception and the file could
			// be made readable by all. This lets an installer running as another app open it.
			ok = new File(path).setReadable(true, false);
		} catch (Exception e) {
			AppLog.log(e.toString());
		}
		// A final copy is needed so the anonymous Runnable can capture the outcome.
		final boolean downloaded = ok;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				helper.dialog.dismiss();
				if (!downloaded) {
					Toast.makeText(helper.context, R.string.error_network, Toast.LENGTH_LONG).show();
					return;
				}
				new AlertDialog.Builder(helper.context).setTitle(R.string.dialogTitle).setMessage(R.string.alipay_install)
						.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								helper.context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)),
										"application/vnd.android.package-archive"));
							}
						}).setNegativeButton(R.string.no, null).show();
			}
		});
	}
}
