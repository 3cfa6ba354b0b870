/*
 * Downloads the file at the url field into external storage and reports progress in a status-bar
 * notification with a custom progress-bar view. onCreate fetches the NotificationManager and
 * builds the one Notification that later calls reuse. Each onStartCommand makes a new MyThread
 * worker. Its run loop fetches the file over HTTP, writes it in 1024-byte chunks and calls update
 * before each read. update rebuilds the view and reposts the notification under HELLO_ID.
 * onDestroy and onLowMemory stop the current worker and cancel that notification.
 */
package com.caltario;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.fendario.ssmn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationService extends Service {

	// 通知管理器
	NotificationManager nManager = null;
	/**
	 * One id is shared by notify and both cancel calls, so each progress update replaces the same
	 * status-bar entry.
	 */
	private static final int HELLO_ID = 1;

	Context context = null;

	// 声明通知
	Notification notification = null;

	String fileName = null;
	/**
	 * A new worker is created on every start command, and the stop paths act only on the most
	 * recent one.
	 */
	MyThread thread = null;
	String url = "http://downloads.example/upload/1/bigImage/1284565196.jpg";
	/**
	 * Holds the Content-Length of the response; update uses it as the progress bar maximum and as
	 * its completion test.
	 */
	int fileSize;
	/**
	 * Counts bytes written so far; it is reset to 0 for each download and advanced after each
	 * chunk.
	 */
	int downLoadFileSize;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	/**
	 * 第一次创建Service的时候，系统调用这个方法
	 */
	@Override
	public void onCreate() {
		Log.e("notificationservcie :------>", "onCreate");
		context = getApplicationContext();

		// 通知管理由系统提供，调用getSystemService方法来获得
		nManager = (NotificationManager) context
				.getSystemService(NOTIFICATION_SERVICE);
		// 通知栏显示的时间
		long when = System.currentTimeMillis();

		// 创建通知
		notification = new Notification();
		// 通知的系统时间
		notification.when = when;
		notification.tickerText = "\u0368\u05aa";
		// 通知的图标
		notification.icon = R.drawable.acount_charge;
		super.onCreate();
	}

	/*
	 * 每次服务开启需要调用此方法
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e("notificationservcie :------>", "onStartCommand");
		// startThread starts a thread only when runner is null, which always holds for a freshly
		// made MyThread.
		thread = new MyThread();
		thread.startThread();
		return super.onStartCommand(intent, flags, startId);
	}

	/** 服务在后台停止了 */
	@Override
	public void onDestroy() {
		Log.e("notificationservcie :------>", "onDestroy");
		thread.stopThread();
		nManager.cancel(HELLO_ID);// 当service 停止的时候 取消notification
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		Log.e("notificationservcie :------>", "onLowMemory");
		thread.stopThread();
		nManager.cancel(HELLO_ID);
		super.onLowMemory();
	}

	final void update(int downSize) {

		// 配置notification的视图 创建一个View
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.activation_input);
		// The completed text is shown only when the count equals fileSize exactly, e.g. 5000 of
		// 5000 bytes; any other count shows the in-progress text.
		if (downSize == fileSize) {
			contentView.setTextViewText(R.id.download_message, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		} else {
			contentView.setTextViewText(R.id.download_message, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		}
		// 指定个性化视图中的进度条
		contentView.setProgressBar(R.id.download_progress, fileSize, downSize,
				false);

		// The Notification built in onCreate is reused and gets a fresh view on each call.
		notification.contentView = contentView;
		// 点击通知时调用系统的安装方法安装 Test.apk
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A tap opens an install view for a fixed Test.apk in the external storage root.
		intent.setDataAndType(Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "Test.apk")),
				"application/vnd.android.package-archive");
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, 0);

		// 设置内容的点击事件
		notification.contentIntent = contentIntent;

		// Reposting under HELLO_ID replaces the earlier entry instead of adding one.
		nManager.notify(HELLO_ID, notification);
	}

	/**
	 * 后台下载文件并更新通知进度的线程
	 */
	class MyThread implements Runnable {

		/**
		 * Marks the thread allowed to run; volatile so the null written by stopThread is seen by
		 * the loop check in run.
		 */
		private volatile Thread runner;

		@Override
		public void run() {
			Log.e("notificationservcie->thread->run()", "run");
			try {
				// The loop runs only while this thread is still the runner, and each pass ends
				// with stopThread, so at most one download happens per worker.
				while (Thread.currentThread() == runner) {
					// The local file name is the text after the last slash of the URL.
					fileName = url.substring(url.lastIndexOf("/") + 1);
					HttpURLConnection httpcon = (HttpURLConnection) new URL(
							url).openConnection();
					httpcon.connect();
					InputStream inputStream = httpcon.getInputStream();
					fileSize = httpcon.getContentLength();
					// getContentLength returns -1 when the length is unknown; that or 0 aborts,
					// because progress needs a known size.
					if (fileSize <= 0)
						throw new RuntimeException("\ufffd\u07b7\ufffd\ufffd\ufffd\u05aa\ufffd\u013c\ufffd\ufffd\ufffd\u0421 ");
					if (inputStream == null)
						throw new RuntimeException("stream is null");

					// The file is written only when external storage is mounted; otherwise nothing
					// is saved and the thread stops.
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						File file = new File(
								Environment.getExternalStorageDirectory(),
								fileName);
						FileOutputStream fos = new FileOutputStream(file);
						byte[] buffer = new byte[1024];
						downLoadFileSize = 0;
						int count;
						// Example with a 2500-byte file and full reads: update is called with 0,
						// 1024, 2048 and 2500. The 2500 call still passes the <= test and shows
						// completion, then read returns -1 and the loop breaks.
						while (downLoadFileSize <= fileSize) {
							// 调用update方法进行通知的改变
							update(downLoadFileSize);
							if ((count = inputStream.read(buffer)) == -1)
								break;
							fos.write(buffer, 0, count);
							// The thread pauses 100 ms per chunk; an interrupt from stopThread
							// throws here and ends run through the catch.
							Thread.sleep(100);
							downLoadFileSize += count;
						}
						inputStream.close();
						fos.close();
					}
					// 停止线程
					stopThread();
				}
			} catch (Exception e) {
				// Any failure, including an interrupt or a bad length, is only logged.
				Log.e("tag", "error: " + e.getMessage(), e);
			}
		}

		/**
		 * Synchronized with stopThread so runner is checked and set as one step; a second call
		 * while running does nothing.
		 */
		public synchronized void startThread() {
			if (runner == null) {
				runner = new Thread(this);
				runner.start();
			}
		}

		/**
		 * runner is cleared first so the next loop check fails, then the thread is interrupted to
		 * cut short a sleep in progress.
		 */
		public synchronized void stopThread() {
			if (runner != null) {
				Thread moribund = runner;
				runner = null;
				moribund.interrupt();
			}
		}
	}
}
