/*
 * Starts a payment through AlipayClient and holds the state that the result handlers read later.
 * aliPay stores the activity, order, login model and payment string in package-private fields,
 * then passes the shared PayResultHandler to the client. That handler, and every handler it
 * creates, reads these fields back through its payHelper reference, so aliPay must run before any
 * result arrives.
 */
package com.fendario.ssmn.alipay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import com.fendario.ssmn.R;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.login.account.LoginModel;

/**
 * <pre>
 * 支付宝充值助手
 * </pre>
 */
public final class AliPayHelper
{
  Activity activity;

  ApplyParameter order;
  LoginModel loginModel;
  String payInfo;

  /**
   * Holds at most one payment progress dialog at a time.
   */
  private ProgressDialog progressDialog = null;
  // 异步处理的handler
  private Handler handler = new PayResultHandler(this);
  static String TAG = "AliPayUtil";

  /**
   * 关闭正在支付的progressDialog
   */
  final void dismissProgress()
  {

    try
    {
      if (progressDialog != null)
      {
        progressDialog.dismiss();
        // Setting the field to null makes a second call a no-op.
        progressDialog = null;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  /**
   * 支付宝充值方法
   * 
   */
  public final void aliPay(Activity activity_, String payInfo_, ApplyParameter order_, LoginModel loginModel_)
  {
    activity = activity_;
    order = order_;
    loginModel = loginModel_;
    payInfo = payInfo_;
    DeviceChecker deviceChecker = new DeviceChecker(activity);
    // When the device check fails, nothing else happens.
    if (deviceChecker.detectMobile_sp())
    {
      // 判断是否存在合作者和账户
      if (!("PARTNER_ID_PLACEHOLDER".length() > 0 && "seller@shop.example".length() > 0))
      {
        DialogUtil.showDialog(activity, "提示",
            "缺少partner或者seller，请在src/com/fendario/ssmn/alipay/PartnerConfig.java中增加。", R.drawable.infoicon);
      }
      try
      {
        AlipayClient ap = new AlipayClient();
        // PayResultHandler acts only on messages whose what is 1, the same value passed here.
        boolean isPreSent = ap.pay(payInfo, handler, 1, activity);
        if (isPreSent)
        {
          // Any earlier dialog is dismissed first so the field never loses track of one that is
          // showing; when pay returns false, no dialog is shown.
          dismissProgress();
          progressDialog = DialogUtil.showProgress(activity, null, "正在支付", false, true);
        }
      }
      catch (Exception e)
      {
        // Any exception while starting payment only shows a short toast; the fields keep their new
        // values.
        Toast.makeText(activity, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
      }
    }
  }
}
