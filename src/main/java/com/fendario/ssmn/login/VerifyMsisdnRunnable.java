/*
 * Worker that LoginActivity.onBtnLogin runs on its own thread. It sends the number, the typed code
 * and numInfo to the server, then posts exactly one Message to the given handler: arg1 0 on
 * success, or arg1 1 with a diagnostic text in obj.
 */
package com.fendario.ssmn.login;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.NetUtil;

final class VerifyMsisdnRunnable
  implements Runnable
{

  VerifyMsisdnRunnable(LoginActivity loginActivity, Handler resultHandler)
  {
    super();
    activity = loginActivity;
    this.resultHandler = resultHandler;
  }

  public final void run()
  {
    Message message = new Message();
    try
    {
      Thread.sleep(1000L);
      // Failure is the default: only a "0000" reply switches arg1 to 0. Any exception, including
      // an interrupt during the sleep, yields the "9999" diagnostic.
      message.arg1 = 1;
      if(!NetUtil.checkNetOn(activity))
        message.obj = ApiUtil.getDiagnostic("1111");
      else
      {
        //发送验证码登录请求
        String result = SsmnClientApi.VerifyMsisdn(activity.getApplicationContext(), activity.msisdn, activity.codeInput.getText().toString(), activity.numInfo);
        if(result.equals("0000"))
          message.arg1 = 0;
        else
          message.obj = ApiUtil.getDiagnostic(result);
      }
    }
    catch(Exception exception)
    {
      message.obj = ApiUtil.getDiagnostic("9999");
      exception.printStackTrace();
    }
    resultHandler.sendMessage(message);
  }

  private final LoginActivity activity;
  private final Handler       resultHandler;
}
