/*
 * Downloads bitmaps on background threads, caches the result per URL, and hands each result to a
 * callback through a Handler. loadDrawable returns a cached bitmap at once, or starts a download
 * and returns null. The worker thread stores its result in imageCache while holding the loader's
 * lock. When a download produces null, later calls retry that URL until it has been tried
 * MAX_LOAD_TIME times.
 */
package com.caltario.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class AsyncImageLoader
{
	/**
	 * 图片最大加载次数
	 */
	private static final int MAX_LOAD_TIME = 10;

	HashMap<String, Bitmap> imageCache = new HashMap<String, Bitmap>(); //用来缓存已经下载好了的iamge对象，防止二次下载

	private HashMap<String, Integer> imageCount = new HashMap<String, Integer>(); //用来记录图片已经被下载的次数，防止图片文件损坏而多次重复下载

	public interface ImageCallback
	{
		public void imageLoaded(String imageUrl, Bitmap image);
	}

	//加载图片的方法，如果第一次下载失败，会重复下载最多10次
	public synchronized Bitmap loadDrawable(final String imageUrl, final ImageCallback imageCallback)
	{
		if (imageCache.containsKey(imageUrl))
		{
			//如果图片数据在缓存中存在，则直接返回
			Bitmap softReference = imageCache.get(imageUrl);
			// loadDrawable and the worker's cache write hold the same lock, so the count is stored
			// before the URL can appear in imageCache, and this unboxing finds a value.
			int loadCount = imageCount.get(imageUrl);//判断本图片的加载次数
			if (softReference != null)
			{
				//取得缓存中保存的图片
				return softReference;
			} else if (loadCount < MAX_LOAD_TIME)
			{
				// A cached null means the last download failed. For example, after the first
				// failure the count is 1, so retries continue until the count reaches 10, after
				// which null is returned and no download starts.
				loadImageThread(imageUrl, imageCallback);
				imageCount.put(imageUrl, ++loadCount);
			}
		} else
		{
			//否则加载图片，并放入缓存中
			loadImageThread(imageUrl, imageCallback);
			// Until the worker finishes, the URL is absent from imageCache, so any call in that
			// window starts another download and sets the count back to 1.
			imageCount.put(imageUrl, 1);//第一次开启线程下载该图片
		}
		return null;
	}

	//通过URL下载图片
	final Bitmap loadImageFromUrl(String url)
	{
		Bitmap mBitmap = null;
		try
		{
			URL m = new URL(url); //声明一个URL对象
			HttpURLConnection conn = (HttpURLConnection) m.openConnection();//通过openConnection()初始化HttpURLConnection对象
			conn.setDoInput(true);//用于输入
			conn.connect();//建立连接
			InputStream i = conn.getInputStream();//获取服务器响应后的字节输入流
			mBitmap = BitmapFactory.decodeStream(i);
			i.close();
		} catch (Exception e)
		{
			Log.e("AsyncImageLoader", "异步加载图像失败", e);

		}
		return mBitmap;//从临时变量中返回从连接中通过输入流传过来的图片信息
	}

	//用来加载图片
	private void loadImageThread(final String imageUrl, final ImageCallback imageCallback)
	{
		// The Handler binds to the Looper of the thread calling loadDrawable, so that thread needs
		// one. imageLoaded runs on that thread, and also receives null when a download failed.
		final Handler handler = new Handler()
		{
			//创建Handler对象，用于接收子线程传来的图片资源
			@Override
			public void handleMessage(Message message)
			{ //接收到来自子线程的信息并进行操作
				imageCallback.imageLoaded(imageUrl, (Bitmap) message.obj);
			}
		};
		new Thread()
		{
			@Override
			public void run()
			{
				//调用本地的通过连接获取图片的方法获取该图片的位图信息
				Bitmap mbitmap = loadImageFromUrl(imageUrl);
				synchronized (AsyncImageLoader.this)
				{
					imageCache.put(imageUrl, mbitmap);
				}
				Message message = handler.obtainMessage(0, mbitmap);//获取该图片的消息信息
				handler.sendMessage(message);
			}
		}.start();
	}
}
