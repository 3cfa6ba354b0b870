/*
 * Checks whether an app package is installed, launches an installed package, or installs an APK
 * copied from the app's bundled assets or downloaded from a URL. Both install paths end with an
 * ACTION_VIEW intent of the APK MIME type, which hands the installation to the system. appIsExist
 * and downAppFromAssets catch every exception and report false, while downFile and startExistApp
 * throw when the context or activity is null or a string is empty.
 */
package com.caltario.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.caltario.download.DownloadUtil;
import com.caltario.text.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 启动安卓应用相关
 */
public class AppStartUtil {

	/**
	 * 判断是否安装该应用
	 * 
	 * @param context
	 * @param pkl
	 * @return
	 */
	public static boolean appIsExist(Context context, String pkl) {
		boolean isExist = false;
		try {
			if (context == null || StringUtil.isEmptyOrNull(pkl)) {
				// Thrown only to reach the catch below, so a null context or an empty name yields
				// false rather than an exception.
				throw new Exception(" parameter is null!");
			} else {
				// getPackageInfo throws NameNotFoundException for a package that is not installed,
				// so reaching the next line means the package exists.
				context.getPackageManager().getPackageInfo(pkl, 0);
				isExist = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isExist;
	}

	/**
	 * 从assets下载应用并安装
	 * 
	 * @param activity
	 * @param filename
	 *            -- 下载到安卓文件系统中的文件名
	 * @return 
	 */
	public static boolean downAppFromAssets(Activity activity, String filename) {
		InputStream is = null;
		FileOutputStream fos = null;

		try {
			if (activity != null && !StringUtil.isEmptyOrNull(filename)) {
				is = activity.getAssets().open(filename);

				// The asset is written under the same name into the app's private files directory,
				// which is the directory PATH points to below.
				fos = activity.openFileOutput(filename,
						Context.MODE_WORLD_READABLE);

				byte[] buffer = new byte[1024];
				int len = 0;
				// read returns -1 at end of stream; a 2500-byte asset is copied as 1024, 1024 and
				// 452 bytes.
				while ((len = is.read(buffer)) > 0) {
					fos.write(buffer, 0, len);
				}

				String PATH = activity.getFilesDir().getAbsolutePath() + File.separator + filename; 
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file:" + PATH),
						"application/vnd.android.package-archive");
				activity.startActivity(intent);
				// True means only that the install screen was requested; any exception, including
				// the parameter check, falls through to false.
				return true;
			} else {
				throw new Exception(" parameter is null!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases both streams on success and on failure alike.
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}

			if (is != null) {
				try {
					is.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * 下载文件
	 * 
	 * @param activity
	 * @param url
	 * @param appName
	 * @throws Exception
	 */
	public static void downFile(final Activity activity,
			final String url, final String appName) throws Exception {
		if (activity == null || StringUtil.isEmptyOrNull(appName)
				|| StringUtil.isEmptyOrNull(url)) {
			throw new Exception(" parameter is null!");
		} else {
			// The spinner is shown before the worker starts and is cancelled by the worker once
			// the download ends, whether it succeeded or not.
			final ProgressDialog dialog = new ProgressDialog(activity);
			dialog.setMessage("正在下载,请稍候...");
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.show();

			new Thread() {
				public void run() {
					// The download blocks, so it runs on a new thread; the intent below rebuilds
					// the same /Download/ path under external storage.
					boolean download = DownloadUtil.downloadFileToSD(url,
							"/Download/", appName);
					dialog.cancel();
					if (download) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(
								Uri.fromFile(new File(
										Environment.getExternalStorageDirectory()
												+ "/Download/", appName)),
								"application/vnd.android.package-archive");
						activity.startActivity(intent);
						// The activity is finished only after a successful download; on failure
						// the dialog closes and nothing else happens.
						activity.finish(); 
					}
				};
			}.start();
		}
	}

	/**
	 * 启动已安装应用
	 * 
	 * @param context 
	 * @param packageName
	 * @throws Exception 
	 */
	public static void startExistApp(Context context, String packageName) throws Exception {
		if(context == null || StringUtil.isEmptyOrNull(packageName)) {
			throw new Exception(" parameter is null!");
		}
		else {
			// Starts whatever launch intent the package manager resolves for packageName.
			context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
		}
	}
}
