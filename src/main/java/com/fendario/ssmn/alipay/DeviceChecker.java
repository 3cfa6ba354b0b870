package com.fendario.ssmn.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

/**
 * 检查本机是否装有支付宝安全支付服务，未装时提示安装
 */
final class DeviceChecker
{
  /** 支付宝安全支付服务的包名 */
  static final String SERVICE_PACKAGE = "com.alipay.android.app";

  private final Activity activity;

  DeviceChecker(Activity activity_)
  {
    activity = activity_;
  }

  /**
   * @return 已安装返回true；未安装时弹出安装提示并返回false
   */
  final boolean detectMobile_sp()
  {
    try
    {
      activity.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
      return true;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      new AlertDialog.Builder(activity).setTitle("提示").setMessage("完成支付需要安装支付宝安全支付服务，是否安装？")
          .setPositiveButton("确定", new InstallServiceListener(activity)).setNegativeButton("取消", null).show();
      return false;
    }
  }
}
