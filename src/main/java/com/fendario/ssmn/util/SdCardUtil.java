/*
 * Reads and writes text files in two places, under the external storage root and in the app's
 * private file area, and renames files in a given directory. The external-storage methods first
 * check that storage is mounted. Failures are logged and reported as null or false rather than
 * thrown, except throwables other than Exceptions in readTextFile.
 */
package com.fendario.ssmn.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.caltario.file.WRITE_MODE;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.RandomAccessFile;

public final class SdCardUtil {
	/**
	 * path is appended directly to the storage root, so it must begin with a separator. Each line
	 * ends with a line break. Returns null if storage is not mounted or reading fails.
	 */
	public static String readFromSD(String path) {
		String result = null;
		BufferedReader reader = null;
		try {
			// mounted is the value of Environment.MEDIA_MOUNTED.
			if (Environment.getExternalStorageState().equals("mounted")) {
				File sdcardDir = Environment.getExternalStorageDirectory();
				reader = new BufferedReader(new InputStreamReader(
						new FileInputStream(sdcardDir.getCanonicalPath() + path)));
				StringBuilder contentBuf = new StringBuilder("");
				while (true) {
					String line = reader.readLine();
					if (line == null) {
						break;
					}
					contentBuf.append(line).append("\n");
				}
				result = contentBuf.toString();
			} else {
				Log.w("SD卡不可用", "SD卡当前无法使用");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static String readTextFile(Context context, String fileName) {
		FileInputStream inStream = null;
		String result = null;
		try {
			inStream = context.openFileInput(fileName);
			// Reads in 1 KB chunks until read returns -1, and the bytes are decoded with the
			// platform default charset. A missing file or a read error gives null.
			byte[] buffer = new byte[1024];
			ByteArrayOutputStream builder = new ByteArrayOutputStream();
			while (true) {
				int len = inStream.read(buffer);
				if (len <= 0) {
					break;
				}
				builder.write(buffer, 0, len);
			}
			result = builder.toString();
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		} catch (Throwable th) {
			// Reached only for throwables that are not Exceptions, which are rethrown after the
			// stream is closed.
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException closeError) {
					closeError.printStackTrace();
				}
			}
			throw th;
		}
		return result;
	}

	/**
	 * Identical old and new names return true without touching the file system. An existing target
	 * returns false; otherwise the result is that of File.renameTo, so renaming a.txt to b.txt in
	 * /x moves /x/a.txt to /x/b.txt.
	 */
	public static boolean renameFile(String resFilePath, String resFileName,
			String newFileName) {
		boolean flag = true;
		if (!resFileName.equals(newFileName)) {
			File oldfile = new File(resFilePath + "/" + resFileName);
			File newfile = new File(resFilePath + "/" + newFileName);
			if (newfile.exists()) {
				Log.w("Duplication of file name", "");
				flag = false;
			} else {
				flag = oldfile.renameTo(newfile);
			}
		}
		return flag;
	}

	public static boolean writeTextFile(Context context, String str,
			String fileName, int mode) {
		FileOutputStream fOut;
		fOut = null;
		try {
			// mode is an openFileOutput mode such as Context.MODE_PRIVATE or MODE_APPEND. println
			// adds a line separator after str, and closing the PrintStream also closes fOut.
			fOut = context.openFileOutput(fileName, mode);
			PrintStream print = new PrintStream(fOut);
			print.println(str);
			print.close();
		} catch (Exception e2) {
			e2.printStackTrace();
			return false;
		} finally {
			if (fOut != null) {
				try {
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	public static boolean writeTextToSD(String path, String fileName,
			String content, WRITE_MODE readWrite, Context context) {
		boolean result = true;
		try {
			if (Environment.getExternalStorageState().equals("mounted")) {
				File sdcardDir = Environment.getExternalStorageDirectory();
				// Unlike readFromSD, path is joined to the root with a separator, and missing
				// directories are created.
				String directory = sdcardDir.getCanonicalPath()
						+ File.separator + path;
				File dir = new File(directory);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File file = new File(directory + File.separator + fileName);
				// Mode rw creates the file if it is absent.
				RandomAccessFile raf = new RandomAccessFile(file, "rw");
				// APPEND writes from the current end of the file. COVER empties the file and writes
				// from its configured offset, and any other mode writes from offset 0.
				if (WRITE_MODE.APPEND == readWrite) {
					raf.seek(file.length());
				} else if (WRITE_MODE.COVER == readWrite) {
					raf.setLength(0);
					raf.seek(WRITE_MODE.COVER.getValue());
				}
				// content is encoded with the platform default charset.
				raf.write(content.getBytes());
				raf.close();
			} else {
				Log.e("SD卡不可用", "SD卡当前无法使用");
				// Toast.makeText needs a thread with a Looper, such as the main thread.
				Toast.makeText(context, "SD卡当前无法使用", Toast.LENGTH_LONG).show();
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
}
