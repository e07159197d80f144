/*
 * Runs on a background thread to change the user name. It sends the URL-encoded password and new
 * name through HttpClient and posts the server's message to the activity's handler. On success it
 * adopts the returned login string and saves it with the new name before finishing the activity.
 * Any exception is posted to the handler as a ChangeUsernameError instead.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client2184077.ChangeUsernameActivity;

final class ChangeUsernameTask
    implements Runnable
{

    ChangeUsernameTask(ChangeUsernameClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    public final void run()
    {
        try
        {
            String password = clickListener.passwordInput.getText().toString();
            String newUsername = clickListener.newUsernameInput.getText().toString();
            ChangeUsernameActivity activity = clickListener.parent.activity;
            String url = AppConfig.getServerUrl(activity, "") + "/passport/UserNameEdit." + AppConfig.pageExtension + "?PassWord=" + java.net.URLEncoder.encode(password) + "&NewUserName=" + java.net.URLEncoder.encode(newUsername) + AppConfig.getCommonParams(activity);
            ApiResult reply = new ApiResult(HttpClient.request(activity, url, 1, false, true));
            String message = reply.status.message;
            // The reply's message is posted before success is checked, so it is shown for both
            // outcomes.
            ChangeUsernameActivity.getHandler(clickListener.parent.activity).post(new ChangeUsernameMessage(this, message));
            if(reply.status.success)
            {
                // The new login string replaces AppConfig.loginStr in memory and is saved to
                // preferences, so later requests and stored state both use it.
                AppConfig.loginStr = reply.loginStr;
                android.content.SharedPreferences.Editor editor = clickListener.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("loginstr", reply.loginStr);
                editor.putString("username", newUsername);
                editor.commit();
                clickListener.parent.activity.finish();
            }
        }
        catch(Exception exception)
        {
            ChangeUsernameActivity.getHandler(clickListener.parent.activity).post(new ChangeUsernameError(this, exception));
        }
    }

    final ChangeUsernameClickListener clickListener;
}
