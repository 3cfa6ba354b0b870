/*
 * Runs on the handler's thread after a successful download: closes the progress dialog, then
 * starts installation.
 */
package com.fendario.ssmn.update;

final class InstallRunnable implements Runnable {

	final ActivityUpdater checker;

	InstallRunnable(ActivityUpdater checker) {
		this.checker = checker;
	}

	public final void run() {
		checker.progressDialog.cancel();
		checker.installApk();
	}
}
