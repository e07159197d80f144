package unnamed;

import cn.ralrotra.client2184077.ChangePasswordActivity;

final class ChangePasswordTask
    implements Runnable
{

    ChangePasswordTask(ChangePasswordClickListener changepasswordclicklistener)
    {
        clickListener = changepasswordclicklistener;
    }

    public final void run()
    {
        try
        {
            String s = clickListener.oldPasswordInput.getText().toString();
            String s1 = clickListener.newPasswordInput.getText().toString();
            ChangePasswordActivity changepasswordactivity = clickListener.parent.activity;
            String s2 = (new StringBuilder(String.valueOf(AppConfig.getServerUrl(changepasswordactivity, "")))).append("/passport/UserPswEdit.").append(AppConfig.pageExtension).append("?OldPassWord=").append(java.net.URLEncoder.encode(s)).append("&NewPassWord=").append(java.net.URLEncoder.encode(s1)).append(AppConfig.getCommonParams(changepasswordactivity)).toString();
            StatusReply httprequesttask = new StatusReply(HttpClient.request(changepasswordactivity, s2, 1, false, true));
            String s3 = httprequesttask.status.message;
            ChangePasswordActivity.getHandler(clickListener.parent.activity).post(new ChangePasswordMessage(this, s3));
            if(httprequesttask.status.success)
            {
                android.content.SharedPreferences.Editor editor = clickListener.parent.activity.getSharedPreferences("login", 0).edit();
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
