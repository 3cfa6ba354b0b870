/*
 * Downloads the APK from url into the Download folder as AppInfo.apkFileName off the UI thread;
 * only a successful download tells the updater to install.
 */
package com.fendario.ssmn.update;

import com.caltario.download.DownloadUtil;

final class ApkDownloadThread extends Thread {

	final ActivityUpdater checker;

    private final String url;

	ApkDownloadThread(ActivityUpdater checker, String url) {
		this.checker = checker;
        this.url = url;
    }

	public final void run() {
		// 下载
		if (DownloadUtil.downloadFileToSD(url, "/Download/",
				AppInfo.apkFileName)) {
			checker.onDownloadComplete();
		}
	}
}
