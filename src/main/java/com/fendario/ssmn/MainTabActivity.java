package com.fendario.ssmn;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.fendario.ssmn.apply.ChangeNumSuccessActivity;
import com.fendario.ssmn.apply.ChangePackageSelectActivity;
import com.fendario.ssmn.apply.ChangePackageSuccessActivity;
import com.fendario.ssmn.apply.ChangeSubDetailActivity;
import com.fendario.ssmn.apply.PackageDetailActivity;
import com.fendario.ssmn.apply.PackagesSelectActivity;
import com.fendario.ssmn.apply.SendApplySmsActivity;
import com.fendario.ssmn.apply.SubSelectActivity;
import com.fendario.ssmn.calllog.CallLogActivity;
import com.fendario.ssmn.calllog.CallLogTab;
import com.fendario.ssmn.client.ClientActivity;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.update.ActivityUpdater;
import com.fendario.ssmn.update.AppInfo;
import com.fendario.ssmn.introduction.NewbieHelpActivity;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.push.PushConfig;
import com.fendario.ssmn.push.PushIcon;
import com.fendario.ssmn.service.MyService;
import com.fendario.ssmn.setting.AboutActivity;
import com.fendario.ssmn.setting.AccountManagerActivity;
import com.fendario.ssmn.setting.ChargeActivity;
import com.fendario.ssmn.setting.ChargeDetailActivity;
import com.fendario.ssmn.setting.ChargeRecordActivity;
import com.fendario.ssmn.setting.ChargeWayActivity;
import com.fendario.ssmn.setting.FeedbackActivity;
import com.fendario.ssmn.setting.HelpActivity;
import com.fendario.ssmn.setting.HelpAnswerActivity;
import com.fendario.ssmn.setting.LogoutActivity;
import com.fendario.ssmn.setting.MoreActivity;
import com.fendario.ssmn.setting.MsgCenterActivity;
import com.fendario.ssmn.setting.MsgCenterDetail;
import com.fendario.ssmn.setting.RestrictionActivity;
import com.fendario.ssmn.setting.SettingActivity;
import com.fendario.ssmn.setting.UnionChargeActivity;
import com.fendario.ssmn.share.QueryShareActivity;
import com.fendario.ssmn.shortmessage.SendSMS;
import com.fendario.ssmn.shortmessage.SmsDetail;
import com.fendario.ssmn.shortmessage.SmsMain;
import com.fendario.ssmn.store.StoreActivity;
import com.fendario.ssmn.store.StoreDetailActivity;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.DialogUtil;
import com.fendario.ssmn.util.NetUtil;
import com.caltario.file.SharedPreferencesUtil;
import com.caltario.text.StringUtil;

import java.util.List;

/**
 * 主界面，管理底部按钮与各个Tab
 */
public class MainTabActivity extends TabActivity implements View.OnClickListener {
    /**
     * Host for every screen. The four bottom buttons are plain radio buttons, and each switches
     * screens by tag through setCurrentTabByTag, never by index.
     */
    public TabHost tabHost;

    public RadioButton homeButton;

    public RadioButton storeButton;

    public RadioButton msgButton;
    public RadioButton settingButton;

    private Intent clientIntent;

    private Intent storeIntent;

    private Intent callTabIntent;

    public Intent callDetailIntent;

    private Intent smsMainIntent;

    public Intent smsDetailIntent;

    public Intent sendSmsIntent;

    public Intent settingIntent;

    public Intent moreIntent;

    public Intent accountManagerIntent;

    private Intent aboutIntent;

    private Intent helpIntent;

    public Intent helpAnswerIntent;

    public Intent restrictIntent;

    public Intent feedbackIntent;
    public Intent msgCenterIntent;
    public Intent msgCenterDetailIntent;

    public Intent subSelectIntent;

    public Intent changeNumSuccessIntent;

    public Intent packagesSelectIntent;

    public Intent changePackageSelectIntent;

    public Intent changePackageSuccessIntent;

    public Intent sendApplySmsIntent;
    public Intent logoutIntent;
    public Intent storeDetailIntent;

