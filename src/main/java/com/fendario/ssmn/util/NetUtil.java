/*
 * Tells whether an active network is connected; when it is not, checkNet also shows a settings
 * dialog that cannot be cancelled, while checkNetOn only reports the result.
 */
package com.fendario.ssmn.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 提供网络连接检测的功能
 */
public final class NetUtil {
    /**
     * 检测网络连接是否打开
     * 
     * @param activity
     *            调用检测方法的activity对象
     * @return 网络连接成功时返回true，否则返回false
     */
    public static boolean checkNet(Activity activity) {
	boolean flag = false;

	ConnectivityManager cwjManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	// getActiveNetworkInfo returns null when there is no default network, and that case counts as
	// not connected.
	NetworkInfo info = cwjManager.getActiveNetworkInfo();
	if (info != null && info.isConnected()) {
	    flag = true;
	} else {
	    // show() does not block, so the method returns false while the dialog is still open; the
	    // button listeners handle what happens next.
	    Dialog dialog = new AlertDialog.Builder(activity).setTitle("设置网络").setMessage("网络错误请检查网络设置。")
		    .setPositiveButton("设置网络", new OpenNetSettingsListener(activity))
		    .setNegativeButton("取消", new CancelListener(activity)).create();
	    // With cancelling turned off, neither the back key nor a touch outside the dialog closes
	    // it; a key listener is attached as well.
	    dialog.setCancelable(false);
	    dialog.setOnKeyListener(new BackKeyBlocker());
	    dialog.show();
	    flag = false;
	}
	return flag;
    }
    
    /**
     * 检测网络连接是否打开
     * @param context 当前上下文
     * @return 网络连接成功时返回true，否则返回false
     */
    public static boolean checkNetOn(Context context) {
		// A null context returns false instead of throwing, unlike checkNet, which uses its
		// activity without a check.
		if (context != null) {
			ConnectivityManager cwjManager = (ConnectivityManager)
					context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cwjManager.getActiveNetworkInfo();
			return info != null && info.isConnected();
		}
		return false;
	}
}
