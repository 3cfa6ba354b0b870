/*
 * Holds one parameter name, a file's bytes, its file name and its extension. The static
 * getFileParameter overloads build instances from a content Uri. The plain overload goes to
 * PackFile, which copies the stream into memory unchanged. The overload with quality and size goes
 * to packImg, which re-encodes jpg, jpeg and png sources through ImgUtil and a JPEG compress, and
 * passes any other or unknown extension to PackFile. Both routes get the extension by resolving
 * the Uri to a path with FileUtil.getExternalPath and handing that path to FileUtil.getExt.
 */
package com.caltario.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.caltario.image.ImgUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * @Description:  对文件和文件名进行封装
 */
public class FileParameter {
	private String paraname; 
	private byte[] filebyte; 
	private String filename;
	/**
	 * Lower-cased on the image route in packImg; on the PackFile route it is kept exactly as
	 * getExt returned it, and it is null when no extension was found.
	 */
	private String imgExpName;

	public FileParameter() {
		super();
	}

	public FileParameter(String paraname, byte[] filebyte, String filename,
			String imgExpName) {

		this.paraname = paraname;
		this.filebyte = filebyte;
		this.filename = filename;
		this.imgExpName = imgExpName;
	}
	
	/**
	 * 将一个文件转化为byte[]数组
	 * @param context
	 * @param uri
	 * @param paraName
	 * @param filename
	 * @return
	 * @throws FileNotFoundException
	 */
	private static FileParameter PackFile(Context context,Uri uri,String paraName,String filename) throws FileNotFoundException{
		// Stays null if reading throws, and the object below is still built, holding null bytes.
		byte[] fbyte = null;
		FileParameter fileParameter = null;
		if (null == uri) {
			Log.w("Uri\u03aanull!", "");
			return null;
		}
		// The resolved path is used only for its extension; the bytes always come from the Uri
		// through the ContentResolver.
		String path = FileUtil.getExternalPath(context, uri);
		String imgExpName = FileUtil.getExt(path);
		// openInputStream throws FileNotFoundException when the Uri cannot be opened, and that
		// exception propagates to the caller.
		InputStream inputStream = (InputStream) context.getContentResolver().openInputStream(uri);

		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int num;
			// Copies in 1024-byte chunks until read stops returning a positive count; a 2500-byte
			// file takes reads of 1024, 1024 and 452 bytes.
			while ((num = inputStream.read(buffer)) > 0) {
				bos.write(buffer, 0, num);
			}
			fbyte = bos.toByteArray();
			Log.e("", "FileInputStream.read(byte[] b)\ufffd\ufffd\ufffd\u0623\ufffd"
					+ fbyte.length + "  //////");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the stream even when a read throws.
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		fileParameter = new FileParameter(paraName, fbyte, filename,
				imgExpName);
		return fileParameter;
	}
	
	/**
	 * 将一个文件转化为FileParameter对象
	 * @param context
	 * @param uri
	 * @param paraName
	 * @param filename
	 * @return
	 * @throws FileNotFoundException
	 */
	public static FileParameter getFileParameter(Context context, Uri uri,
			String paraName, String filename) throws FileNotFoundException {
		FileParameter fileParameter = null;
		// Hands every argument unchanged to PackFile, so a null Uri yields null and the bytes are
		// never re-encoded.
		fileParameter = PackFile(context, uri, paraName, filename);
		return fileParameter;
	}
	/**
	 * 将一个图片文件转化为FileParameter对象
	 * @param context
	 * @param uri
	 * @param paraName
	 * @param filename
	 * @return
	 * @throws FileNotFoundException
	 */
	public static FileParameter getFileParameter(Context context, Uri uri,
			String paraName, String filename,int imgQuality,int imgSize) throws FileNotFoundException  {
		FileParameter fileParameter = null;
		// Goes through packImg, which may still fall back to PackFile for non-image or unknown
		// extensions.
		fileParameter = packImg(context, uri, paraName, filename, imgQuality, imgSize);
		return fileParameter;
	}
	
	/**
	 * 将一个图片文件转化为FileParameter对象,如果文件不是jpg,jpeg或png图片，直接封装源文件不做压缩。
	 * @param context
	 * @param uri
	 * @param paraname
	 * @param filename
	 * @param imgQuality
	 * @param imgSize
	 * @return
	 * @throws FileNotFoundException
	 */
	private static FileParameter packImg(Context context, Uri uri,
			String paraname, String filename, int imgQuality, int imgSize) throws FileNotFoundException{
		FileParameter fileParameter = null;
		if (null == uri) {
			Log.w("Uri\u03aanull!", "");
			return null;
		}
		String path = FileUtil.getExternalPath(context, uri);
		String imgExpName = FileUtil.getExt(path);
		// With no extension (the path could not be resolved or has no usable dot), the file cannot
		// be classed as an image, so it is packed unchanged.
		if (null == imgExpName || "".equals(imgExpName.trim())) {
			Log.w("", "");
			return PackFile(context, uri, paraname, filename);
		}
		// Lower-casing lets "JPG" or "Png" match the checks below.
		imgExpName = imgExpName.toLowerCase();
			if ("jpg".equals(imgExpName) || "png".equals(imgExpName) 
					|| "jpeg".equals(imgExpName)) {
				// Quality outside 1..100 falls back to 50: 0 or 150 become 50, while 100 is kept.
				if (imgQuality <= 0 || imgQuality > 100) {
					imgQuality = 50;
				}
				// Size must lie in 6..2999, otherwise 640 is used: 5 and 3000 both become 640,
				// while 1024 is kept.
				if (imgSize <= 5 || imgSize >= 3000) {
					imgSize = 640;
				}
				byte[] fbyte = null;
				ByteArrayOutputStream fosPic = new ByteArrayOutputStream();
				// imgSize is passed as ReadAndCompressPicture's size argument; the width and
				// height read below are only logged.
				Bitmap bitmap = ImgUtil.ReadAndCompressPicture(context, uri,imgSize);
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				Log.d("", "WIDTH:" + width);
				Log.d("", "HEIGHT:" + height);
				// Encodes as JPEG for all three extensions, while imgExpName still holds the
				// source extension, e.g. "png".
				bitmap.compress(Bitmap.CompressFormat.JPEG, imgQuality,fosPic);
				fbyte = fosPic.toByteArray();
				fileParameter = new FileParameter(paraname, fbyte, filename,
						imgExpName);
			
				return fileParameter;

			} else{
				return PackFile(context, uri, paraname, filename);
			}
	}


	public byte[] getFilebyte() {
		return filebyte;
	}

	public String getFilename() {
		return filename;
	}

	public String getImgExpName() {
		return imgExpName;
	}

	public String getParaname() {
		return paraname;
	}

	public void setFilebyte(byte[] filebyte) {
		this.filebyte = filebyte;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setImgExpName(String imgExpName) {
		this.imgExpName = imgExpName;
	}

	public void setParaname(String paraname) {
		this.paraname = paraname;
	}

	@Override
	public String toString() {
		// Separates the fields with the system line separator and shows the byte count rather than
		// the bytes themselves.
		return "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" + paraname + System.getProperty("line.separator")
				+ "" + filebyte.length + System.getProperty("line.separator")
				+ "" + filename + System.getProperty("line.separator")
				+ "" + imgExpName;
	}
}
