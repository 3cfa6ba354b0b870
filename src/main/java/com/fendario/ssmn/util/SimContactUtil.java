package com.fendario.ssmn.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;

/**
 * 读取SIM卡通讯录
 */
public final class SimContactUtil {
	private static final String[] contactProjection = new String[] {
        "display_name",
        "data1",
        "photo_id",
        "contact_id"
	};
	/**
	 * 根据号码查找SIM卡联系人姓名，找不到时返回原号码
	 * @param activity
	 * @param contactNumber
	 * @return
	 */
	public static String getSimContactsNameByPhoneName(Activity activity, String contactNumber) {
		Uri simUri = Uri.parse("content://icc/adn");
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(simUri, contactProjection, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed query leaves cursor null and the number comes back unchanged. Otherwise rows
		// are scanned in order for a data1 column (index 1) exactly equal to the number, and the
		// first hit's display_name (index 0) wins.
		if (cursor != null) {
			String num = null;
			while(cursor.moveToNext()){
				num = cursor.getString(1);
				if(num != null && !"".equals(num)){
					if(num.equals(contactNumber)){
						contactNumber = cursor.getString(0);
		                break;
	                }
                }
            }
            cursor.close();
		}
		return contactNumber;
	}
}
