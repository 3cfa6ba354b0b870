/*
 * Static helpers for files. getExt and getExternalPath turn a content Uri into a path and an
 * extension for FileParameter. readFromSD and writeTextToSD read and write text under the external
 * storage root, readTextFile and writeTextFile use the app's private files directory, and
 * renameFile renames a file within one directory. The read and write methods print their failures
 * and report them as null or false rather than throwing.
 */
package com.caltario.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.RandomAccessFile;

/**
 * @Description: 获取文件
 */
public class FileUtil {

	/**
	 * The private constructor leaves only the static members in use; no instance is ever created.
	 */
	private FileUtil() {
	}

    /**
     * 获取文件的扩展名
     *
     * @param path
     * @return
     */
	protected static String getExt(String path) {
        String ext = null;
        if (null == path || path.equals("")) {
            Log.e("", "无法获取扩展名！");
            return ext;
        }
        // Takes the text after the last dot: "/sdcard/a.b.jpg" gives "jpg", while a dot at index
        // 0, as in ".nomedia", or no dot at all gives null.
        int i = path.lastIndexOf(".");
        if (i <= 0) {
            Log.e("", path + "无法获取扩展名！");
        } else {
            ext = path.substring(i + 1);
        }
        return ext;
    }
	 protected static String getExternalPath(Context context,Uri uri) {
			String path = null;
			ContentResolver cr = context.getContentResolver();

			if (null == cr || null == uri) {
				Log.e("Null point", "ContentResolver or uri is null");
				return path;
			}
			// A null cursor falls back to the Uri's own path component, which must be non-empty or
			// null is returned.
			Cursor cursor = cr.query(uri, null, null, null, null);

			if (null == cursor) {
				path = uri.getPath();
				if (null == path || "".equals(path)) {
					Log.e("Null point", "path is null");
					return null;
				}
			} else {
				// Reads the DATA column of the first row; if that column is absent or there are no
				// rows, path stays null.
				int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
				if (cursor.moveToFirst() && column >= 0) {
					path = cursor.getString(column);
				}
				// The cursor is closed on both the found and not-found branches before returning.
				cursor.close();
			}

			return path;
		}
    
    /**
	 * 读取SD卡上以文本形式存储的文件
	 * @param path
	 * @return
	 */
	 public static String readFromSD(String path) {
		 String res = null;
		 BufferedReader bufferedReader = null;
		 try {
			 if (Environment.getExternalStorageState().equals(
					 Environment.MEDIA_MOUNTED)) {
				 File sdCardDir = Environment.getExternalStorageDirectory();
				 // path is appended directly to the canonical storage root, so it must start with
				 // a separator, e.g. "/notes/a.txt".
				 FileInputStream fis = new FileInputStream(sdCardDir.getCanonicalPath() + path);
				 bufferedReader = new BufferedReader(
						 new InputStreamReader(fis));
				 StringBuilder sb = new StringBuilder("");
				 String line = null;
				 while ((line = bufferedReader.readLine()) != null) {
				 // Every line gets "\n", so any non-empty file comes back ending in a newline with
				 // its line endings normalized.
				 sb.append(line).append("\n");
				 }
				 res = sb.toString();
			 } else {
				 // When storage is not mounted, res stays null, just as it does on a read error.
				 Log.w("", "SD卡当前无法使用");
			 }
		 } catch (Exception e) {
			 e.printStackTrace();
		 } finally{
			 if (null != bufferedReader) {
				 try {
					 bufferedReader.close();
				 } catch (IOException e) {
					 e.printStackTrace();
				 }
			 }
		 }
		 return res;
	 }
    
