package com.fendario.ssmn.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝支付用到的对话框、日志与结果串解析
 */
final class DialogUtil
{
  /**
   * 显示只有“确定”按钮的提示框
   */
  static void showDialog(Activity activity, String title, String message, int iconRes)
  {
    new AlertDialog.Builder(activity).setIcon(iconRes).setTitle(title).setMessage(message)
        .setPositiveButton("确定", null).show();
  }

  /**
   * 显示进度框并返回它，以便之后关闭
   */
  static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message,
      boolean indeterminate, boolean cancelable)
  {
    return ProgressDialog.show(context, title, message, indeterminate, cancelable);
  }

  static void log(String tag, String message)
  {
    Log.i(tag, message);
  }

  /**
   * 把“k1=v1&lt;sep&gt;k2=v2”形式的串转为JSONObject。每段在第一个“=”处分开，值原样保留（引号、花括号都在）。
   */
  static JSONObject string2JSON(String src, String sep) throws JSONException
  {
    JSONObject json = new JSONObject();
    for (String item : src.split(sep))
    {
      int index = item.indexOf('=');
      if (index > 0)
      {
        json.put(item.substring(0, index), item.substring(index + 1));
      }
    }
    return json;
  }
}
