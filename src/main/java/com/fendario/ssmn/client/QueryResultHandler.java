/*
 * Runs on the UI thread when the share query returns. It closes the progress dialog, then reads a
 * Map from the message holding a resultCode and, on "0000", a PointsBody under resultValue. On
 * success it opens a ShareDialog pinned to the top of the screen; any other code shows a toast
 * with ServerApi's diagnostic text.
 */
package com.fendario.ssmn.client;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.a.PointsBody;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

/*
 * 查询分享信息返回后的Handler
 */
final class QueryResultHandler extends Handler {

	final ClientActivity activity;

	private final ProgressDialog dialog;

	QueryResultHandler(ClientActivity clientactivity, ProgressDialog progressdialog)
	{
		activity = clientactivity;
		dialog = progressdialog;
	}

	// 处理从子线程返回的消息，更新界面
	public final void handleMessage(Message msg)
	{
		dialog.dismiss();
		
		Map map = (Map)msg.obj;
		String resultCode = (String)map.get("resultCode");
		if("0000".equals(resultCode)) {
			PointsBody pointsBody = (PointsBody)map.get("resultValue");
			// 显示分享对话框
			MainTabActivity mainTabActivity = (MainTabActivity)activity.getParent();
			ShareDialog shareDialog = new ShareDialog(mainTabActivity, activity, activity.loginModel, pointsBody, activity.wxApi);
			// Places the dialog window at x 0 and y 70 from the top, and replaces the window's
			// flags as a whole with the value 4.
			LayoutParams attr = shareDialog.getWindow().getAttributes();
			attr.x = 0;
			attr.gravity = Gravity.TOP;
			attr.y = 70;
			attr.flags = 4;
			shareDialog.onWindowAttributesChanged(attr);
			shareDialog.show();
		} else {
			Toast.makeText(activity, ServerApi.getDiagnostic(resultCode), Toast.LENGTH_LONG).show();
		}
	}
}
