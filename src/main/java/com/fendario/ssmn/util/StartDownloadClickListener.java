/*
 * Handles the update button. It gives the manager a spinner progress dialog, which downFile shows,
 * then downloads from the URL that doNewVersionUpdate stored.
 */
package com.fendario.ssmn.util;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class StartDownloadClickListener implements DialogInterface.OnClickListener {

    final UpdateManager manager;

    StartDownloadClickListener(UpdateManager manager) {
        this.manager = manager;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
        manager.downloadDialog = new ProgressDialog(manager.activity);
        manager.downloadDialog.setMessage("正在下载，请稍候...");
        manager.downloadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        manager.downFile(manager.downloadUrl);
    }
}
