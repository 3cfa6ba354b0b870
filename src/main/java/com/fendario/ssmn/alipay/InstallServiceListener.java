package com.fendario.ssmn.alipay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 打开应用市场中支付宝安全支付服务的页面，由用户安装；没有应用市场时提示安装失败
 */
final class InstallServiceListener implements DialogInterface.OnClickListener
{
  private final Activity activity;

  InstallServiceListener(Activity activity_)
  {
    activity = activity_;
  }

  public final void onClick(DialogInterface dialog, int whichButton)
  {
    try
    {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
          + DeviceChecker.SERVICE_PACKAGE)));
    }
    catch (ActivityNotFoundException e)
    {
      Toast.makeText(activity, "安装失败", Toast.LENGTH_SHORT).show();
    }
  }
}
