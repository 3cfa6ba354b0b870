/*
 * Runs the updateversion check and drives the prompt and download that follow. checkUpdate
 * requires a network, then runs requestUpdateInfo on a new thread via UpdateRequestRunnable, which
 * sends the result map to UpdateResultHandler. When the handler sees success and update flag 1, it
 * calls doNewVersionUpdate. The prompt's listeners set downloadDialog and call downFile, whose
 * thread posts DownloadFinishRunnable to handler for installation. Package-visible fields are
 * shared with these helpers, so downloadUrl and downloadDialog must be set before downFile runs.
 */
package com.fendario.ssmn.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.message.UpdateInfo;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.a.UpdateBody;
import com.fendario.ssmn.a.UpdateResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class UpdateManager {

    Activity activity;

    Handler handler;

    private String msisdn;

    ProgressDialog downloadDialog;

    String downloadUrl;

    UpdateBody updateBody;

    public UpdateManager() {
    }

    public UpdateManager(Activity activity, String msisdn, Handler handler) {
        this.activity = activity;
        this.msisdn = msisdn;
        this.handler = handler;
    }

    /**
     * Returns a map: code 0000 with the validated UpdateBody as resultValue, another server code
     * with its diagnostic, or 9999 with no value after any exception, which is also reported.
     */
    final Map<String, Object> requestUpdateInfo() {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            Map<String, Object> bodyMap = new HashMap<String, Object>();
            bodyMap.put("msisdn", msisdn);
            Map<String, Object> headerMap = ServerApi.getHeaderMap(activity,
                    "updateversion");
            UpdateResponse response = (UpdateResponse) ServerApi.getResponse(
                    ServerApi.sendRequest(activity, headerMap, bodyMap, "updateversion"),
                    UpdateResponse.class);
            ResponseHeader head = response.getHeader();
            ServerApi.headerValidatorNull(activity, head);
            String resultCode = head.getRcode();
            if (!"0000".equals(resultCode)) {
                result.put("resultCode", resultCode);
                result.put("resultValue", head.getDiagnostic());
            } else {
                UpdateBody updateBody = response.getBody();
                SsmnClientApi.bodyValidator(updateBody);
                result.put("resultValue", updateBody);
                result.put("resultCode", "0000");
            }
        } catch (Exception e) {
            result.put("resultCode", "9999");
            ErrorReporter.regAndSendErrRec(activity, ErrorLevel.ERROR_LEVEL_ERROR, e);
            Log.e("NewUpdateUtll", "获取版本更新异常", e);
        }
        return result;
    }

    /**
     * @param time 存储到文件里的时间毫秒值
     * @return true：弹出更新对话框		false：不弹出更新对话框
     * @throws ParseException
     */
    public static boolean isAlertUpdateDialog(Long time) throws ParseException {
        if (time != null) {
            Date date = new Date(time);
            Date today = new Date(System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting then parsing drops the time of day, so 23:59 and 00:01 on consecutive
            // days count as one day apart.
            date = sdf.parse(sdf.format(date));
            today = sdf.parse(sdf.format(today));
            Calendar c1 = Calendar.getInstance();
            c1.setTime(date);
            long date1 = c1.getTimeInMillis();
            c1.setTime(today);
            long date2 = c1.getTimeInMillis();
            // Division truncates; a stored time later than today gives a negative count and no
            // prompt.
            long oneDay = 1000 * 60 * 60 * 24;
            return Integer.parseInt(String.valueOf((date2 - date1) / oneDay)) >= 7;
        } else {
            return true;
        }
    }

    /**
     * 检查新版本接口，开始更新版本
     */
    public final void checkUpdate() {
        // Without a network only a toast appears and no request starts.
        if (!NetUtil.checkNetOn(activity)) {
            Toast.makeText(activity, "网络连接失败，请设置网络！", Toast.LENGTH_SHORT).show();
        } else {
            // UpdateResultHandler is built here with Handler's no-argument constructor, so this
            // method must run on a thread that has a Looper; the result is then handled on that
            // thread.
            new Thread(new UpdateRequestRunnable(this, new UpdateResultHandler(this)))
                    .start();
        }
    }

    /**
     * Stores the URL for StartDownloadClickListener before showing the prompt. The dialog cannot
     * be cancelled, so the user must pick one of the two buttons.
     */
    public final void doNewVersionUpdate(UpdateInfo updateInfo) {
        String description = updateInfo.getDescription();
        downloadUrl = updateInfo.getUrl();
        new AlertDialog.Builder(activity).setTitle("软件更新信息").setMessage(description)
                .setPositiveButton("更新", new StartDownloadClickListener(this))
                .setNegativeButton("暂不更新", new RemindLaterClickListener(this))
                .setCancelable(false).show();
    }

    public final void downFile(final String url) {
        // downloadDialog must already exist, as StartDownloadClickListener creates it; otherwise
        // show() throws a NullPointerException.
        downloadDialog.show();
        new NewApkDownloadThread(this, url).start();
    }

}
