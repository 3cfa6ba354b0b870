/*
 * Runs when the user confirms the number-change success dialog. It loads the login model, the
 * order's chosen number and the order itself into the settings intent and switches to the set tab.
 * When the activity has no parent, it finishes the activity instead.
 */
package com.fendario.ssmn.alipay;

import android.content.DialogInterface;

import com.fendario.ssmn.MainTabActivity;

final class ChangeNumConfirmListener implements DialogInterface.OnClickListener
{
 final ChangeNumHandler changeNumHandler;

 ChangeNumConfirmListener(ChangeNumHandler changeNumHandler_)
 {
  changeNumHandler = changeNumHandler_;
 }

 public final void onClick(DialogInterface dialog, int whichButton)
 {
  MainTabActivity mainTabActivity = (MainTabActivity) changeNumHandler.payHelper.activity.getParent();

  if (mainTabActivity != null)
  {
   // 传递登录对象
   mainTabActivity.settingIntent.putExtra("loginModel", changeNumHandler.payHelper.loginModel);
   // 传递当前选中的副卡号码
   mainTabActivity.settingIntent.putExtra("changedSubNum", changeNumHandler.payHelper.order.getChooseNum());
   mainTabActivity.settingIntent.putExtra("parameter", changeNumHandler.payHelper.order);
   // 切换到设置tab
   mainTabActivity.tabHost.setCurrentTabByTag("set_tab");
  }
  else
  {
   changeNumHandler.payHelper.activity.finish();
  }
 }
}
