/*
 * The entry activity for sharing through the WX SDK. It is started with a serialized LoginModel
 * extra. onCreate registers the shared API, hands the launching intent to the SDK so SDK callbacks
 * reach this activity, and starts sharing at once. toShare shows a progress dialog and schedules
 * ShareRunnable, whose DismissHandler closes the dialog and the activity. onResp turns the SDK
 * result code into a toast, and it finishes the activity only on success. toAddPic and toDelPic
 * show or clear an optional cropped picture.
 */
package com.fendario.ssmn.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fendario.ssmn.login.account.LoginModel;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	/**
	 * Read by ShareRunnable to choose the scene; this default selects the timeline, scene 1.
	 */
	String shareScene = "朋友圈";
	IWXAPI wxApi;
	LoginModel loginModel;
	/**
	 * Created in toShare and dismissed by DismissHandler.
	 */
	ProgressDialog progressDialog;
	private ImageView addPicIcon;
	private RelativeLayout deletePicLayout;
	private ImageView picImage;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK, and the cropped bitmap arrives inline in the "data" extra
		// because toAddPic asked for return-data.
		if (resultCode == -1) {
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");
			this.picImage.setImageBitmap(bitmap);
			this.addPicIcon.setVisibility(View.GONE);
			this.deletePicLayout.setVisibility(View.VISIBLE);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before any content view
		// is set.
		requestWindowFeature(1);

		this.wxApi = WxShareHelper.registWxApi(this);
		// Passing the intent lets the SDK call onReq or onResp when this activity is launched with
		// a callback.
		this.wxApi.handleIntent(getIntent(), this);
		this.loginModel = (LoginModel) getIntent().getSerializableExtra(
				"loginModel");
		toShare();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		System.out.println("收到响应******************************");
		// Following the SDK's BaseResp error codes, 0 means success, -2 means the user cancelled
		// and -4 means authorization was denied.
		switch (resp.errCode) {
		case -2:
			Toast.makeText(this, "分享被取消", Toast.LENGTH_SHORT).show();

			break;
		case 0:
			Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
			finish();

			break;
		case -4:
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();

			break;
		default:
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
		}
	}

	public void toAddPic(View view) {
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		// Asks the picker for a 1:1 crop scaled to 80x80 and returned as a bitmap, not written to
		// a file.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 80);
		intent.putExtra("outputY", 80);
		intent.putExtra("return-data", true);
		// Request code 0; onActivityResult checks only the result code.
		startActivityForResult(intent, 0);
	}

	public void toDelPic(View view) {
		this.picImage.setImageBitmap(null);
		this.addPicIcon.setVisibility(View.VISIBLE);
		this.deletePicLayout.setVisibility(View.GONE);
	}

	public void toShare() {
		this.progressDialog = ProgressDialog.show(this, "请稍后", "请稍候，正在分享...",
				true);
		this.progressDialog.setCancelable(true);
		Handler h = new DismissHandler(this);
		// The handler is bound to the UI thread, so the runnable also runs there, 500 ms later,
		// after the dialog has had a chance to draw.
		h.postDelayed(new ShareRunnable(this, h), 500L);
	}
}
