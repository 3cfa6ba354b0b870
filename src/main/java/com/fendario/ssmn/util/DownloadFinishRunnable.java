/*
 * Posted to UpdateManager's handler after the APK download succeeds. It closes the download
 * dialog, asks the system to open <external storage>/Download/<AppInfo.apkFileName> as an Android
 * package, and finishes the activity. That static name must match the file the download wrote.
 */
package com.fendario.ssmn.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.fendario.ssmn.update.AppInfo;

import java.io.File;

final class DownloadFinishRunnable implements Runnable {

    final UpdateManager manager;

    DownloadFinishRunnable(UpdateManager manager) {
        this.manager = manager;
    }

    public final void run() {
        manager.downloadDialog.cancel();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(new File(Environment
                .getExternalStorageDirectory()
                + "/Download/", AppInfo.apkFileName)),
                "application/vnd.android.package-archive");
        manager.activity.startActivity(intent);
        manager.activity.finish();
    }
}
