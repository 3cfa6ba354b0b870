/*
 * Fetches this subscriber's number info from the server off the main thread and passes the outcome
 * to a Handler that chooses the next step. autoQuickLogin and autoLogin create a cancelable
 * progress dialog if none was given, then start getNumInfoThread with either ApplyServerHandler or
 * ApplyPayHandler. getNumInfo does the blocking request and always returns a map keyed by
 * resultCode. The fields are package-visible so that handlers and runnables built around this
 * helper can read them.
 */
package com.fendario.ssmn.apply;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.fendario.ssmn.a.CentralNumInfo;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.a.ServiceResponse;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.ServerApi;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.util.LoginUtil;
import com.caltario.file.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public final class AutoLoginHelper {
    
    Activity activity;
    
    /**
     * May be null from the constructor; the autoLogin and autoQuickLogin paths create one when it
     * is.
     */
    ProgressDialog progressDialog;
    
    String msisdn;
    
    String pendingMsg;
    
    /**
     * Stays null unless autoLogin(LoginModel) stores a callback before starting the request.
     */
    LoginModel loginCallback = null;

    CentralNumInfo applyInfo;

    public AutoLoginHelper(Activity activity, ProgressDialog progressDialog, String msisdn) {
        this.activity = activity;
        this.msisdn = msisdn;
        this.progressDialog = progressDialog;
    }

    static void verifyMsisdn(AutoLoginHelper helper, Handler handler) {
        new Thread(new VerifyMsisdnRunnable(helper, handler)).start();
    }

    static void requestConfirmCode(AutoLoginHelper helper, Handler handler) {
        new Thread(new ConfirmCodeRunnable(helper, handler)).start();
    }

    static void onLoginFailed(AutoLoginHelper helper) {
        LoginUtil.quiteLogin(null, helper.activity, "用户信息异常，请重新登录。");
    }

    /**
     * Unlike autoLogin(boolean), this path does not check the network before it starts the thread.
     */
    public void autoQuickLogin(){
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity, null, "处理中...", true);
            progressDialog.setCancelable(true);
        }
        getNumInfoThread(new ApplyServerHandler(this));
    }


    public void autoLogin(){
        autoLogin(true);
    }

    /**
     * The callback is stored before the thread starts, so anything that later reads loginCallback
     * sees it.
     */
    public void autoLogin(LoginModel callback){
        this.loginCallback = callback;
        autoLogin(true);
    }

    /**
     * When offline, it only shows a toast: no thread starts and the dialog is left untouched. With
     * exeLogin false, no dialog is created, and the flag also goes to ApplyPayHandler.
     */
    public void autoLogin(boolean exeLogin){
        if(!NetUtil.checkNetOn(activity)){
            Toast.makeText(activity, "网络连接失败，请设置网络！", Toast.LENGTH_SHORT).show();
        }else{
            if(exeLogin && progressDialog == null){
                progressDialog = ProgressDialog.show(activity, null, "处理中...", true);
                progressDialog.setCancelable(true);
            }
            
            getNumInfoThread(new ApplyPayHandler(this,exeLogin));
        }   
    }

    public void getNumInfoThread(Handler handler){
        Runnable runnable = new ApplyInfoRunnable(this,handler);
        new Thread(runnable).start();
    }

    /**
     * Returns "0000" with the CentralNumInfo in resultValue on success. On a non-"0000" server
     * code, it returns that code with the diagnostic text. On any exception, it returns "9999"
     * with no resultValue.
     */
    public Map<String,Object> getNumInfo(){
        Map<String,Object> outParam = new HashMap<String,Object>();
        try {
            Map<String,Object> msgBody = new HashMap<String,Object>();
            msgBody.put("msisdn", msisdn);
            msgBody.put("devicemodel", Build.MODEL);
            msgBody.put("devicesdkrelease", Build.VERSION.RELEASE);
            
            Map<String,Object> msgHeader = ServerApi.getHeaderMap(activity, "getnuminfo");
            
            String responseStr = ServerApi.sendRequest(activity, msgHeader, msgBody,"getnuminfo");
            
            ServiceResponse response = (ServiceResponse)ServerApi.getResponse(responseStr, ServiceResponse.class);
            ResponseHeader header = response.getHeader();
            // If the header itself is null, the getRcode call below throws, and the catch turns
            // that into "9999".
            ServerApi.headerValidatorNull(activity, header);
            if (!("0000".equals(header.getRcode()))) {
                outParam.put("resultCode", header.getRcode());
                outParam.put("resultValue", header.getDiagnostic());
            }else{
                CentralNumInfo info = response.getBody();
                // The ServerUrl is saved before bodyValidator runs, so the URL is kept even when
                // validation then throws and the result becomes "9999".
                SharedPreferencesUtil.saveString(activity, "ServerUrl", info.getHomeurl());
                SsmnClientApi.bodyValidator(info);
                outParam.put("resultValue", info); 
                outParam.put("resultCode", "0000");
            }
        } catch (Exception e) {
            outParam.put("resultCode", "9999");
            ErrorReporter.regAndSendErrRec(activity, ErrorLevel.ERROR_LEVEL_ERROR,e);
            Log.e("AutoLoginUtil", "查询业务用户副号码信息异常", e);
        }
        return outParam;
    }

}
