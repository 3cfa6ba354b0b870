package com.fendario.ssmn.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 推送配置文件 
 */
public final class PushConfig {

	/**
	 * Returns the string meta-data value for key. It returns null when context or key is null,
	 * when the package lookup fails, when there is no meta-data, or when the key is absent or not
	 * a string.
	 */
	public static String getMetaValue(Context context, String key) {
		if (context == null || key == null) {
            return null;
        }
		String resultData = null;
		try { 
			ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(),PackageManager.GET_META_DATA);
		 
			if (applicationInfo != null) {
				if (applicationInfo.metaData != null) {
					resultData = applicationInfo.metaData.getString(key); 
				}
			} 
		} catch (PackageManager.NameNotFoundException e) { 
			
		} 
		return resultData; 

	}
}
