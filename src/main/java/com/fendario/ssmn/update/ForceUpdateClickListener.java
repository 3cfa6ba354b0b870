/*
 * Handles confirmation of the mandatory update prompt. It closes the prompt, fixes the APK file
 * name that the download and install steps read, then starts the download from url.
 */
package com.fendario.ssmn.update;

import android.content.DialogInterface;

final class ForceUpdateClickListener implements DialogInterface.OnClickListener {

	final ActivityUpdater checker;

    private final String url;

	ForceUpdateClickListener(ActivityUpdater checker, String url) {
		this.checker = checker;
        this.url = url;
    }

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppInfo.apkFileName = "ssmn.apk";
		checker.doUpdate(url);
	}
}
