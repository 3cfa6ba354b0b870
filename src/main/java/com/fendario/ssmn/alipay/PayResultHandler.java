/*
 * Processes the payment result string delivered to AliPayHelper's handler and routes the app
 * onward. It extracts the resultStatus code and checks the signature with SignVerifier. On a
 * verified 9000 status it notifies the server and branches on the order's pay_req, starting a
 * query whose own handler finishes the flow. A failed payment shows either a retry dialog or a
 * plain failure notice. Exceptions are caught and printed, never rethrown.
 */
package com.fendario.ssmn.alipay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fendario.ssmn.R;
import com.fendario.ssmn.apply.AutoLoginHelper;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.util.IdentityChecker;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.text.StringUtil;

/**
 * 支付调用后的异步处理
 * 
 */
final class PayResultHandler extends Handler
{
 private final AliPayHelper payHelper;

 PayResultHandler(AliPayHelper payHelper_)
 {
  payHelper = payHelper_;
 }

 @Override
 public final void handleMessage(Message msg)
 {
  try
  {
   // msg.obj must be a String; otherwise the cast throws and the outer catch ends handling.
   String payResult = (String) msg.obj;
   Log.e(AliPayHelper.TAG, payResult);
   switch (msg.what)
   {
   case 1: // 支付结果
    // 关闭支付提示对话框
    payHelper.dismissProgress();
    DialogUtil.log(AliPayHelper.TAG, payResult);
    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
    try
    {
     String tag = "resultStatus=";
     int startindex = payResult.indexOf(tag);
     // The start index skips the tag plus one character. For resultStatus={9000};memo= it skips
     // the tag and the brace, so substring gives 9000. A missing marker makes substring throw into
     // the inner catch.
     startindex += tag.length() + 1;
     int endindex = payResult.indexOf("};memo=");
     // 状态码
     String resultstatus = payResult.substring(startindex, endindex);
     // 只有当支付成功 且 签名校验通过 才通知服务器
     // 检验签名
     SignVerifier singverifier = new SignVerifier(payResult);
     // The result is 2 when the check passes, 1 on a non-RSA type or a failed check, and 0 when
     // parsing throws.
     int result = singverifier.verifySign();
     // The warning appears on result 1, and on result 0 with status 9000. The success branch below
     // is therefore reached only with result 2 and status 9000.
     if (result == 1 || (result != 2 && resultstatus.equals("9000")))
     {
      // 签名异常
      DialogUtil.showDialog(payHelper.activity, "提示", payHelper.activity.getResources().getString(
          R.string.check_sign_failed), android.R.drawable.ic_dialog_alert);
     }
     else if (resultstatus.equals("9000"))
     {// 通知中心
      // A failed server notice is only reported; the branches below still run.
      boolean isPayNoticeSuccess = ServerApi.payNotice(payHelper.activity, payHelper.order.getOrderid());
      if (!isPayNoticeSuccess)
      {
       ErrorReporter.regAndSendErrRec(payHelper.activity, ErrorLevel.ERROR_LEVEL_ERROR, new Exception("订单号"
           + payHelper.order.getOrderid() + "通知中央接口支付成功失败"));
      }

      // pay_req 1 queries number info, 2 acts by order type, 3 refreshes central info, 4 queries
      // orders; any other value does nothing more.
      if (payHelper.order.getPay_req() == 1)
      {
       // 显示处理中的提示框
       final ProgressDialog progressDialog = ProgressDialog
           .show(payHelper.activity, null, "处理中...", true);
       // ProgressDialog.show with these arguments makes a non-cancelable dialog, so this lets the
       // user back out.
       progressDialog.setCancelable(true);
       AutoLoginHelper autoLoginHelper = new AutoLoginHelper(payHelper.activity, null, payHelper.order.getMsisdn());
       CentralNumHandler centralNumHandler = new CentralNumHandler(payHelper, progressDialog);
       autoLoginHelper.getNumInfoThread(centralNumHandler);
      }
      else if (payHelper.order.getPay_req() == 2)
      {
       // Only types 1 and 12 have a follow-up.
       if (payHelper.order.getType() == 1)
       {
        // 自动登录
        AutoLoginHelper autoLoginHelper = new AutoLoginHelper(payHelper.activity, null, payHelper.order.getMsisdn());
        autoLoginHelper.autoLogin(false);
        // After the login call, the identity check's result code picks the next screen in
        // ResultCodeHandler.
        IdentityChecker idenChecker = new IdentityChecker(payHelper.activity, payHelper.order.getMsisdn());
        ResultCodeHandler centralNumHandler = new ResultCodeHandler(payHelper);
        idenChecker.checkIdentityThread(centralNumHandler);
       }
       else if (payHelper.order.getType() == 12)// 套餐变更
       {
        // 显示处理中的提示框
        final ProgressDialog progressDialog = ProgressDialog.show(
            payHelper.activity, null, "处理中...", true);
        progressDialog.setCancelable(true);
        AutoLoginHelper autoLoginHelper = new AutoLoginHelper(payHelper.activity, null,
            payHelper.order.getMsisdn());
        PackageChangeHandler centralNumHandler = new PackageChangeHandler(payHelper,
            progressDialog);
        autoLoginHelper.getNumInfoThread(centralNumHandler);
       }
      }
      else if (payHelper.order.getPay_req() == 3) // 换号，需要重新查询中心信息
      {
       // 显示处理中的提示框
       final ProgressDialog progressDialog = ProgressDialog.show(payHelper.activity, null, "处理中...", true);
       progressDialog.setCancelable(true);
       ChangeNumHandler centralNumHandler = new ChangeNumHandler(payHelper, progressDialog);
       QueryCentralRunnable queryCentralRunnable = new QueryCentralRunnable(payHelper, centralNumHandler);
       // Runs on a new thread, which posts an empty message to ChangeNumHandler when done.
       Thread queryCentralThread = new Thread(queryCentralRunnable);
       queryCentralThread.start();
      }
      else if (payHelper.order.getPay_req() == 4)
      {
       // 显示处理中的提示框
       final ProgressDialog progressDialog = ProgressDialog.show(payHelper.activity, null, "处理中...", true);
       progressDialog.setCancelable(true);
       OrderInfoHandler mappicturesHandler = new OrderInfoHandler(payHelper, progressDialog);
       QueryOrderRunnable queryOrderRunnable = new QueryOrderRunnable(payHelper, mappicturesHandler);
       Thread queryOrderThread = new Thread(queryOrderRunnable);
       // Runs on a new thread, which posts its result to OrderInfoHandler.
       queryOrderThread.start();
      }
     }
     else
     {
      // 支付未成功
      if (payHelper.order.getPay_req() == 3 || payHelper.order.getPay_req() == 2)
      {
       // The order's payTime wins, then the login model's, else 24. For example, an empty order
       // value and a login value of 48 gives 48.
       String retryTime = "24";
       if (!StringUtil.isEmptyOrNull(payHelper.order.getPayTime()))
       {
        retryTime = payHelper.order.getPayTime();
       }
       else if (payHelper.loginModel != null && !StringUtil.isEmptyOrNull(payHelper.loginModel.getPayTime()))
       {
        retryTime = payHelper.loginModel.getPayTime();
       }
       // The dialog cannot be dismissed with back. The positive button goes to LoadDataTask and
       // the negative one to RetryLoginListener.
       new AlertDialog.Builder(payHelper.activity).setTitle("提示").setCancelable(false).setMessage(
           "付款以后才能使用副号码哦！点击‘现在付款’完成支付；点击‘暂不付款’则" + retryTime + "小时后副号码将被收回").setPositiveButton(
           "现在付款", new LoadDataTask(payHelper)).setNegativeButton("暂不付款",
           new RetryLoginListener(payHelper)).show();
      }
      else
      {
       DialogUtil.showDialog(payHelper.activity, "提示", "支付失败。", R.drawable.infoicon);
      }
     }
    }
    catch (Exception e)
    {
     e.printStackTrace();
    }
    break;
   default:
    break;
   }
   // Handler's own handleMessage has an empty body.
   super.handleMessage(msg);
  }
  catch (Exception e)
  {
   e.printStackTrace();
  }
 }
}
