package unnamed;

import cn.ralrotra.client2184077.ChangeUsernameActivity;

final class ChangeUsernameTask
    implements Runnable
{

    ChangeUsernameTask(ChangeUsernameClickListener changeusernameclicklistener)
    {
        clickListener = changeusernameclicklistener;
    }

    public final void run()
    {
        try
        {
            String s = clickListener.passwordInput.getText().toString();
            String s1 = clickListener.newUsernameInput.getText().toString();
            ChangeUsernameActivity changeusernameactivity = clickListener.parent.activity;
            String s2 = (new StringBuilder(String.valueOf(AppConfig.getServerUrl(changeusernameactivity, "")))).append("/passport/UserNameEdit.").append(AppConfig.pageExtension).append("?PassWord=").append(java.net.URLEncoder.encode(s)).append("&NewUserName=").append(java.net.URLEncoder.encode(s1)).append(AppConfig.getCommonParams(changeusernameactivity)).toString();
            ApiResult apiresult = new ApiResult(HttpClient.request(changeusernameactivity, s2, 1, false, true));
            String s3 = apiresult.status.message;
            ChangeUsernameActivity.getHandler(clickListener.parent.activity).post(new ChangeUsernameMessage(this, s3));
            if(apiresult.status.success)
            {
                AppConfig.loginStr = apiresult.loginStr;
                android.content.SharedPreferences.Editor editor = clickListener.parent.activity.getSharedPreferences("login", 0).edit();
                editor.putString("loginstr", apiresult.loginStr);
                editor.putString("username", s1);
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
