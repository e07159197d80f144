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
import java.net.HttpURLConnection;
import java.net.URL;

import cn.ralrotra.client2184077.R;

/**
 * Downloads the Alipay installer to the given file, showing its progress, then offers to install it.
 */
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
			HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.getServerUrl(helper.context, "") + "/pay/AlipayApk."
					+ AppConfig.pageExtension + "?" + AppConfig.getCommonParams(helper.context).substring(1)).openConnection();
			if (conn.getResponseCode() == 200) {
				int total = conn.getContentLength(), done = 0;
				InputStream in = conn.getInputStream();
				FileOutputStream out = new FileOutputStream(path);
				byte[] b = new byte[8192];
				for (int n; (n = in.read(b)) > 0;) {
					out.write(b, 0, n);
					done += n;
					if (total > 0) {
						helper.dialog.setProgress(done * 100 / total);
					}
				}
				out.close();
				in.close();
				new File(path).setReadable(true, false);
				ok = true;
			}
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		final boolean downloaded = ok;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				helper.dialog.dismiss();
				if (!downloaded) {
					Toast.makeText(helper.context, R.string.alipay_download_failed, Toast.LENGTH_LONG).show();
					return;
				}
				new AlertDialog.Builder(helper.context).setTitle(R.string.dialogTitle).setMessage(R.string.alipay_install)
						.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
								helper.context.startActivity(intent);
							}
						}).setNegativeButton(R.string.no, null).show();
			}
		});
	}
}