	 /**
	 * 读入以文本形式存储的文件
	 * @param context
	 * @param pathString
	 * @return
	 */
	 public static String readTextFile(Context context,String pathString){
		 String res = null;
		 FileInputStream fis = null;
		 try {
			 // pathString names a file in the app's private files directory; openFileInput rejects
			 // names that contain path separators.
			 fis = context.openFileInput(pathString);
			 byte []buffer = new byte[1024];
			 int readbyte;
			 ByteArrayOutputStream bos = new ByteArrayOutputStream();
			 while ((readbyte = fis.read(buffer)) > 0) {
				 bos.write(buffer, 0, readbyte);
			 }
			 // Decodes with the platform default charset; on any failure res stays null.
			 res = bos.toString();
		 } catch (Exception e) {
			 e.printStackTrace();
		 } finally{
			 if (null != fis) {
				 try {
					 fis.close();
				 } catch (IOException e) {
					 e.printStackTrace();
				 }
			 }
		 }
		 return res;
	 }
	 
	 /**
	 * 更改文件的文件名
	 * @param dirPath
	 * @param oldFileName
	 * @param newFileName
	 */
	 public static boolean renameFile(String dirPath,String oldFileName, String newFileName) {
		 // Identical names return true without touching the disk.
		 if (!oldFileName.equals(newFileName)) {// 新的文件名和以前文件名不同时,才有必要进行重命名
			 File oldFile = new File(dirPath+"/"+oldFileName);
			 File newFile = new File(dirPath+"/"+newFileName);
			 boolean flag = false;
			 // An existing target is left untouched and false is returned instead of overwriting
			 // it.
			 if (newFile.exists())
			 {
				 Log.w("Duplication of file name","");
				 flag = false;
			 }
			 else
			 {					
				 flag = oldFile.renameTo(newFile);
			 }
			 return flag;
		 } 
		 return true;
	 }
	 
	 public static boolean writeTextFile(Context context,String content,String pathString,int writeMod){
		 FileOutputStream fis = null;
		 boolean res = true;
		 try {
			 // writeMod goes straight to openFileOutput, e.g. Context.MODE_PRIVATE to replace the
			 // file or Context.MODE_APPEND to add to it.
			 fis = context.openFileOutput(pathString, writeMod);
			 PrintStream stream = new PrintStream(fis);
			 // println adds a line separator after content; closing the PrintStream also closes
			 // fis.
			 stream.println(content);
			 stream.close();
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		} finally{
			 if (null != fis) {
				 try {
					fis.close();
				 } catch (IOException e) {
					e.printStackTrace();
				 }
			 }
		 }
		 return res;
	 }
	 
	 /**
	 * 将String保存为本地sd卡上的文件
	 * @param pathString
	 * @param content
	 * @param wmode
	 * @return
	 */
	 public static boolean writeTextToSD(String pathString, String content, WRITE_MODE wmode) {
		 boolean res = true;
		 try {
			 if (Environment.getExternalStorageState().equals(
					 Environment.MEDIA_MOUNTED)) {
				 File sdCardDir = Environment.getExternalStorageDirectory();
				 File file = new File(sdCardDir.getCanonicalPath() + pathString);
				 // Mode "rw" creates the file if it is missing, but does not create missing parent
				 // directories.
				 RandomAccessFile rfisFile = new RandomAccessFile(file, "rw");				
				 // APPEND seeks to the current end; COVER truncates, then seeks to COVER's value,
				 // 0; a null mode writes from offset 0 over the existing bytes without truncating
				 // them.
				 if (WRITE_MODE.APPEND == wmode) {
					 rfisFile.seek(file.length());
				 } else if (WRITE_MODE.COVER == wmode) {
					 rfisFile.setLength(0);
					 rfisFile.seek(WRITE_MODE.COVER.getValue());
				 }			
				 // Encodes the content with the platform default charset.
				 rfisFile.write(content.getBytes());
				 rfisFile.close();
				 res = true;
			 } else {
				 Log.e("", "SD卡当前无法使用");
				 res = false;
			 }
		 } catch (Exception e) {
		 res = false;
		 e.printStackTrace();
		 }
		 return res;
	 }
	 
	 
	 
}
