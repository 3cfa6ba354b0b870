/*
 * Loads images from a content Uri, a file path or a URL, shrinks them to a target width, and saves
 * bitmaps as JPEG files on external storage. Each loader first decodes only the image bounds. When
 * either side reaches 3000 pixels, it doubles inSampleSize until both sides are at most 3000, then
 * decodes the pixels and passes the bitmap to compressImageSize.
 */
package com.caltario.image;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImgUtil
{



	private static Bitmap compressImageSize(float size, Bitmap bm)
	{
		int beforeW = bm.getWidth();
		int beforeH = bm.getHeight();// 取出bm的宽度和高度
		// Scales only when 0 < size < width, keeping the aspect ratio. For example, 1200x800 with
		// size 600 gives scale 0.5 and a 600x400 bitmap, while size 0 or size >= 1200 returns bm
		// unchanged.
		if(size<beforeW && size>0){
			float scale = size / bm.getWidth();
			Matrix matrix = new Matrix();// 创建操作图片的对象
			matrix.postScale(scale, scale);// 按照指定的比例放大，收缩bitmap
			bm = Bitmap.createBitmap(bm, 0, 0, beforeW, beforeH, matrix,true);// 创建按照要求放大，或缩小后的Bitmap对象
		}
		return bm;
	}
	/**
	 * 根据uri，处理图片大小，返回压缩后的位图对象
	 * @param size 压缩目标图片宽度大小
	 */
	public static Bitmap ReadAndCompressPicture(Context context, Uri uri,int size){
		Bitmap tmpBitmap = null; 
		ContentResolver cr = context.getContentResolver(); 
		BitmapFactory.Options opts = new BitmapFactory.Options();  
		try{
			
			opts.inJustDecodeBounds = true; 
			
			//生成位图
            tmpBitmap = BitmapFactory.decodeStream(cr.openInputStream(uri), null, opts);
            // With inJustDecodeBounds set, a decode returns null and only fills outWidth/outHeight
            // for the current sample size. For example, 8000x6000 at sample 2 gives 4000x3000,
            // still too wide; sample 4 gives 2000x1500, which is then decoded. An image of exactly
            // 3000x3000 enters this branch, skips the loop and is decoded at full size.
            if(opts.outHeight >= 3000  || opts.outWidth >= 3000){
            	while(opts.outHeight > 3000 || opts.outWidth > 3000) 
            	{ 
	            	opts.inSampleSize = Math.max(opts.inSampleSize, 1) * 2; //每次循环图片宽高再减半
	            	// Each decode opens a new stream from the resolver, because a stream already
	            	// read for the bounds cannot be read again.
	            	tmpBitmap = BitmapFactory.decodeStream(cr.openInputStream(uri), null, opts); 
            	}
            	opts.inJustDecodeBounds = false; 
        		tmpBitmap = BitmapFactory.decodeStream(cr.openInputStream(uri), null, opts);  
            }else{
            	tmpBitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
            }
             
        }catch(FileNotFoundException e){
        	e.printStackTrace();  
            // FileNotFoundException leaves unchecked through sneakyThrow, since this method
            // declares no exceptions.
            throw sneakyThrow(e);
        } catch (OutOfMemoryError e1){
        	// tmpBitmap is still null from the bounds-only decode, so running out of memory ends
        	// with null being returned.
        	Log.e("图片太大了！！！", "图片太大了！！！！");  
        } catch(Exception e2){
        	throw e2;
        }
		
		if(tmpBitmap !=null){
			tmpBitmap =	compressImageSize(size, tmpBitmap);
		}
		else Log.e("图片读取失败", "获取图片失败");
		return tmpBitmap;
	}


	/**
	 * 根据绝对路径，处理图片大小，返回压缩屏幕后的位图对象
	 * @param size 压缩目标图片宽度大小
	 */
	public static Bitmap ReadAndCompressPicture(Context context, String imagePath,int size){
		try{
			Bitmap tmpBitmap = null;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			try{
				opts.inJustDecodeBounds = true;

				//生成位图
				tmpBitmap = BitmapFactory.decodeFile(imagePath, opts);
				if(opts.outHeight >= 3000  || opts.outWidth >= 3000){
					while(opts.outHeight > 3000 || opts.outWidth > 3000)
					{
						opts.inSampleSize = Math.max(opts.inSampleSize, 1) * 2; //每次循环图片宽高再减半
						tmpBitmap = BitmapFactory.decodeFile(imagePath, opts);
					}
					opts.inJustDecodeBounds = false;
					tmpBitmap = BitmapFactory.decodeFile(imagePath, opts);
				}else{
					tmpBitmap = BitmapFactory.decodeFile(imagePath);
				}
			} catch (OutOfMemoryError e){
				Log.e("图片太大了！！！", "图片太大了！！！！");
			} catch(Exception e2){
				throw e2;
			}

			if(tmpBitmap!=null){
				tmpBitmap =	compressImageSize(size,tmpBitmap);
			}
			else Log.e("图片读取失败", "获取图片失败");
			return tmpBitmap;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}




	
	
	/**
	 * 传入图片路径，从网络获取图片字节流，转换成Bitmap并返回
	 */
	public static Bitmap readImgFile(String imagePath ,int size){
		InputStream instream = null;
		Bitmap tmpBitmap = null;
		// A null or empty path skips all work and returns null.
		if(imagePath != null && !"".equals(imagePath))
		{
			URL myFileURL;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			try
			{
				// Backslashes become '/' and spaces become %20 before the URL is built, so "my
				// pic.jpg" becomes "my%20pic.jpg"; no other characters are escaped.
				imagePath = imagePath.replace("\\", "/");
				imagePath = imagePath.replace(" ", "%20");
				myFileURL = new URL(imagePath);
				//获得连接
				instream = myFileURL.openStream();
				opts.inJustDecodeBounds = true;
				tmpBitmap = BitmapFactory.decodeStream(instream,null,opts);
				if(opts.outHeight >= 3000  ||opts.outWidth >= 3000){
					while(opts.outHeight > 3000 || opts.outWidth > 3000)
					{
						opts.inSampleSize = Math.max(opts.inSampleSize, 1) * 2; //每次循环图片宽高再减半
						// Every decode opens a fresh stream and downloads the image again, so a
						// large image is fetched once for the bounds, once per loop pass, and once
						// more for the pixels.
						instream = myFileURL.openStream();
						tmpBitmap = BitmapFactory.decodeStream(instream,null,opts);
						Log.d("O*********Height:  ",opts.outHeight+"");
						Log.d("O*********Width:  ", opts.outWidth + "");
					}
					opts.inJustDecodeBounds = false;
					instream = myFileURL.openStream();
					tmpBitmap = BitmapFactory.decodeStream(instream,null,opts);
				}else{
					instream = myFileURL.openStream();
					tmpBitmap = BitmapFactory.decodeStream(instream);
				}

				if(tmpBitmap != null){
					tmpBitmap = compressImageSize(size, tmpBitmap);
				}
				else Log.e("图片读取失败", "获取网络图片失败");
				
			} catch (IOException e)
			{
				// No bitmap has been produced when an IOException occurs, so the method returns
				// null.
				Log.e("IOException", e.getMessage(), e);
			} finally{
				if(instream != null)
					try {
						instream.close();
					} catch (IOException e) {
						Log.e("输入流关闭失败", String.valueOf(e.getMessage()));
						e.printStackTrace();
					}
			}
		}
		return tmpBitmap;
	}

	/**
	 * 传入Bitmap对象,媒体库目录,文件名,保存到SDcard上
	 * @param bitmap bitmap位图
	 * @param imageName 要保存的文件的路径的名称,只有文件夹名称0因为只会保存到SDcard上
	 * @param fileName  要保存的文件名
	 * @return  返回文件的绝对路径
	 * @throws IOException 保存文件失败时的异常
	 */
	public static String saveImage(Bitmap bitmap,String imageName,String fileName) throws IOException{
		String savePath;//存储路径
		
		// imageName must be non-empty. It is normalised to start and end with '/', so "photos"
		// becomes "/photos/" and the file goes to <external storage>/photos/<fileName>.
		if(!"/".equals(String.valueOf(imageName.charAt(0)))){//如果用户未输入根目录符号,则要先添加根目录符号
			imageName = "/" + imageName;
		}
		if(!"/".equals(String.valueOf(imageName.charAt(imageName.length()-1)))){//如果路径末尾没有分隔符,则添加分隔符
			imageName = imageName+ "/" ;
		}
		
		//若为有SDcard条件随默认存在SDcard上
		savePath = Environment.getExternalStorageDirectory() + imageName; 
		System.out.println("图片存储路径："+savePath);
		
		//如果路径不存在，则建立新文件夹
		File file = new File(savePath);
		if(!file.exists()) 
		{
			// mkdir creates only the last directory, so the parents of a nested imageName must
			// already exist. A failure returns null instead of throwing.
			if(!file.mkdir())
			{
				Log.e("创建指定目录失败", "创建路径失败");
				return null;
			}
		}
		
		File imgFile = new File(savePath + fileName);
		BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(imgFile));
		// Writes JPEG at quality 100 whatever fileName's extension is. The stream is flushed and
		// closed before the path is returned.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		fos.flush();
		fos.close();
		
		return savePath+fileName;
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Rethrows the checked exception unchanged; the RuntimeException return type only lets
		// callers write 'throw sneakyThrow(e)'.
		throw (T) thrown;
	}
}
