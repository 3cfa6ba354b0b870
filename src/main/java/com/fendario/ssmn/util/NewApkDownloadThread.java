/*
 * Downloads the APK from url into the Download folder as ssmn.apk on its own thread. Only on
 * success does it post DownloadFinishRunnable to the manager's handler to install it.
 */
package com.fendario.ssmn.util;

import com.caltario.download.DownloadUtil;

final class NewApkDownloadThread extends Thread {

    final UpdateManager manager;

    private final String url;

    NewApkDownloadThread(UpdateManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public final void run() {
        // 下载
        if (DownloadUtil.downloadFileToSD(url, "/Download/", "ssmn.apk")) {
            manager.handler.post(new DownloadFinishRunnable(manager));
        }
    }
}
