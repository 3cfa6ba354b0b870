/*
 * Static helpers around the WX SDK. registWxApi creates and registers the one shared IWXAPI that
 * every send method uses, so it must run before any send. The three send methods build a
 * WXMediaMessage for text, an image file or a web page, stamp the request with the current time as
 * its transaction, and pass it to sendReq with the caller's scene. Thumbnails are turned into JPEG
 * bytes by re-compressing at lower quality until they fall under the 32 KB check.
 */
package com.fendario.ssmn.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public final class WxShareHelper {
	/**
	 * Replaced on each registWxApi call; a send before the first call throws NullPointerException.
	 */
	private static IWXAPI wxApi;

	/**
	 * Takes the square at the top-left corner whose side is the shorter dimension, scales it to
	 * width by height in RGB_565, and JPEG-compresses it from quality 100 down in steps of 10
	 * until it passes the size check.
	 */
	private static byte[] cropCompressBitmap(Bitmap bmp, int width, int height) {
		Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bm);

		int bmpWidthOrg = 0;
		int bmpHeightOrg = 0;
		// For example, a 300x500 bitmap gives source rectangle (0,0,300,300).
		if (bmp.getHeight() > bmp.getWidth()) {
			bmpWidthOrg = bmp.getWidth();
			bmpHeightOrg = bmp.getWidth();
		} else {
			bmpWidthOrg = bmp.getHeight();
			bmpHeightOrg = bmp.getHeight();
		}

		canvas.drawBitmap(bmp, new Rect(0, 0, bmpWidthOrg, bmpHeightOrg),
				new Rect(0, 0, width, height), null);
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		int options = 100;
		bm.compress(Bitmap.CompressFormat.JPEG, options, output);
		// Integer division means the loop ends once the length is below 33*1024 bytes: 40000 bytes
		// gives 39 and retries, while 33000 gives 32 and stops.
		while (output.toByteArray().length / 1024 > 32) {
			output.reset();
			options -= 10;
			bm.compress(Bitmap.CompressFormat.JPEG, options, output);
		}
		// Only the intermediate bitmap is recycled, and the caller's bmp stays usable.
		bm.recycle();

		byte[] bt = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
			bmpWidthOrg = bmp.getHeight();
			bmpHeightOrg = bmp.getHeight();
		}

		return bt;
	}

	/**
	 * 将bitmap压缩为不超过32K的JPEG字节数组
	 * 
	 * @param bm
	 *            需要转换的bitmap
	 * @param isRecycle
	 *            是否回收bitmap
	 * @return 返回转换后的byte[]
	 */
	public static byte[] bmpToByteArray(final Bitmap bm, final boolean isRecycle) {
		// Quality drops by 10 while above 10 (100, 90, ..., 10), then by 2 (8, 6, ...).
		int options = 100;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, output);
		while (output.toByteArray().length / 1024 > 32) {
			output.reset();// 清空byteArrayOutputStream
			if (options > 10) {
				options -= 10;
			} else {
				options -= 2;
			}

			bm.compress(Bitmap.CompressFormat.JPEG, options, output);
		}
		// When isRecycle is true the caller must not use bm afterwards.
		if (isRecycle) {
			bm.recycle();
		}

		byte[] result = output.toByteArray();
		int kb = result.length / 1024;
		Log.i("Bitmap", kb + "K");
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static IWXAPI registWxApi(Context context) {
		System.out.println("微信APPID：" + "WX_APP_ID_PLACEHOLDER");
		// Stores the new API object in the static field before registering the app id, and returns
		// the same object.
		wxApi = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", false);
		wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
		return wxApi;
	}

	/**
	 * @param thWidth
	 *            thumb width
	 * @param thHeight
	 *            thumb height
	 */
	public static void sendImageWx(String imgPath, int thWidth, int thHeight,
			int scene) {
		WXImageObject imgObj = new WXImageObject();
		imgObj.setImagePath(imgPath);
		WXMediaMessage wxMessage = new WXMediaMessage();
		wxMessage.mediaObject = imgObj;
		// set thumbnail
		Bitmap bmp;
		try {
			// The full image is decoded only to build the thumbnail; it is scaled to thWidth x
			// thHeight and then freed, and the thumbnail is freed inside bmpToByteArray.
			bmp = BitmapFactory.decodeFile(imgPath);
			Bitmap bmpThumb = Bitmap
					.createScaledBitmap(bmp, thWidth, thHeight, true);
			bmp.recycle();
			wxMessage.thumbData = WxShareHelper.bmpToByteArray(bmpThumb, true); // 设置缩略图

			SendMessageToWX.Req request = new SendMessageToWX.Req();
			// The current time in milliseconds tags the request as its transaction string.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.message = wxMessage;
			request.scene = scene; // WXSceneTimeline WXSceneSession
			wxApi.sendReq(request);
		} catch (Exception e) {
			// A file that cannot be decoded, or a failed send, ends here and nothing is sent.
			e.printStackTrace();
		}
	}

	public static void sendWebPageWx(String url, String title,
			String description, Bitmap thumb, int width, int height, int scene) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		// The thumbnail is optional; without one the page is sent with no thumbData.
		if (thumb != null) {
			msg.thumbData = WxShareHelper.cropCompressBitmap(thumb, width,
					height);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = scene; // WXSceneTimeline WXSceneSession
		wxApi.sendReq(req);
	}

	public static void sendWx(String text, int scene) {
		// 初始化一个WXTextObject对象
		WXTextObject textObj = new WXTextObject(text);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		// The text fills both the text object and the message description.
		msg.description = text;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = scene; // WXSceneTimeline WXSceneSession
		// sendReq only reports whether the request was handed off, and the sharing outcome arrives
		// later through onResp.
		boolean sttt = wxApi.sendReq(req);
		Log.i("发送结果：", sttt + "");
	}
}
