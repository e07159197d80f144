/*
 * Sends a registration request off the UI thread and saves the login on success. It builds the
 * UserReg URL from the entered username and password, adds phone and email only when they are
 * non-empty, and parses the reply as an ApiResult. On a successful status it keeps the login
 * string in AppConfig and in the private login preferences, sets RESULT_OK and finishes the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.RegActivity;

import java.net.URLEncoder;

final class RegRequestTask implements Runnable {
    private RegSubmitListener owner;
    private String username;
    private String password;
    private String phone;
    private String email;

    RegRequestTask(RegSubmitListener owner, String username, String password, String phone, String email) {
        super();
        this.owner = owner;
        this.username = username;
        this.password = password;
        this.phone = phone;
        this.email = email;
    }

    public final void run() {
        try {
            RegActivity regactivity = owner.owner.activity;
            String s = username;
            String s1 = password;
            String s2 = phone;
            String s3 = email;
            String url = AppConfig.getServerUrl(regactivity, "") + "/passport/UserReg." + AppConfig.pageExtension + "?UserName=" + URLEncoder.encode(s) + "&PassWord=" + URLEncoder.encode(s1) + AppConfig.getCommonParams(regactivity);
            // A null or empty phone or email is left out of the query rather than sent blank.
            if (s2 != null && !s2.equals("")) {
                url = url + "&UserPhone=" + URLEncoder.encode(s2);
            }
            if (s3 != null && !s3.equals("")) {
                url = url + "&UserEmail=" + URLEncoder.encode(s3);
            }
            ApiResult result = new ApiResult(HttpClient.request(regactivity, url, 1, false, true));
            // When the status is not a success, nothing is saved, no message is shown and the form
            // stays open.
            if (result.status.success) {
                // loginStr goes both to AppConfig for the running process and to the login
                // preferences, which persist on the device.
                AppConfig.loginStr = result.loginStr;
                SharedPreferences.Editor editor = owner.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("loginstr", result.loginStr);
                editor.putString("username", username);
                // The password is saved as an empty string; only the login string and the username
                // are kept.
                editor.putString("password", "");
                editor.commit();
                owner.owner.activity.setResult(Activity.RESULT_OK);
                owner.owner.activity.finish();
            }
        } catch (Exception exception) {
            // Any failure is logged and a short toast says so; the form stays open for another try.
            exception.printStackTrace();
            final RegActivity regactivity = owner.owner.activity;
            // The toast is posted with runOnUiThread because this code runs on a worker thread.
            regactivity.runOnUiThread(() -> Toast.makeText(regactivity, R.string.error_network, Toast.LENGTH_SHORT).show());
        }
    }
}