    public Intent chargeRecordIntent;
    public Intent chargeDetailIntent;
    public Intent chargeDetailSucIntent;
    public Intent packageDetailIntent;
    public Intent chargeWayIntent;
    public Intent unionChargeIntent;
    public Intent queryShareIntent;
    public Intent moreChargeIntent;
    public Intent changeSubDetailIntent;

    LoginModel loginModel;

    /**
     * Refreshed in onResume from NewbieHelpActivity.checkLogined. While it is false, any
     * bottom-button click sends the user to InputMsisdnActivity and finishes this activity.
     */
    private boolean loggedIn;
    Integer clickCount;
    TextView msgCountView;

    ActivityUpdater updateManager = null;
    /**
     * These counts are the badge numbers passed to PushIcon broadcasts. msgCount is set to 0 when
     * the SMS tab is opened and set from handDialogDisplay only when the count is positive.
     */
    int telCount = 0;
    int msgCount = 0;

    private Handler updateHandler = new UpdateMessageHandler(this);

    public Handler statusHandler = new LoginResultHandler(this);

    public Handler pushCountHandler = new MessageDispatchHandler(this);

    /**
     * Guards registerReceiver and unregisterReceiver so each runs at most once per pairing.
     * Unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    boolean receiverRegistered = false;

    final BroadcastReceiver pushCountReceiver = new PushCountReceiver(this);


    /**
     * Called from both onPause and onDestroy. The flag makes the second call a no-op.
     */
    private void unregisterPushReceiver() {
        if (receiverRegistered && pushCountReceiver != null) {
            unregisterReceiver(pushCountReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Holds the intent read in onResume. selectSettingTab uses it to copy or rewrite the "tab"
     * extra, so onResume must set it before calling selectSettingTab.
     */
    public Intent launchIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.fendario.ssmn.R.layout.maintab);
        this.tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
        new InfoRecordStarter(this);
        String serverUrl = null;
        try {
            // A loginModel passed in the extras takes priority and is persisted. Without one, the
            // last saved model is loaded. Any failure leaves loginModel null, and every later
            // check treats that as "not usable".
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                loginModel = (LoginModel) extras.get("loginModel");
                if (loginModel != null) {
                    boolean result = SharedPreferencesUtil.SaveData(this, "loginModel", loginModel);
                    System.out.println("☆保存结果" + result);
                }
            }
            if (loginModel == null) {
                loginModel = (LoginModel) SharedPreferencesUtil.LoadData(this, "loginModel");
            }
            serverUrl = SharedPreferencesUtil.loadString(this, "ServerUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clientIntent gets loginModel now because client_tab is the first tab added, so it
        // becomes the default content. The other intents get their extras just before their tab is
        // selected.
        clientIntent = new Intent(this, ClientActivity.class);
        clientIntent.putExtra("loginModel", loginModel);
        storeIntent = new Intent(this, StoreActivity.class);
        storeDetailIntent = new Intent(this, StoreDetailActivity.class);
        callTabIntent = new Intent(this, CallLogTab.class);
        callTabIntent.putExtra("loginModel", loginModel); // no tab switch hands it on later
        callDetailIntent = new Intent(this, CallLogActivity.class);
        smsMainIntent = new Intent(this, SmsMain.class);
        smsDetailIntent = new Intent(this, SmsDetail.class);
        sendSmsIntent = new Intent(this, SendSMS.class);
        settingIntent = new Intent(this, SettingActivity.class);
        moreIntent = new Intent(this, MoreActivity.class);
        accountManagerIntent = new Intent(this, AccountManagerActivity.class);
        aboutIntent = new Intent(this, AboutActivity.class);
        helpIntent = new Intent(this, HelpActivity.class);
        helpAnswerIntent = new Intent(this, HelpAnswerActivity.class);
        restrictIntent = new Intent(this, RestrictionActivity.class);
        feedbackIntent = new Intent(this, FeedbackActivity.class);
        msgCenterIntent = new Intent(this, MsgCenterActivity.class);
        msgCenterDetailIntent = new Intent(this, MsgCenterDetail.class);
        subSelectIntent = new Intent(this, SubSelectActivity.class);
        changeNumSuccessIntent = new Intent(this, ChangeNumSuccessActivity.class);
        packagesSelectIntent = new Intent(this, PackagesSelectActivity.class);
        changePackageSelectIntent = new Intent(this, ChangePackageSelectActivity.class);
        changePackageSuccessIntent = new Intent(this, ChangePackageSuccessActivity.class);
        sendApplySmsIntent = new Intent(this, SendApplySmsActivity.class);
        logoutIntent = new Intent(this, LogoutActivity.class);
        chargeRecordIntent = new Intent(this, ChargeRecordActivity.class);
        chargeDetailIntent = new Intent(this, ChargeDetailActivity.class);
        // This intent opens the same activity class as chargeDetailIntent. It is registered under
        // its own tag, chargeDetailSuc_tab, so that tab keeps a separate activity instance.
        chargeDetailSucIntent = new Intent(this, ChargeDetailActivity.class);
        packageDetailIntent = new Intent(this, PackageDetailActivity.class);
        chargeWayIntent = new Intent(this, ChargeWayActivity.class);
        unionChargeIntent = new Intent(this,UnionChargeActivity.class);
        queryShareIntent = new Intent(this,QueryShareActivity.class);
        moreChargeIntent = new Intent(this, ChargeActivity.class);
        changeSubDetailIntent = new Intent(this, ChangeSubDetailActivity.class);

        homeButton = (RadioButton) findViewById(com.fendario.ssmn.R.id.radio_button0);
        homeButton.setOnClickListener(this);
        storeButton = (RadioButton) findViewById(com.fendario.ssmn.R.id.radio_button1);
        storeButton.setOnClickListener(this);
        msgButton = (RadioButton) findViewById(com.fendario.ssmn.R.id.radio_button3);
        msgButton.setOnClickListener(this);
        settingButton = (RadioButton) findViewById(com.fendario.ssmn.R.id.radio_button4);
        settingButton.setOnClickListener(this);
        msgCountView = (TextView) findViewById(com.fendario.ssmn.R.id.msg_unread_tv);

        tabHost = getTabHost();
        // The tags added here are the only valid arguments to setCurrentTabByTag in this class.
        // The second argument is only the indicator label text; several tabs share the same
        // number.
        tabHost.addTab(createTabSpec("client_tab", 0, clientIntent));
        tabHost.addTab(createTabSpec("store_tab", 1, storeIntent));
        tabHost.addTab(createTabSpec("storeDetail_tab", 1, storeDetailIntent));
        tabHost.addTab(createTabSpec("call_tab", 2, callTabIntent));
        tabHost.addTab(createTabSpec("callDetail_tab", 3, callDetailIntent));
        tabHost.addTab(createTabSpec("smsMain_tab", 3, smsMainIntent));
        tabHost.addTab(createTabSpec("smsDetail_tab", 3, smsDetailIntent));
        tabHost.addTab(createTabSpec("sendSms_tab", 3, sendSmsIntent));
        tabHost.addTab(createTabSpec("set_tab", 4, settingIntent));
        tabHost.addTab(createTabSpec("more_tab", 4, moreIntent));
        tabHost.addTab(createTabSpec("accountManager_tab", 4, accountManagerIntent));
        tabHost.addTab(createTabSpec("about_tab", 4, aboutIntent));
        tabHost.addTab(createTabSpec("help_tab", 4, helpIntent));
        tabHost.addTab(createTabSpec("helpAnswer_tab", 4, helpAnswerIntent));
        tabHost.addTab(createTabSpec("restrict_tab", 4, restrictIntent));
        tabHost.addTab(createTabSpec("feedback_tab", 4, feedbackIntent));
        tabHost.addTab(createTabSpec("msgCenter_tab", 4, msgCenterIntent));
        tabHost.addTab(createTabSpec("msgCenterDetail_tab", 4, msgCenterDetailIntent));
        tabHost.addTab(createTabSpec("subSelect_tab", 4, subSelectIntent));
        tabHost.addTab(createTabSpec("changeNumSuccess_tab", 4, changeNumSuccessIntent));
        tabHost.addTab(createTabSpec("packagesSelect_tab", 4, packagesSelectIntent));
        tabHost.addTab(createTabSpec("changePackageSelect_tab", 4, changePackageSelectIntent));
        tabHost.addTab(createTabSpec("changePackageSuccess_tab", 4, changePackageSuccessIntent));
        tabHost.addTab(createTabSpec("sendApplySms_tab", 4, sendApplySmsIntent));
        tabHost.addTab(createTabSpec("chargeRecord_tab", 4, chargeRecordIntent));
        tabHost.addTab(createTabSpec("chargeDetail_tab", 4, chargeDetailIntent));
        tabHost.addTab(createTabSpec("chargeDetailSuc_tab", 4, chargeDetailSucIntent));
        tabHost.addTab(createTabSpec("logout_tab", 4, logoutIntent));
        tabHost.addTab(createTabSpec("packageDetail_tab", 4, packageDetailIntent));
        tabHost.addTab(createTabSpec("chargeWay_tab", 4, chargeWayIntent));
        tabHost.addTab(createTabSpec("unionCharge_tab", 4, unionChargeIntent));
        tabHost.addTab(createTabSpec("queryShare_tab", 4, queryShareIntent));
        tabHost.addTab(createTabSpec("more_charge", 4, moreChargeIntent));
        tabHost.addTab(createTabSpec("change_sub_detail", 4, changeSubDetailIntent));

        // A launch from the message notification cancels notification id 0, marks the settings
        // button and opens the message center directly. checkState is not run on this path.
        boolean isFromMsg = "msgCenter_tab".equals(getIntent().getStringExtra("tab"));
        if (isFromMsg) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(0);
            settingButton.setChecked(true);
            homeButton.setChecked(false);
            storeButton.setChecked(false);
            msgButton.setChecked(false);
            msgCenterIntent.putExtra("loginModel", loginModel);
            tabHost.setCurrentTabByTag("msgCenter_tab");
        }
        if (loginModel != null) {
            // The in-app updater is created only when getNsversion() returns 0. The static AppInfo
            // fields are set first because ActivityUpdater is constructed right after them.
            if (loginModel.getNsversion() == 0) {
                AppInfo.apkFileName = "ssmn.apk";
                AppInfo.packageName = getPackageName();
                this.updateManager = new ActivityUpdater(MainTabActivity.this, false, updateHandler);
            }
        }
        // The background service is started only when a server URL was saved. It receives this
        // activity and loginModel through static fields that are assigned before startService.
        if (!StringUtil.isEmptyOrNull(serverUrl)) {
            MyService.mainTabActivity = this;
            MyService.loginModel = loginModel;
            startService(new Intent(MainTabActivity.this, MyService.class));
        }

        refreshConfig();
        // Push registration runs on every create. onResume registers again when the "ispush"
        // preference is not true.
        PushManager.startWork(getApplicationContext(), 0,
                PushConfig.getMetaValue(this, "api_key"));
        // Resets the exit flag. If it were left at 1, the next onResume would finish this activity
        // straight away.
        DialogUtil.exitFlag = 0;
        // A forced logout (LoginUtil.quiteLogin) hands on the reason the server gave.
        String blackLogout = getIntent().getStringExtra("black_logout");
        if (!StringUtil.isEmptyOrNull(blackLogout)) {
            Toast.makeText(this, blackLogout, Toast.LENGTH_LONG).show();
        }
    }

    private void refreshConfig() {
        // The config refresh runs off the main thread. It runs on create and again in onResume
        // after onPause saw another app's activity on top.
        new Thread(new ConfigRefreshTask(this)).start();
    }

    public boolean fromHome = false;

    /**
     * Returns true when no send time was saved, or when at least 3 minutes have passed in total.
     */
    private static boolean isSmsWaitOver(Long smsRegSendTime) {
        boolean tip = true;
        if (smsRegSendTime != null) {
            long now = System.currentTimeMillis();
            long sub = now - smsRegSendTime;
            long min = sub / (1000 * 60);
            if (min < 3) {
                tip = false;
            }
        }
        return tip;
    }

    private TabHost.TabSpec createTabSpec(String tag, int icon, Intent intent) {
        // The indicator text is the number turned into a string. Every tab uses the same bg_tabbar
        // drawable.
        return tabHost.newTabSpec(tag).setIndicator((icon + "")
                , getResources().getDrawable(com.fendario.ssmn.R.drawable.bg_tabbar)).setContent(intent);
    }


    // Tab监听器
    @Override
    public void onClick(View v) {
        // When not logged in, the click is not handled as a tab switch. The login screen replaces
        // this activity.
        if (!loggedIn) {
            startActivity(new Intent(this, InputMsisdnActivity.class));
            this.finish();
        } else {
            switch (v.getId()) {
                case com.fendario.ssmn.R.id.radio_button0:
            /* 点击客户端 */
                    homeButton.setChecked(true);
                    storeButton.setChecked(false);
                    settingButton.setChecked(false);
                    msgButton.setChecked(false);
                    selectClientTab();
                    break;
                case com.fendario.ssmn.R.id.radio_button1:
            /* 点击商店 */
                    homeButton.setChecked(false);
                    storeButton.setChecked(true);
                    settingButton.setChecked(false);
                    msgButton.setChecked(false);
                    // The store tab opens only when checkState(false) passes. Otherwise checkState
                    // has already shown the matching dialog, and the store button stays checked.
                    if (checkState(false)) {
                        updateBadges(telCount, msgCount, com.fendario.ssmn.R.drawable.icn_msgrecord);
                        storeIntent.putExtra("loginModel", loginModel);
                        tabHost.setCurrentTabByTag("store_tab");
                    }
                    break;
                case com.fendario.ssmn.R.id.radio_button3:
            /* 点击短信  */
                    homeButton.setChecked(false);
                    storeButton.setChecked(false);
                    settingButton.setChecked(false);
                    msgButton.setChecked(true);
                    showSmsTab();
                    break;
                case com.fendario.ssmn.R.id.radio_button4:
            /* 点击设置 */
                    homeButton.setChecked(false);
                    storeButton.setChecked(false);
                    settingButton.setChecked(true);
                    msgButton.setChecked(false);
                    selectSettingTab(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * SMS is blocked, in this order: when the switch is "0"; when the status is "0" and
     * SMS-while-off is "0"; and when the user type is -1. On success, the SMS badge is cleared and
     * the red icon is shown.
     */
    private void showSmsTab() {
        if (checkState(false)) {
            // loginModel cannot be null here, because checkState returns false for a null model.
            if ("0".equals(loginModel.getSmsSwitch())) {
                Toast.makeText(this, "此项功能正在建设中，敬请期待!", Toast.LENGTH_LONG).show();
            } else if ("0".equals(loginModel.getStatus()) && "0".equals(loginModel.getAllowSMSWhenTurnOff())) {
                Toast.makeText(this, "副号码已关机，不能使用短信功能!", Toast.LENGTH_LONG).show();
            } else if (loginModel.getUserType()==-1)	{
                Toast.makeText(this, "体验用户不能使用短信功能!", Toast.LENGTH_LONG).show();
            } else {
                msgCount = 0;
                updateBadges(telCount, msgCount, com.fendario.ssmn.R.drawable.icn_msgrecord_r);
                smsMainIntent.putExtra("loginModel", loginModel);
                tabHost.setCurrentTabByTag("smsMain_tab");
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs before any branch below, so the onClick login gate always reflects the current
        // state.
        loggedIn = NewbieHelpActivity.checkLogined(this);
        // Set elsewhere through DialogUtil to request an app exit. The rest of onResume still runs
        // after finish().
        if (DialogUtil.exitFlag == 1) {
            finish();
        }
        if (fromHome) {
            refreshConfig();
            System.out.println("从home过来的");
        }
        fromHome = false;
        // A false or missing "ispush" preference means push is not yet confirmed, so registration
        // is retried.
        if (!SharedPreferencesUtil.loadBoolean(getApplicationContext(), "ispush")) {
            PushManager.startWork(getApplicationContext(), 0,
                    PushConfig.getMetaValue(this, "api_key"));
        }
        launchIntent = getIntent();
        // The "tab" extra selects the screen: "4", "2" and "3" open settings, "1" keeps the
        // current tab, "5" opens SMS, and "6" opens the client tab. A null or other value leaves
        // the selection unchanged. With no extras at all, only the home button is checked, with no
        // tab switch.
        if (launchIntent != null && launchIntent.getExtras() != null) {
            String tab = launchIntent.getExtras().getString("tab");
            if ("4".equals(tab)) {
                homeButton.setChecked(false);
                storeButton.setChecked(false);
                settingButton.setChecked(true);
                msgButton.setChecked(false);
                selectSettingTab(false);
            } else if ("1".equals(tab)) {
                // 保持当前Tab
            } else if ("2".equals(tab) || "3".equals(tab)) {
                homeButton.setChecked(false);
                storeButton.setChecked(false);
                settingButton.setChecked(true);
                msgButton.setChecked(false);
                selectSettingTab(false);
            } else if ("5".equals(tab)) {
                homeButton.setChecked(false);
                storeButton.setChecked(false);
                settingButton.setChecked(false);
                msgButton.setChecked(true);
                showSmsTab();
            } else if ("6".equals(tab)) {
                homeButton.setChecked(false);
                storeButton.setChecked(false);
                settingButton.setChecked(false);
                msgButton.setChecked(false);
                selectClientTab();
            }
        } else {
            homeButton.setChecked(true);
            storeButton.setChecked(false);
            settingButton.setChecked(false);
            msgButton.setChecked(false);
        }
        // This is checked after the "tab" switch, so a successful package change always ends on
        // settings, overriding the earlier choice.
        if ("success".equals(getIntent().getStringExtra("change_package"))) {
            homeButton.setChecked(false);
            storeButton.setChecked(false);
            settingButton.setChecked(true);
            msgButton.setChecked(false);
            selectSettingTab(false);
        }
        super.onResume();
    }

    /**
     * The "dial" broadcast is sent every time the client tab is selected, including when it was
     * already showing.
     */
    private void selectClientTab() {
        updateBadges(telCount, msgCount, com.fendario.ssmn.R.drawable.icn_msgrecord);
        clientIntent.putExtra("loginModel", loginModel);
        tabHost.setCurrentTabByTag("client_tab");
        sendBroadcast(new Intent("dial"));
    }

    /**
     * The tel badge is always sent. The SMS badge is sent only when SMS is enabled, so a disabled
     * SMS feature shows no message badge.
     */
    private void updateBadges(int telCount, int msgCount, int icn_msgrecord) {
        PushIcon.sendTelBroadcast(this, telCount, com.fendario.ssmn.R.drawable.icn_callrecord);
        if (loginModel != null && !"0".equals(loginModel.getSmsSwitch())) {
            PushIcon.sendMsgBroadcast(this, msgCount, icn_msgrecord);
        }
    }

    /**
     * 注册推送广播接收器，并在有未读短信时更新短信图标
     */
    void handDialogDisplay(int count) {
        // Registers the push receiver lazily. onPause unregisters it, so it is registered again on
        // the first call after each resume.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("telpush");
            filter.addAction("msgPush");
            registerReceiver(pushCountReceiver, filter);
            receiverRegistered = true;
        }
        int icon = com.fendario.ssmn.R.drawable.icn_msgrecord;
        // The red icon is used while the SMS tab is selected, which keeps it consistent with
        // showSmsTab.
        if (msgButton.isChecked()) {
            icon = com.fendario.ssmn.R.drawable.icn_msgrecord_r;
        }
        // A count of 0 or less leaves both msgCount and the badge unchanged, so clearing happens
        // only in showSmsTab.
        if (loginModel != null && !"0".equals(loginModel.getSmsSwitch()) && count > 0) {
            msgCount = count;
            PushIcon.sendMsgBroadcast(this, count, icon);
        }
    }

    /**
     * isInit is true for a button click and false for navigation driven by the launch intent. The
     * click path rewrites "tab" to "-1", so a later selectSettingTab(false) does not forward the
     * old deep-link extras.
     */
    private void selectSettingTab(boolean isInit) {
        if (checkState(true)) {
            updateBadges(telCount, msgCount, com.fendario.ssmn.R.drawable.icn_msgrecord);
            settingIntent.putExtra("loginModel", loginModel);
            if (!isInit) {
                // Launch extras are forwarded only for the settings-targeting values "4", "2" and
                // "3". Other values leave settingIntent's earlier extras in place.
                if (launchIntent != null && launchIntent.getExtras() != null) {
                    String tab = launchIntent.getExtras().getString("tab");
                    if ("4".equals(tab) || "2".equals(tab) || "3".equals(tab)) {
                        settingIntent.putExtras(launchIntent.getExtras());
                    }
                }
            } else {
                if (launchIntent != null && launchIntent.getExtras() != null) {
                    // getExtras() is called twice here. The value that takes effect is the one
                    // written through the second Bundle and passed back with putExtras.
                    launchIntent.getExtras().putString("tab", "-1");
                    Bundle extras = launchIntent.getExtras();
                    extras.putString("tab", "-1");
                    launchIntent.putExtras(extras);
                    settingIntent.putExtras(extras);
                }
            }
            tabHost.setCurrentTabByTag("set_tab");
        }
    }

    /**
     * 检测副号码状态,如果全部正常,返回true
     */
    private boolean checkState(boolean isGetOrder) {
        // Returns true only when the model exists and no blocking state applies. Every false path
        // either shows a dialog, starts the order query, or logs an unknown user type. An
        // exception is reported and gives false.
        boolean result = false;
        try {
            if (loginModel != null) {
                // When getState() is non-null, all checks apply: trial over, then formally over,
                // then pending ("P") handled by user type. When it is null, only formally-over and
                // pending registered users (type 1) are checked.
                if (loginModel.getState() != null) {
                    if (loginModel.isTestOver()) {
                        testOver(this);
                    } else if (loginModel.isFomalOver()) {
                        showRecycledDialog();
                    } else if ("P".equals(loginModel.getUserStatus())) {
                        if (loginModel.getUserType() == 1) {
                            //注册用户发送注册短信后3分钟内提示正在审核
                            Long smsRegSendTime = SharedPreferencesUtil.loadLong(this, "localRegSendSmsTime");//注册时发送短信的时间
                            // Within 3 minutes of sending the registration SMS, and only while
                            // getSms2Switch() is "0", the user sees a "being reviewed" notice
                            // instead of the re-register prompt.
                            boolean waitOver = isSmsWaitOver(smsRegSendTime);
                            if (waitOver || !"0".equals(loginModel.getSms2Switch())) {
                                showRegisterStatus();
                            } else {
                                new AlertDialog.Builder(this).setTitle("提示")
                                        .setMessage("您的注册请求已经受理，预计3分钟内完成审核，请耐心等候").setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        } else if (loginModel.getUserType() == 0) {
                            Boolean isPaySuccess = SharedPreferencesUtil.loadBoolean(MainTabActivity.this, loginModel.getLoginName() + "paySuccess");
                            // A saved successful payment for this login name that is still pending
                            // means the order did not complete, so the user is directed to
                            // support.
                            if (isPaySuccess) {
                                new AlertDialog.Builder(this).setTitle("提示").setMessage("遇到难题啦，请联系客服4000000000解决！")
                                        .setPositiveButton("呼叫客服",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        dialog.dismiss();
                                                        String url = "tel:" + "4000000000";
                                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                                                        startActivity(intent);
                                                    }
                                                })
                                        .setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                            } else {
                                // Only the settings path (isGetOrder true) queries the order from
                                // the server. The query is asynchronous, so this call still
                                // returns false. Other tabs show the pay-within-hours reminder
                                // instead.
                                if (isGetOrder) {
                                    if (!NetUtil.checkNetOn(this)) {
                                        Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
                                    } else {
                                        final ProgressDialog pd = ProgressDialog.show(MainTabActivity.this, "",
                                                "正在获取数据...", true);
                                        pd.setCancelable(true);
                                        // The handler receives the progress dialog so it can
                                        // dismiss the dialog when the background query reports
                                        // back.
                                        OrderQueryHandler orderQueryHandler = new OrderQueryHandler(MainTabActivity.this, pd);
                                        new Thread(new OrderQueryTask(MainTabActivity.this, orderQueryHandler)).start();
                                    }
                                } else {
                                    new AlertDialog.Builder(this).setTitle("提示")
                                            .setMessage("为避免副号码被收回，请在" + loginModel.getPayTime() + "小时内付款。其他问题请联系客服4000000000解决。")
                                            .setPositiveButton("呼叫客服", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    String url = "tel:" + "4000000000";
                                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                                                    startActivity(intent);
                                                }
                                            })
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                }
                            }
                        } else {
                            Log.e("MainTabActivity", "用户类型错误！");
                        }
                    } else {
                        result = true;
                    }
                } else {
                    if (loginModel.isFomalOver()) {
                        showRecycledDialog();
                    } else if (1 == loginModel.getUserType() && "P".equals(loginModel.getUserStatus())) {
                        Long smsRegSendTime = SharedPreferencesUtil.loadLong(this, "localRegSendSmsTime");
                        boolean waitOver = isSmsWaitOver(smsRegSendTime);
                        if (waitOver || !"0".equals(loginModel.getSms2Switch())) {
                            showRegisterStatus();
                        } else {
                            new AlertDialog.Builder(this).setTitle("提示")
                                    .setMessage("您的注册请求已经受理，预计3分钟内完成审核，请耐心等候")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    } else {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 注册过程中提示正在注册中并添加热线
     */
    private void showRegisterStatus() {
        //点击次数少于2次时提示再次注册，否则提示联系客服
        clickCount = SharedPreferencesUtil.loadInt(
                getApplicationContext(), "clickcount");
        // The saved click count chooses the prompt: below 2 offers re-registration by SMS,
        // otherwise contact support. SmsApplyClickListener counts each re-registration.
        if (clickCount < 2) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("我们没有收到您的注册申请，为避免副号码被收回，请再次注册！")
                    .setPositiveButton("再次注册", new SmsApplyClickListener(this)).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            String messge = "您的注册申请正在处理，如有疑问请联系客服4000000000";
            // When getSms2Switch() is "1", the user is reminded to reply to the order SMS within
            // getPayTime() hours.
            if ("1".equals(loginModel.getSms2Switch())) {
                messge = "为避免副号码被收回，请在" + loginModel.getPayTime() + "小时内回复订购短信；其他问题请联系客服4000000000解决。";
            }
            new AlertDialog.Builder(this).setTitle("提示").setMessage(messge)
                    .setPositiveButton("呼叫客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String url = "tel:" + "4000000000";
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private void showRecycledDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("您没有按时缴费，您的副号码已被收回，请重新注册！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        // A reclaimed number closes the main screen once the dialog is confirmed.
                        // The dialog has no negative button.
                        MainTabActivity.this.finish();
                    }
                }).show();
    }

    public static void testOver(final Activity a) {
        new AlertDialog.Builder(a).setTitle("提示").setMessage("您的体验期已经结束，副号码已经收回，请重新注册使用！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Trial expiry returns to number entry and closes the activity it runs on.
                        Intent intent = new Intent(a, InputMsisdnActivity.class);
                        a.startActivity(intent);
                        a.finish();
                    }
                }).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterPushReceiver();
        // The shared database is closed only here, so it stays open for the whole life of the main
        // screen.
        DbHelper.closeDb();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered on every pause. handDialogDisplay registers the receiver again when it is next
        // called.
        unregisterPushReceiver();
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // If the top task's activity belongs to another package, the user left the app. The next
        // onResume then refreshes the config. getRunningTasks(1) returns at most one entry, and an
        // empty list leaves fromHome unchanged.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        boolean flag = false;
        if (!list.isEmpty()) {
            ActivityManager.RunningTaskInfo info = list.get(0);
            if (!info.topActivity.getPackageName().equals(getPackageName())) {
                flag = true;
            }
        }
        if (flag) {
            fromHome = true;
        }
    }
}
