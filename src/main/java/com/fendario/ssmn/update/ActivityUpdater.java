/*
 * Checks a server for a newer app version on a background thread. When the server's version code
 * is higher than the installed one, it sends the caller's Handler a message with updatecode 1. The
 * second constructor starts the worker thread (run) and a one-second UpdateTimerTask, which
 * interrupts the worker after timeoutSeconds; run cancels that timer when the check ends. Dialog
 * listeners in this package call startDownload, which shows progressDialog and downloads the APK
 * on another thread. onDownloadComplete then posts installation onto the Handler's thread.
 */
package com.fendario.ssmn.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.message.ResultHeader;
import com.fendario.ssmn.message.ServiceEnvelope;
import com.fendario.ssmn.util.ApiUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 在activity中执行版本自动升级
 * 
 */
public final class ActivityUpdater implements Runnable {
	// Activity
	Activity activity = null;

	// 更新进度条
	public ProgressDialog progressDialog;

	// 待查询的更新信息
	public int newVersionCode = 0;

	/**
	 * Filled by getServerVerCode and shown in the update prompt built by doNewVersionUpdate.
	 */
	private String newVersionName = "";

	/**
	 * Download address taken from the server response; ConfirmUpdateClickListener reads it
	 * directly.
	 */
	String appUrl = "";

	private String updateLog = "";

	private boolean silent;

	/**
	 * Thread running this object's run method; UpdateTimerTask interrupts it when the timeout
	 * passes.
	 */
	Thread worker = null;

	Timer timer = null;

	/**
	 * Incremented once per tick by UpdateTimerTask and pinned at timeoutSeconds once the timeout
	 * fires.
	 */
	int elapsedSeconds = 0; // 已过去的秒数

	int attemptCount = 0;

	String localVersionName = null;

	private Handler handler = null;

	/**
	 * Both constructors set this to 5, so the timer acts on its sixth tick, when elapsedSeconds
	 * becomes 6 > 5.
	 */
	final int timeoutSeconds;

	/**
	 * Only stores the activity and handler; the timer, worker and local version name stay unset,
	 * so no check starts here.
	 */
	public ActivityUpdater(Activity activity,
			Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// 允许尝试的秒数
		this.timeoutSeconds = 5;
	}

	public ActivityUpdater(Activity activity, boolean silent,
			Handler handler) {
		this.activity = activity;
		this.silent = silent;
		// 本地版本名称
		this.localVersionName = AppInfo.getVerName(activity);
		this.handler = handler;
		// 允许尝试的秒数
		this.timeoutSeconds = 5;
		// The timer is scheduled before the worker starts (1 ms delay, 1000 ms period), so the
		// timeout count runs from the moment the check begins.
		UpdateTimerTask task = new UpdateTimerTask(this);

		this.elapsedSeconds = 0;
		this.timer = new Timer();
		// 间隔1秒
		this.timer.schedule(task, 1, 1000);
		this.worker = new Thread(this);
		this.worker.start();
	}

	/**
	 * The confirm button goes through ForceUpdateClickListener, which sets the APK file name and
	 * downloads from url; cancel only dismisses the prompt.
	 */
	public final void UpdateTishi(final String url) {

		new AlertDialog.Builder(activity).setTitle("提示")
				.setMessage("为提高系统稳定性及安全性，请您现在升级客户端。").setPositiveButton(
						"确定", new ForceUpdateClickListener(this, url)).setNegativeButton(
						"取消", new DismissClickListener(this)).show();

	}

	/**
	 * Called on the download thread. Posting to the handler moves the progress-dialog cancel and
	 * the install intent onto the thread of the handler's Looper.
	 */
	final void onDownloadComplete() {
		handler.post(new InstallRunnable(this));
	}

	/**
	 * progressDialog must already exist, as doUpdate and ConfirmUpdateClickListener create it;
	 * otherwise show() throws a NullPointerException.
	 */
	final void startDownload(final String url) {
		progressDialog.show();
		new ApkDownloadThread(this, url).start();
	}

