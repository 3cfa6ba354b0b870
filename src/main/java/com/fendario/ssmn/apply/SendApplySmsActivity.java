/*
 * Shows an SMS number and message, prefilled from the launching intent, and sends them through
 * SmsSender when the user taps send. In onCreate it registers a receiver for
 * "SENT_APPLY_SMS_ACTION", and onDestroy unregisters it. After the send, onApplySmsSent branches
 * on type and the sms2Switch value: it may start SmsService, open the success or tip screen, or
 * log in. On its first resume it shows a progress dialog and runs SendApplyNumRunnable on a
 * background thread, passing it a SendApplySmsHandler. The back button and the send screen's back
 * control both route through goToNextPage. serviceIntent is shared state: it is created with
 * SmsService or received in an extra, and is later either stopped or passed to the next screen.
 */
package com.fendario.ssmn.apply;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.ScheduleTaskThread;
import com.fendario.ssmn.client.ClientUtil;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.service.SmsService;
import com.fendario.ssmn.shortmessage.SmsSender;
import com.fendario.ssmn.util.LoginUtil;
import com.fendario.ssmn.util.NetUtil;
import com.caltario.file.SharedPreferencesUtil;
import com.caltario.text.StringUtil;

public class SendApplySmsActivity extends Activity implements View.OnClickListener {

    /**
     * Re-read from the "parameter" extra on each onResume. Its type, sms2Switch, opensale and
     * ownopen values choose every route taken from this screen.
     */
    ApplyParameter applyModel;
    private EditText numberInput, messageInput;
    /**
     * Copied from applyModel.getType() in onResume. It stays 0 when there is no "parameter" extra,
     * and 0 falls to the last else branch of goToNextPage.
     */
    int type;
    /**
     * Built around this activity. It is live only between the register call in onCreate and the
     * unregister call in onDestroy.
     */
    private BroadcastReceiver mSendApplysms = new SendApplySmsReceiver(this);
    /**
     * Comes from the "2015" extra and defaults to false. It is passed back to
     * SendApplySmsSuccessActivity for type 13, where a true value blocks the second message.
     */
    private boolean flag2015;
    /**
     * This is instance state and is not saved in a Bundle, so a recreated activity runs the lookup
     * again.
     */
    private boolean lookupStarted;
    /**
     * Set in one of two ways: by onApplySmsSent when it starts SmsService, or from the
     * "serviceName" extra for type 13. It stays null otherwise. stopSecondMsgService stops it, and
     * the success screen receives it as an extra.
     */
    Intent serviceIntent;
    LoginModel loginModel;

