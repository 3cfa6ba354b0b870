/*
 * Handles the login worker's message on the thread that created it, and ignores it once the
 * progress dialog has closed. On success (arg1 0) it saves a logged-in LoginStatus for the number
 * to the SD-card file and opens the next screen, then finishes LoginActivity. On failure it toasts
 * the message text.
 */
package com.fendario.ssmn.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.auth.AuthValidateStatusActivity;
import com.fendario.ssmn.login.account.LoginStatus;
import com.fendario.ssmn.util.SdCardUtil;
import com.caltario.file.WRITE_MODE;

final class LoginResultHandler
  extends Handler
{

  LoginResultHandler(LoginActivity loginActivity)
  {
    super();
    activity = loginActivity;
  }

  public final void handleMessage(Message message)
  {
    if(!activity.responseExpected)
      ;
    else
    {
      // Cleared before dismiss, because dismiss triggers DismissTimeoutListener, which would
      // otherwise show the timeout toast.
      activity.awaitingResponse = false;
      activity.loginProgress.dismiss();
      if(message.arg1 == 0)
      {
        LoginStatus loginstatus = new LoginStatus();
        loginstatus.setMsisdn(activity.msisdn);
        loginstatus.setLogined(true);
        // NewbieHelpActivity.getSDLogined later reads this file to decide whether a login exists.
        SdCardUtil.writeTextToSD("ssmn", "login.bin", LoginActivity.getBase64Str(loginstatus), WRITE_MODE.COVER, activity);
        Intent intent;
        // A chargetype of 1 leads to AuthValidateStatusActivity with needLogin set to "Y"; null or
        // any other value leads to the main tabs.
        if(activity.numInfo.getChargetype() != null && activity.numInfo.getChargetype().intValue() == 1)
        {
          Intent intent1 = new Intent(activity.getApplicationContext(), AuthValidateStatusActivity.class);
          intent1.putExtra("needLogin", "Y");
          intent = intent1;
        } else
        {
          intent = new Intent(activity.getApplicationContext(), MainTabActivity.class);
        }
        activity.startActivity(intent);
        activity.finish();
      } else
      {
        Toast.makeText(activity.getApplicationContext(), (String)message.obj, Toast.LENGTH_LONG).show();
      }
    }
  }

  private final LoginActivity activity;
}
