/*
 * Static helpers for the apply screens: converting a date string from one pattern to another,
 * turning a price in hundredths into a whole-unit string and a per-period package label, checking
 * a phone number and showing a toast when it fails, and jumping to the main tab screen.
 */
package com.fendario.ssmn.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.fendario.ssmn.MainTabActivity;
import com.caltario.ValidatorUtil;
import com.caltario.text.StringUtil;

import java.text.SimpleDateFormat;

public final class ApplyUtil {

	/**
	 * Parses original with format1 and formats the result with format2. Empty or null input and
	 * any parse or pattern failure all give null; failures are logged, not thrown.
	 */
	public static String dataFormat(String format1, String format2,
			String original) {
		if (!StringUtil.isEmptyOrNull(original)) {
			try {
				SimpleDateFormat dateFormat = new SimpleDateFormat(format1);
				SimpleDateFormat dateFormat2 = new SimpleDateFormat(format2);
				return dateFormat2.format(dateFormat.parse(original));
			} catch (Exception e) {
				Log.e("dataFormat", "日期格式转换异常", e);
			}
		}
		return null;
	}

	
	public static String getPrice(long price) {
		
		// Integer division truncates, so 1999 gives "19" and 99 gives "0".
		return price / 100 + "";
	}

	public static String getPackage(long price, int period) {
		String packStr = null;
		String ants=getPrice(price);
		// Price is checked before period, so a zero price is labelled free whatever the period. A
		// period other than 1, 3, 6 or 12 is logged and gives null.
		if (price == 0) {
			packStr = "免费";
		} else if (period == 1) {
			packStr = ants + "元/月";
		} else if (period == 3) {
			packStr = ants + "元/季度";
		} else if (period == 6) {
			packStr = ants + "元/半年";
		} else if (period == 12) {
			packStr = ants + "元/年";
		} else {
			Log.i("getPackage", "套餐有效期不正确");
		}
		return packStr;
	}

	/**
	 * 判断手机号是否有效
	 */
	public static boolean msisdnValidator(Context context, String msisdn) {
		boolean result = true;
		// The empty check runs first, so checkMsisdn never sees an empty or null number. The toast
		// is the only feedback the caller gets besides the false result.
		if (StringUtil.isEmptyOrNull(msisdn)
				|| !ValidatorUtil.checkMsisdn(msisdn)) {
			result = false;
			Toast.makeText(context, "您输入的手机号有误，请重新输入！", Toast.LENGTH_LONG)
					.show();
		}
		return result;
	}

	/**
	 * 跳转到启动页
	 */
	public static void toStartPage(Context context) {
		if (context != null) {
			// The context must be an Activity, because it is cast and finished right after the new
			// screen starts.
			Intent i = new Intent(context, MainTabActivity.class);
			context.startActivity(i);
			((Activity)context).finish();
		} else {
			Log.e("ApplyUtil", "context is null ！");
		}
	}

}
