package com.fendario.ssmn.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.RadioButton;

public class PushIcon extends Application {

	/**
	 * Replaces the top drawable of the RadioButton with the icon from iconRid, badged with the
	 * count when pushCount is above zero. The context must be an Activity whose layout holds
	 * btnNavMySmsId. pushType is not read.
	 */
	public static void drawIcon(Context context, int pushCount, int pushType,
			int iconRid, int btnNavMySmsId) {

		BitmapDrawable bitmapDrawable;

		// A count of zero or below shows the plain resource icon.
		if (pushCount > 0) {

			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			Resources res = context.getResources();
			Bitmap b = getResIcon(res, iconRid);
			Bitmap iconBitmap = generatorCountIcon(dm, b, pushCount);
			bitmapDrawable = new BitmapDrawable(iconBitmap);

		} else {
			bitmapDrawable = (BitmapDrawable) context.getResources()
					.getDrawable(iconRid);
		}
		RadioButton rb1 = (RadioButton) (((Activity) context)
				.findViewById(btnNavMySmsId));
		rb1.setCompoundDrawablesWithIntrinsicBounds(null, bitmapDrawable,
				null, null);

	}

	// 将消息或通话数量显示在底部导航的图标上
	public static Bitmap generatorCountIcon(DisplayMetrics dm, Bitmap inBitmap,
			int msgCount) {
		float x;
		float y;
		if (dm.widthPixels < dm.heightPixels) {
			x = (float) (dm.widthPixels / 400.0 * (dm.widthPixels / 400.0));
			y = (float) (dm.heightPixels / 670.0 * (dm.widthPixels / 400.0));
		} else {
			x = (float) (dm.widthPixels / 960.0);
			y = (float) (dm.heightPixels / 540.0);
		}
		// The output is wider and taller than the icon, which leaves room for the badge at the top
		// right.
		Bitmap outBitmap = Bitmap.createBitmap(
				Math.round((inBitmap.getWidth() + 30) * x) + 1,
				Math.round((inBitmap.getHeight() + 25) * y),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(outBitmap);
		Paint paint = new Paint();
		paint.setDither(true); // 获取跟清晰的图像采样
		paint.setFilterBitmap(true);// 过滤一些

		Rect src = new Rect(0, 0, Math.round((inBitmap.getWidth()) * x
				+ (20 / x)), Math.round((inBitmap.getHeight()) * y + (13 / y)));
		Rect dst = new Rect(0, 0, Math.round((inBitmap.getWidth() + 50) * x),
				Math.round((inBitmap.getHeight() + 40) * y));

		canvas.drawBitmap(inBitmap, src, dst, paint);
		// The badge is a white ring of radius 15*y under a red disk of radius 13*y, centred at
		// (icon width + 14) * x.
		if (msgCount != 0) {
			Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setColor(Color.WHITE);
			canvas.drawCircle((inBitmap.getWidth() + 14) * x, 15 * y, 15 * y,
					textPaint);
			textPaint.setColor(Color.parseColor("#CE0000"));
			canvas.drawCircle((inBitmap.getWidth() + 14) * x, 15 * y, 13 * y,
					textPaint);
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(18 * x);
			// A single digit starts at width+8 and longer counts start at width+4, so the text
			// stays roughly centred. Counts of 100 or more get no further shift.
			if (msgCount < 10) {
				canvas.drawText(String.valueOf(msgCount),
						(inBitmap.getWidth() + 8) * x, 21 * x, textPaint);
			} else {
				canvas.drawText(String.valueOf(msgCount),
						(inBitmap.getWidth() + 4) * x, 21 * x, textPaint);
			}
		}
		return outBitmap;
	}

	/**
	 * 通过资源id获取BItmap
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap getResIcon(Resources res, int resId) {
		// Returns null when the resource is not a BitmapDrawable. generatorCountIcon reads the
		// width of whatever is returned here.
		Bitmap bmp = null;

		Drawable drawable = res.getDrawable(resId);
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			bmp = bitmapDrawable.getBitmap();
		}
		return bmp;
	}

	/**
	 * 发送短信新消息广播
	 */
	public static void sendMsgBroadcast(Context context, int msgCount,
			int iconRid) {
		// Receivers must filter on this exact action string. Its case differs from "telpush".
		Intent intent = new Intent("msgPush");
		intent.putExtra("msgCount", msgCount);
		intent.putExtra("iconId", iconRid);
		context.sendBroadcast(intent);
	}

	public static void sendTelBroadcast(Context context, int telCount,
			int iconRid) {
		Intent intent = new Intent("telpush");
		intent.putExtra("telCount", telCount);
		intent.putExtra("iconId", iconRid);
		context.sendBroadcast(intent);
	}

}
