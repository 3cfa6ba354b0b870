/*
 * Receives the update-check result map on its own thread. Code 0000 stores the UpdateBody on the
 * manager and shows the update prompt only when the update flag equals 1. Any other code, 9999
 * included, logs the text ServerApi.getDiagnostic gives for it.
 */
package com.fendario.ssmn.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fendario.ssmn.message.UpdateInfo;
import com.fendario.ssmn.a.UpdateBody;

import java.util.Map;

final class UpdateResultHandler extends Handler {

    final UpdateManager manager;

    UpdateResultHandler(UpdateManager manager) {
        this.manager = manager;
    }

    public final void handleMessage(Message message) {
        @SuppressWarnings("unchecked")
        Map<String, Object> result = (Map<String, Object>) message.obj;
        String resultCode = (String) result.get("resultCode");
        if ("0000".equals(resultCode)) {
            manager.updateBody = (UpdateBody) result
                    .get("resultValue");
            Integer updateFlag = manager.updateBody.getUpdateFlag();
            // The null check comes first because comparing 1 with a null Integer would unbox it
            // and throw.
            if (updateFlag != null && 1 == updateFlag) {
                UpdateInfo updateInfo = manager.updateBody
                        .getUpdateInfo();
                manager.doNewVersionUpdate(updateInfo);
            }
        } else {
            Log.e("NewUpdateUtll",
                    ServerApi.getDiagnostic(resultCode));
        }
    }
}
