/*
 * Runs on a background thread to submit a password change. It builds a request URL with both
 * passwords URL-encoded, sends it through HttpClient, and posts the server's message to the
 * activity's handler. On success it clears the saved password in the login preferences and
 * finishes the activity. Any exception is posted to the same handler as a ChangePasswordError.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client2184077.ChangePasswordActivity;

final class ChangePasswordTask
    implements Runnable
{

    ChangePasswordTask(ChangePasswordClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    public final void run()
    {
        try
        {
            String oldPassword = clickListener.oldPasswordInput.getText().toString();
            String newPassword = clickListener.newPasswordInput.getText().toString();
            ChangePasswordActivity activity = clickListener.parent.activity;
            String url = AppConfig.getServerUrl(activity, "") + "/passport/UserPswEdit." + AppConfig.pageExtension + "?OldPassWord=" + java.net.URLEncoder.encode(oldPassword) + "&NewPassWord=" + java.net.URLEncoder.encode(newPassword) + AppConfig.getCommonParams(activity);
            StatusReply reply = new StatusReply(HttpClient.request(activity, url, 1, false, true));
            String message = reply.status.message;
            // The message is posted before success is checked, so the user sees the server's reply
            // whether or not the change worked.
            ChangePasswordActivity.getHandler(clickListener.parent.activity).post(new ChangePasswordMessage(this, message));
            if(reply.status.success)
            {
                // commit writes synchronously on this thread, so the cleared password is stored
                // before the activity is finished.
                android.content.SharedPreferences.Editor editor = clickListener.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("password", "");
                editor.commit();
                clickListener.parent.activity.finish();
            }
        }
        catch(Exception exception)
        {
            ChangePasswordActivity.getHandler(clickListener.parent.activity).post(new ChangePasswordError(this, exception));
        }
    }

    final ChangePasswordClickListener clickListener;
}