    /**
     * Acts only for type 13. If stopService throws, the "secondMsg" preference is not deleted,
     * because the exception skips that call and is only printed.
     */
    final void stopSecondMsgService() {
        if (13 == applyModel.getType()) {
            try {
                stopService(serviceIntent);
                SharedPreferencesUtil.DeleteData(this, "secondMsg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reached from onApplySmsSent when sms2Switch is neither "1" nor "2". It stops any
     * second-message service first, then asks the parent tab activity's ScheduleTaskThread to run
     * queryCentralFew(false), then logs in automatically with the model's msisdn.
     */
    final void loginAfterApply() {
        stopSecondMsgService();
        MainTabActivity activity = (MainTabActivity) this.getParent();
        ScheduleTaskThread sttt = new ScheduleTaskThread(activity);
        sttt.queryCentralFew(false);

        AutoLoginHelper autoLoginH = new AutoLoginHelper(this, null, applyModel.getMsisdn());
        autoLoginH.autoLogin();
    }

    /**
     * Chooses where back leads by type. For example, type 12 with ownopen 1 puts the model and
     * loginModel on the parent's packagesSelectIntent and switches to "packagesSelect_tab". Any
     * type other than 4, 12, 13 or 14 starts another activity and finishes this one.
     */
    private void goToNextPage() {
        // For type 4 with no parent tab activity, this screen only finishes.
        if(type == 4){
        	MainTabActivity activity = (MainTabActivity) this.getParent();
            if(activity == null){
            	this.finish();
            }else{
            	// The extra goes on the parent's tab intent before the tab switch, so the tab that
            	// is shown receives the loginModel.
            	activity.logoutIntent.putExtra("loginModel", loginModel);
            	activity.tabHost.setCurrentTabByTag("logout_tab");
            }
        }else if(type == 12){
        	if(1 == applyModel.getOwnopen()){
        		MainTabActivity activity = (MainTabActivity) this.getParent();
            	activity.packagesSelectIntent.putExtra("parameter", applyModel);
        		activity.packagesSelectIntent.putExtra("loginModel", loginModel);
        		activity.tabHost.setCurrentTabByTag("packagesSelect_tab");
        	}else{
        		MainTabActivity activity = (MainTabActivity) this.getParent();
            	activity.accountManagerIntent.putExtra("parameter", applyModel);
        		activity.accountManagerIntent.putExtra("loginModel", loginModel);
        		activity.tabHost.setCurrentTabByTag("accountManager_tab");
        	}
        }else if(type == 13){
            // Returning for type 13 reopens the success screen and hands back serviceIntent and
            // flag2015, so the second-message flow can resume from there.
            Intent intent = new Intent(SendApplySmsActivity.this, SendApplySmsSuccessActivity.class);
            intent.putExtra("parameter", applyModel);
            intent.putExtra("serviceName", serviceIntent);
            intent.putExtra("2015", flag2015);
            startActivity(intent);
            finish();
        }else if(type == 14){
        	Intent intent = new Intent(SendApplySmsActivity.this, MainTabActivity.class);
        	intent.putExtra("parameter", applyModel);
            startActivity(intent);
            finish();
        }else{
            // For other types, when opensale is not 1 the route is always SubSelectActivity. When
            // opensale is 1, ownopen picks the screen. For example, opensale 1 with ownopen 0 also
            // goes to SubSelectActivity.
            if(1 != applyModel.getOpensale()){
                Intent intent = new Intent(SendApplySmsActivity.this, SubSelectActivity.class);
                intent.putExtra("parameter", applyModel);
                startActivity(intent);
                finish();
            }else{
                if(1 == applyModel.getOwnopen()){
                    Intent intent = new Intent(SendApplySmsActivity.this, PackagesSelectActivity.class);
                    intent.putExtra("parameter", applyModel);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(SendApplySmsActivity.this, SubSelectActivity.class);
                    intent.putExtra("parameter", applyModel);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    // Called once the apply SMS has been sent
    void onApplySmsSent() {
        // Type 4 deletes the saved login info, clears the "clickcount" and "isreg" preferences,
        // and returns to the start page. It never checks the network.
        if (type == 4) {
            Toast.makeText(this, "注销成功", Toast.LENGTH_LONG).show();
            LoginUtil.deleteLoginInfo(loginModel, this);
            SharedPreferencesUtil.DeleteData(getApplicationContext(), "clickcount");
            SharedPreferencesUtil.DeleteData(getApplicationContext(), "isreg");
            ApplyUtil.toStartPage(this);
        } else {
            // SmsService starts only for types 1, 12 and 14 with sms2Switch "1". For type 13,
            // serviceIntent keeps the value taken from the extra.
            if ((type == 1 || type == 12 || type == 14) && applyModel.getSms2Switch() != null
                    && "1".equals(applyModel.getSms2Switch())) {
                serviceIntent = new Intent(this, SmsService.class);
                startService(serviceIntent);
            }
            // With no network the user sees only a toast and the screen stays, but a service
            // started just above keeps running.
            if (!NetUtil.checkNetOn(this)) {
                Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
            } else {
                // sms2Switch "1" opens the success screen with serviceIntent. "2" stops the
                // service, which takes effect only for type 13, and shows the tip screen. A null
                // or any other value leads to loginAfterApply.
                if (applyModel.getSms2Switch() != null && "1".equals(applyModel.getSms2Switch())) {
                    Intent intent = new Intent(this, SendApplySmsSuccessActivity.class);
                    intent.putExtra("parameter", applyModel);
                    intent.putExtra("serviceName", serviceIntent);
                    startActivity(intent);
                    finish();
                } else if (applyModel.getSms2Switch() != null && "2".equals(applyModel.getSms2Switch())) {
                    stopSecondMsgService();
                    Intent intent = new Intent(this, SendApplySmsTipActivity.class);
                    intent.putExtra("parameter", applyModel);
                    startActivity(intent);
                    finish();
                } else {
                    loginAfterApply();
                }
            }
        }
    }

    // Marks the chosen sub number as used and returns to the sub number selection
    void markChosenSubUsed() {
        // Every sub number equal to chooseNum is marked used, so duplicates are all marked. The
        // updated model then goes back to SubSelectActivity.
        for (SubNumItem sub : applyModel.getSubList()) {
            if (sub.getSubNum().equals(applyModel.getChooseNum())) {
                sub.setUsed(true);
            }
        }
        Intent intent = new Intent(this, SubSelectActivity.class);
        intent.putExtra("parameter", applyModel);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Shares its routing with the hardware back key in onKeyDown.
            case R.id.btn_back:
                goToNextPage();
                break;
            case R.id.sendMsg:
                String msg = messageInput.getText().toString();
                String number = numberInput.getText().toString();
                // The 50 ms vibration comes before validation, so every tap vibrates even when a
                // field is empty.
                ClientUtil.Vibrate(SendApplySmsActivity.this, 50L);
                // The message is checked before the number, so only the first empty field is
                // reported.
                if (StringUtil.isEmptyOrNull(msg)) {
                    Toast.makeText(SendApplySmsActivity.this, "发送内容不能为空", Toast.LENGTH_LONG)
                            .show();
                } else if (StringUtil.isEmptyOrNull(number)) {
                    Toast.makeText(SendApplySmsActivity.this, "发送号码不能为空", Toast.LENGTH_LONG)
                            .show();
                } else {
                    Toast.makeText(SendApplySmsActivity.this, "短信正在发送",
                            Toast.LENGTH_SHORT).show();
                    // Sending does not leave this screen. Navigation happens later, through
                    // onApplySmsSent or the back controls.
                    SmsSender.sendApplySMS(SendApplySmsActivity.this, msg, number);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.send_apply_sms);
        // Sets the StatService session timeout to 600 seconds.
        StatService.setSessionTimeOut(600);

        this.numberInput = (EditText) findViewById(R.id.editTextNumber);
        this.messageInput = (EditText) findViewById(R.id.editTextMsg);

        TextView title = (TextView) findViewById(R.id.textViewTitle);
        title.setText("短信");

        ((Button) findViewById(R.id.sendMsg)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_back)).setOnClickListener(this);

        registerReceiver(mSendApplysms, new IntentFilter("SENT_APPLY_SMS_ACTION"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must pair with the register call in onCreate. Unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(mSendApplysms);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring a repeat count of 0 means a held key routes only once. Returning true stops
        // default back handling from finishing the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            goToNextPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(SendApplySmsActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(SendApplySmsActivity.this);
        // Extras are read on every resume rather than once. Each return re-reads the launching
        // intent and resets the inputs; the lookup thread and its progress dialog start only once.
        applyModel = (ApplyParameter) this.getIntent().getSerializableExtra("parameter");
        loginModel = (LoginModel) this.getIntent().getSerializableExtra("loginModel");
        flag2015 = getIntent().getBooleanExtra("2015", false);
        if(applyModel != null){
            type = applyModel.getType();
            if(13 == type){
                // For type 13 the inputs come from the "secondMsgNum" and "secondMsgContent"
                // extras, which SendApplySmsSuccessActivity.launchSecondMsgActivity fills.
                serviceIntent = (Intent)getIntent().getParcelableExtra("serviceName");
                numberInput.setText(getIntent().getStringExtra("secondMsgNum"));
                messageInput.setText(getIntent().getStringExtra("secondMsgContent"));
            }else if(12 == type){
                // Type 12 takes its number and text from loginModel instead of applyModel.
                numberInput.setText(loginModel.getRegSmsAccessCode());
                messageInput.setText(loginModel.getSmsRegist());
            }else{
                numberInput.setText(applyModel.getSmsAccessCode());
                messageInput.setText(applyModel.getSmsRegist());
            }
            // Making the fields unfocusable keeps the prefilled values from being edited. This is
            // skipped when there is no model.
            numberInput.setFocusable(false);
            messageInput.setFocusable(false);
        }
        // There is a parent only when this screen is hosted as a tab. All launching extras, plus
        // "tab" set to "-1", are copied onto the parent's accountManagerIntent.
        MainTabActivity activity = (MainTabActivity) this.getParent();
        if (activity != null) {
        	activity.accountManagerIntent.putExtra("loginModel", loginModel);
            Bundle bundle = getIntent().getExtras();
            bundle.putString("tab", "-1");
            activity.accountManagerIntent.putExtras(bundle);
        }
        
        if (!lookupStarted) {
            lookupStarted = true;
            // The dialog can be cancelled, but cancelling it does not stop the thread started
            // below.
            final ProgressDialog dialog = ProgressDialog.show(this, null, "处理中...", true);
            dialog.setCancelable(true);
            SendApplySmsHandler mainHandler = new SendApplySmsHandler(this, dialog);
            new Thread(new SendApplyNumRunnable(this, mainHandler)).start();
        }
    }
}
