/*
 * Handles the number-information result after a pay_req 1 payment. On code 0000 it saves the
 * returned CentralNumInfo, gives the login model to the account-manager tab and switches to that
 * tab. On any other code it restarts MainTabActivity and finishes the paying activity.
 */
package com.fendario.ssmn.alipay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.a.CentralNumInfo;

import java.util.Map;

/**
 * 查询中心号码信息的消息响应
 * 
 * 
 */
final class CentralNumHandler extends Handler
{
  final AliPayHelper payHelper;

  private final ProgressDialog progressDialog;

  /**
   * 构造
   * 
   * @param progressDialog_
   */
  CentralNumHandler(AliPayHelper payHelper_, ProgressDialog progressDialog_)
  {
    payHelper = payHelper_;
    progressDialog = progressDialog_;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // The dialog is dismissed first, whatever the result.
    progressDialog.dismiss();
    // msg.obj must be a Map holding resultCode and, on success, resultValue.
    final Map<String, Object> result = (Map<String, Object>) msg.obj;
    String resultCode = (String) result.get("resultCode");
    if ("0000".equals(resultCode))
    {
      final CentralNumInfo centralNumInfo = (CentralNumInfo) result.get("resultValue");
      SsmnClientApi.saveCentralNumInfo(payHelper.activity, payHelper.loginModel, centralNumInfo);
      // Expects the paying activity to be hosted inside MainTabActivity.
      MainTabActivity mainTabActivity = (MainTabActivity) payHelper.activity.getParent();
      mainTabActivity.accountManagerIntent.putExtra("loginModel", payHelper.loginModel);
      mainTabActivity.tabHost.setCurrentTabByTag("accountManager_tab");
    }
    else
    {
      Intent mainti = new Intent(payHelper.activity, MainTabActivity.class);
      payHelper.activity.startActivity(mainti);
      payHelper.activity.finish();
    }
  }
}