	/**
	 * Opens <external storage>/Download/<AppInfo.apkFileName> with the Android package MIME type,
	 * so it must match the name the download wrote, then finishes the activity.
	 */
	final void installApk() {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent
				.setDataAndType(
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory()
								+ "/Download/", AppInfo.apkFileName)),
						"application/vnd.android.package-archive");
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * For example, name 2.1 and log "fixes" give "有新版本:2.1\n新版本更新了：fixes\n\n是否立刻更新?"; a null or
	 * empty log skips the middle line.
	 */
	public final void doNewVersionUpdate() {
		StringBuffer sb = new StringBuffer();
		sb.append("有新版本:");
		sb.append(newVersionName + "\n");
		if (updateLog != null && !updateLog.equals("")) {
			sb.append("新版本更新了：");
			sb.append(updateLog + "\n\n");
		}
		sb.append("是否立刻更新?");
		Dialog dialog = new AlertDialog.Builder(activity).setTitle(
				"软件更新信息").setMessage(sb.toString()).setPositiveButton("更新",
				new ConfirmUpdateClickListener(this)).setNegativeButton(
				"暂不更新", new LaterClickListener(this)).create();
		// 保持阻塞
		dialog.setCancelable(false);

		// 屏蔽掉搜索按键
		dialog.setOnKeyListener(new UpdateDialogKeyListener(this));

		dialog.show();
	}

	/** 当有新版本，执行强制本地升级操作 */
	public final void doUpdate(String url) {
		// Any exception while building the dialog or starting the download is reported and logged,
		// not rethrown.
		try {
			// 强制其升级
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage("正在下载，请稍候...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			startDownload(url);
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(activity, ErrorLevel.ERROR_LEVEL_ERROR, e);
			Log.e("UpdateUtil", "强制更新失败");
			e.printStackTrace();
		}
	}

	// 执行GetNewestVersion.do接口
	public final void getServerVerCode() {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("appcode", "SSMNAnd");
			map.put("versiontype", "1");
			map.put("osType", 1);

			ServiceEnvelope envelope = (ServiceEnvelope) ApiUtil
					.getResponse(ApiUtil.sendRequest(activity, ApiUtil
							.getHeaderMap(), map, "GetNewestVersion.do"), ServiceEnvelope.class);
			// Each failed check throws into the catch below. The fields then keep their earlier
			// values: newVersionCode stays 0 after a first failure, so run sends no message.
			ResultHeader head = envelope.getHeader();
			if (head == null)
				throw new Exception("Error:MessageHead is null! ");
			String rcode = head.getResultCode();
			if (!rcode.equals("0000"))
				throw new Exception("Error:Message rcode is " + rcode);
			SubscriberInfo body = envelope.getBody();
			if (body == null)
				throw new Exception("Error: RespNewestVersion is empty");

			// parseInt runs first and throws on a missing or non-numeric code, so a bad code
			// leaves all four fields unchanged.
			this.newVersionCode = Integer.parseInt(body.getVersioncode());
			this.newVersionName = body.getVersionname();
			this.appUrl = body.getAppurl();
			this.updateLog = body.getUpdatelog();
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(activity, ErrorLevel.ERROR_LEVEL_ERROR, e);
			Log.e("GetNewestVersion.do接口通讯异常", String.valueOf(e.getMessage()));
		}
	}

	public final void run() {
		try {
			if (false) {
				throw new InterruptedException();
			}
			// Blocks on the network call; afterwards a server code of 12 against an installed 11
			// sends one message, while an equal, lower or unfetched code sends nothing.
			getServerVerCode();
			// getVerCode returns -1 if the package lookup fails, so any server code of 0 or more
			// then counts as newer.
			int verCode = AppInfo.getVerCode(activity);
			Bundle bundle = new Bundle();
			Message msg = handler.obtainMessage();
			// 开始检查
			// 当服务端获取的最新版本号大于当前客户端版本号时,提示更新
			if (newVersionCode > verCode) {
				bundle.putInt("updatecode", 1);
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
			// Stops the timeout timer once the check is done so its task stops counting.
			timer.cancel();
		} catch (InterruptedException e) {
			ErrorReporter.regAndSendErrRec(activity, ErrorLevel.ERROR_LEVEL_ERROR, e);
			Log.e("版本自动更新异常", String.valueOf(e.getMessage()));
		}
	}
}
