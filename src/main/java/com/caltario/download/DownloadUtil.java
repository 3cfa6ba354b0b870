/*
 * Copies the bytes behind a URL into a local file, either under the external storage root or in
 * the app's private files directory, and reports the result as a boolean instead of throwing. Both
 * methods stream the data through a 1 KB buffer. On URL or I/O errors they print the stack trace
 * and return false. The class holds only static methods behind a private constructor.
 */
package com.caltario.download;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 文件下载的工具类
 */
public class DownloadUtil {

    /**
     * 构造函数
     */
    private DownloadUtil() {
    }

    /**
     * 下载文件到SD卡的路径上
     * @param httpUrl
     * 		下载路径
     * @param dirSdPath
     * 		SD卡上的目录路径
     * @param filename
     * 		保存到SD卡的文件名称
     * @return
     * 		true(下载成功)/false(下载失败)
     */
    public static boolean downloadFileToSD(String httpUrl, String dirSdPath, String filename) {

        // Stays false on the early return and on every caught exception; it is set true only after
        // the copy loop ends.
        boolean status = false;

        try {
            String sdStatus = Environment.getExternalStorageState();

            // Any state other than mounted, such as read-only or removed, ends the method before
            // any network access.
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                Log.e("SD卡不可用", "SD卡当前无法使用");
                return status;
            }

            //--得到路径
            URL url = new URL(httpUrl);
            InputStream is = url.openStream();

            //-- 写文件到SD卡上
            File sdDirPath = Environment.getExternalStorageDirectory();
            // The path is built by plain string joining, so dirSdPath needs a leading and trailing
            // separator: "/dl/" plus "a.apk" gives "<root>/dl/" and "<root>/dl/a.apk".
            File file = new File(sdDirPath.getCanonicalPath() + dirSdPath);
            // If mkdirs fails, the stream below throws FileNotFoundException, which is caught as
            // an IOException.
            if (!file.exists()) {
                file.mkdirs();
            }
            // The false append flag truncates an existing file with the same name.
            OutputStream os = new FileOutputStream(sdDirPath.getCanonicalPath() + dirSdPath + filename, false);

            //-- 读取，写入
            byte[] buffer = new byte[1024];
            int ch;
            // read returns -1 at end of stream, so the loop stops there. Each pass writes only the
            // ch bytes actually read.
            while ((ch = is.read(buffer)) > 0) {
                os.write(buffer, 0, ch);
            }
            status = true;

            os.close();
            is.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * 通过绝对路径下载文件
     * @param context		上下文环境
     * @param httpUrl		网络文件路径
     * @param filename		保存文件名
     * @param mode			保存模式
     * @return				true(保存成功)/false(保存失败)
     */
    public static boolean downloadToAppPath(Context context, String httpUrl, String filename, int mode) {

        boolean flag = false;
        InputStream in = null;
        OutputStream out = null;

        try {
            //-- 网络和本地文件
            URL url = new URL(httpUrl);
            in = url.openStream();
            // openFileOutput writes into the app's private files directory, so filename must not
            // contain a path separator. The mode chooses the behaviour: for example, MODE_PRIVATE
            // overwrites the file and MODE_APPEND adds to it.
            out = context.openFileOutput(filename, mode);

            //-- 读取，写入（文件自动创建）
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }

            flag = true;

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block runs on success and on failure, and closes only the streams that
            // were actually opened.
            try {
                if (null != in) {
                    in.close();
                }

                if (null != out) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return flag;
    }
}
