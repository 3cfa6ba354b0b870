/*
 * Shows the account and package details of the logged-in user and starts the flows for changing
 * package, changing number, charging and viewing charge records. Each onResume reloads the
 * LoginModel from shared preferences, rebuilds the ApplyParameter from it and sets which rows are
 * visible; only after that does it act on a "tab" extra, so the actions it opens already see fresh
 * state. The button handlers check arrears and the network, show a cancelable progress dialog and
 * start a background thread whose handler receives that dialog. loadAvailableSsmn and loadPackages
 * make their requests on the calling thread and return a map whose "resultCode" is "0000", the
 * server's code or "9999".
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.apply.ApplyUtil;
import com.fendario.ssmn.apply.ChangePackageSelectActivity;
import com.fendario.ssmn.apply.ConfirmInputActivity;
import com.fendario.ssmn.apply.PackagesSelectActivity;
import com.fendario.ssmn.apply.SubSelectActivity;
import com.fendario.ssmn.a.AvailableNumberResponse;
import com.fendario.ssmn.a.ChangeConfig;
import com.fendario.ssmn.a.OrderList;
import com.fendario.ssmn.a.OrderRecord;
import com.fendario.ssmn.a.PackageResponse;
import com.fendario.ssmn.a.ProductInfo;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.OweFeeUtil;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.file.SharedPreferencesUtil;
import com.caltario.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 账户详情
 */
public class AccountManagerActivity extends Activity {

    /** 申请参数 */
    ApplyParameter applyParameter = null;
    
    /**
     * Replaced on every onResume from shared preferences; it is null until then, and it keeps its
     * previous value if loading throws.
     */
    LoginModel loginModel;

    /**
     * 获取可以更换的号码列表
     */
    final Map<String, Object> loadAvailableSsmn() {
	// The returned map always has "resultCode"; "resultValue" holds a ChangeConfig only when the
	// code is "0000".
	String responseStr;
	Map<String, Object> map = new HashMap<String, Object>();
	try {
	    Map<String, Object> paramterMap = new HashMap<String, Object>();
	    // The request is keyed by userid, where loadPackages uses the login name.
	    paramterMap.put("userid", loginModel.getUserid());
	    // 发送请求
	    responseStr = ServerApi.sendRequest(AccountManagerActivity.this,
		    ServerApi.getHeaderMap(AccountManagerActivity.this, "getavailablessmn"),
		    paramterMap, "getavailablessmn");
	    // 解析响应
	    AvailableNumberResponse response = (AvailableNumberResponse) ServerApi.getResponse(
		    responseStr, AvailableNumberResponse.class);
	    ResponseHeader header = response.getHeader();
	    // 响应验证
	    ServerApi.headerValidatorNull(AccountManagerActivity.this, header);

	    String resultCode = header.getRcode();

	    // A null rcode takes the success branch, the same as "0000"; any other code is copied over
	    // and no "resultValue" is set.
	    if (resultCode != null && !resultCode.equals("0000")) {
		map.put("resultCode", resultCode);
	    } else {
		ChangeConfig change = response.getBody();
		SsmnClientApi.bodyValidator(change);
		map.put("resultValue", change);
		map.put("resultCode", "0000");
	    }

	} catch (Exception e) {
	    // Any exception while sending, parsing or validating ends here: the code becomes "9999",
	    // and the error is reported and logged.
	    map.put("resultCode", "9999");
	    ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
	    Log.e("AccountManagerActivity", "获取可更换号码异常", e);
	}
	return map;
    }

    /**
     * 切换到号码选择页
     */
    void toSubSelect(ChangeConfig ssmnBody) {
	// Opened from the settings tab for user type 0 this is an activity of its own, not the main
	// screen's tab: the numbers then open as an activity, as the settings tab opens them.
	MainTabActivity mainTab = (MainTabActivity) getParent();
	// The tab's shared intent is reused, so the extras put below reach the tab's screen when the
	// tab is switched to.
	Intent intent = mainTab != null ? mainTab.subSelectIntent : new Intent(this, SubSelectActivity.class);
	intent.putExtra("loginModel", loginModel);
	intent.putExtra("parameter", applyParameter);
	// With a null body, any "ssmnbody" already on a reused tab intent is left as it was.
	if (ssmnBody != null) {
	    intent.putExtra("ssmnbody", ssmnBody);
	}
	if (mainTab != null) {
	    mainTab.tabHost.setCurrentTabByTag("subSelect_tab");
	} else {
	    startActivity(intent);
	}
    }

    /**
     * 获取可更换套餐列表
     */
    final Map<String, Object> loadPackages() {
	// The map starts empty but is replaced by queryOrder's result, so that call's keys carry into
	// the rest of this method.
	Map<String, Object> map = new HashMap<String, Object>();

	try {

	    map = ServerApi.queryOrder(AccountManagerActivity.this, loginModel.getUserid(),
		    loginModel.getLoginName());
	    // 存在类型为4、状态为1的订单，不再往下执行
	    if ("0000".equals(map.get("resultCode"))) {
		// Any order with type 4 and state 1 stops the package request; the method returns code
		// "2015" without querying packages.
		for (OrderRecord record : ((OrderList) map.get("resultValue")).getOrders()) {
		    if (record.getType() == 4
			    && record.getState() == 1) {
			map.put("resultCode", "2015");

			return map;
		    }
		}
	    }

	    Map<String, Object> paramterMap = new HashMap<String, Object>();

	    paramterMap.put("msisdn", loginModel.getLoginName());
	    // 发送请求
	    String responseStr = ServerApi.sendRequest(AccountManagerActivity.this,
		    ServerApi.getHeaderMap(AccountManagerActivity.this, "getpackage"), paramterMap,
		    "getpackage");
	    // 接收并解析返回参数
	    PackageResponse response = (PackageResponse) ServerApi.getResponse(responseStr,
		    PackageResponse.class);
	    ResponseHeader header = response.getHeader();

	    ServerApi.headerValidatorNull(AccountManagerActivity.this, header);

	    String resultCode = header.getRcode();

	    // Same result rule as loadAvailableSsmn: a null code counts as success, and any code other
	    // than "0000" is copied without a package list.
	    if (resultCode != null && !resultCode.equals("0000")) {
		map.put("resultCode", resultCode);
	    } else {
		ArrayList<ProductInfo> productList = response.getBody();
		SsmnClientApi.bodyValidator(productList);
		map.put("resultValue", productList);
		map.put("resultCode", "0000");
	    }
	} catch (Exception e) {

	    // Any failure, including in the order query or the loop above, gives "9999" and is
	    // reported and logged.
	    map.put("resultCode", "9999");
	    ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
	    Log.e("AccountManagerActivity", "获取可更换套餐异常", e);
	}

	return map;
    }

    /**
     * 按用户类型和状态进入套餐选择
     */
    void toChangePackages() {
	// User type 0 with state 5 goes to PackagesSelectActivity when ownopen is 1, and otherwise
	// gets a dialog offering to apply by SMS. Any other type or state, including a null state,
	// goes to ChangePackageSelectActivity.
	if (loginModel.getUserType() == 0 && loginModel.getState() != null
		&& loginModel.getState().intValue() == 5) {
	    if (1 == loginModel.getOwnopen()) {
		Intent intent = new Intent(this, PackagesSelectActivity.class);
		intent.putExtra("loginModel", loginModel);
		intent.putExtra("parameter", applyParameter);
		startActivity(intent);
	    } else {
		new AlertDialog.Builder(this).setTitle("提示")
			.setMessage("发短信申请更换为话费支付套餐，每月手机代付费。")
			.setPositiveButton("确定", new AccountManagerConfigClickListener(this))
			.setNegativeButton("取消", new AccountManagerDismissListener(this)).show();
	    }
	} else {
	    Intent intent = new Intent(this, ChangePackageSelectActivity.class);
	    intent.putExtra("loginModel", loginModel);
	    // Copies every extra left in this screen's intent into the next one; nothing when it has
	    // none.
	    intent.putExtras(getIntent());
	    intent.putExtra("parameter", applyParameter);
	    startActivity(intent);
	    // This screen is finished after the next one starts, so back from there does not return
	    // here.
	    finish();
	}
    }

    /**
     * 更换号码
     */
    public void getSubList() {
	// Without a network the user only gets a toast; no dialog is shown and no thread is started.
	if (!NetUtil.checkNetOn(AccountManagerActivity.this)) {
	    Toast.makeText(AccountManagerActivity.this, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
	} else {
	    ProgressDialog dialog = ProgressDialog.show(AccountManagerActivity.this, "", "正在获取数据...",
		    true);
	    dialog.setCancelable(true);
	    // 处理器 获取号码列表回调
	    AccountListHandler getSubListHandler = new AccountListHandler(AccountManagerActivity.this, dialog);

	    // 查询号码列表线程
	    new ConfirmInputActivity().getSubListThread(getSubListHandler, this, applyParameter);
	}

    }

    /**
     * 更换套餐
     */
    public void onChangePackages(View v) {
	// Type 12 and the chosen number are set before any branch, so applyParameter changes even when
	// only the contact dialog is shown.
	applyParameter.setType(12);
	applyParameter.setChooseNum(loginModel.getSubnumber());
	// Only user type 0 continues; every other type sees the contact dialog and nothing else.
	if (loginModel.getUserType() != 0) {
	    new AlertDialog.Builder(AccountManagerActivity.this).setTitle("")
		    .setMessage("更换套餐请联系客服\n4001234567\n感谢您对我们的支持")
		    .setNeutralButton("确定", new AccountManagerNoOpListener(this)).show();
	    return;
	}
	// Arrears are checked before the network, so a user in arrears gets the fee notice even when
	// offline.
	if (OweFeeUtil.isOweFee(loginModel)) {
	    OweFeeUtil.oweFeeNotice(AccountManagerActivity.this, loginModel);
	} else {
	    if (!NetUtil.checkNetOn(AccountManagerActivity.this)) {
		Toast.makeText(AccountManagerActivity.this, "网络连接失败，请设置网络！", Toast.LENGTH_LONG)
			.show();
	    } else {
		ProgressDialog dialog = ProgressDialog.show(AccountManagerActivity.this, "",
			"正在获取数据...", true);
		dialog.setCancelable(true);

		// 处理器
		AccountManagerPackagesHandler handler = new AccountManagerPackagesHandler(this, dialog);
		// 开启通信线程
		new Thread(new AccountManagerFetchTask(this, handler)).start();
	    }
	}
    }

    public void onChangeSub(View v) {
	// Arrears block the number change before applyParameter is touched.
	if (OweFeeUtil.isOweFee(loginModel)) {
	    OweFeeUtil.oweFeeNotice(AccountManagerActivity.this, loginModel);
	} else {

	    applyParameter.setType(3);

	    // A null or empty message from the login model is replaced by a default text, so later
	    // screens always have one to show.
	    if (!StringUtil.isEmptyOrNull(loginModel.getNoEnableNumMsg())) {
		applyParameter.setNoEnableNumMsg(loginModel.getNoEnableNumMsg());
	    } else {
		applyParameter.setNoEnableNumMsg("尊敬的用户您好，目前号码库中暂无号码可选，请您24小时后再试。如需联系客服解决，请拨打4001234567。感谢您对我们的支持！");
	    }
	    // With a known state the account is queried first on a thread; with a null state it goes
	    // straight to getSubList, which does its own network check.
	    if (loginModel.getState() != null) {
		if (!NetUtil.checkNetOn(AccountManagerActivity.this)) {
		    Toast.makeText(AccountManagerActivity.this, "网络连接失败，请设置网络！",
			    Toast.LENGTH_LONG).show();
		} else {
		    ProgressDialog dialog = ProgressDialog.show(AccountManagerActivity.this, "",
			    "正在获取数据...", true);
		    dialog.setCancelable(true);

		    // 处理器
		    AccountQueryHandler handler = new AccountQueryHandler(this, dialog);
		    // 开启通信线程
		    new Thread(new AccountInfoRunnable(
			    this, handler)).start();

		}
	    } else {
		getSubList();
	    }
	}
    }

    public void onCharge(View v) {
	// Starts the dialog and the thread directly; the handler is given the dialog.
	ProgressDialog dialog = ProgressDialog.show(AccountManagerActivity.this, "", "正在获取数据...",
		true);
	dialog.setCancelable(true);

	// 处理器
	AccountManagerChargeWayHandler handler = new AccountManagerChargeWayHandler(this, dialog);
	// 开启通信线程
	new Thread(new AccountMessageRunnable(
		this, handler)).start();
    }

    /**
     * 充值记录
     * 
     * @param v
     */
    public void onChargeRecord(View v) {
	Intent intent = new Intent(AccountManagerActivity.this, ChargeRecordActivity.class);
	intent.putExtra("loginModel", loginModel);
	intent.putExtra("parameter", applyParameter);
	startActivity(intent);
	// This screen is finished after ChargeRecordActivity starts.
	finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// requestWindowFeature has to come before setContentView, or Android throws.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.accountmanager);

	// 当Activity不在前台，连续终端10分钟，结束session
	StatService.setSessionTimeOut(10 * 60);

	((TextView) findViewById(R.id.textViewTitle)).setText("账户详情");
    }

    @Override
    public void onDestroy() {
	super.onDestroy();
	DbHelper.closeDb();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Only the first back event goes to toBack and finishes; repeated events go to the default
	// handling.
	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
	    toBack();
	    return true;
	} else {
	    return super.onKeyDown(keyCode, event);
	}
    }

    @Override
    protected void onPause() {
	super.onPause();
	Log.i("账户管理onPause", "账户管理onPause");
	StatService.onPause(this);
    }

    @Override
    protected void onResume() {
	super.onResume();
	StatService.onResume(this);

	try {
	    // 取得保存的用户信息
	    loginModel = (LoginModel) SharedPreferencesUtil.LoadData(
		    AccountManagerActivity.this.getApplicationContext(), "loginModel");

	} catch (Exception e) {
	    e.printStackTrace();
	}

	// With no login model, no fields are filled in and applyParameter is not rebuilt, but the
	// "tab" extra below is still handled.
	if (loginModel != null) {
	    applyParameter = new ApplyParameter();
	    applyParameter.setMsisdn(loginModel.getLoginName());
	    applyParameter.setConfirm(loginModel.getPassWord());
	    applyParameter.setPayflag(loginModel.getPayflag());
	    applyParameter.setPayTime(loginModel.getPayTime());
	    applyParameter.setOwnopen(loginModel.getOwnopen());
	    applyParameter.setAlipayopen(loginModel.getAlipayopen());
	    applyParameter.setUnionpayopen(loginModel.getUnionpayopen());
	    // opensale is 1 whenever a state is present and 0 otherwise.
	    Integer opensale = 0;
	    if(loginModel.getState() != null){
		opensale = 1;
	    }
	    applyParameter.setOpensale(opensale);
	    TextView packagesType = (TextView) findViewById(R.id.tv_packagesType);
	    // Concatenating with "" turns a null package name into the text "null" rather than
	    // failing.
	    if (loginModel.getState() != null && loginModel.getUserType() == 0) {
		packagesType.setText(loginModel.getPkgname() + "");
	    } else {
		packagesType.setText(loginModel.getPackageName() + "");
	    }
	    
	    TextView packagesTypeTitle = (TextView) findViewById(R.id.tv_packagesType_name);
	    
	    packagesTypeTitle.setText("当前套餐");

	    RelativeLayout packagesTimeLayout = (RelativeLayout) findViewById(R.id.layout_packagetime);
	    // A null or empty charge time hides the row; otherwise the yyyyMMddHHmmss value is shown
	    // as a yyyy-MM-dd date.
	    if (loginModel.getChargetime() != null && !"".equals(loginModel.getChargetime())) {

		packagesTimeLayout.setVisibility(View.VISIBLE);
		TextView packagesTime = (TextView) findViewById(R.id.tv_packagetime);
		packagesTime.setText(ApplyUtil.dataFormat("yyyyMMddHHmmss", "yyyy-MM-dd",
			loginModel.getChargetime()));
	    } else {
		packagesTimeLayout.setVisibility(View.GONE);
	    }
	    
	    
	    RelativeLayout nextPackageLayout = (RelativeLayout) findViewById(R.id.layout_nextpackage);
	    if (loginModel.getNextpkgname() != null && !"".equals(loginModel.getNextpkgname())) {

		nextPackageLayout.setVisibility(View.VISIBLE);
		TextView nextPackage = (TextView) findViewById(R.id.tv_nextpackage);
		nextPackage.setText(loginModel.getNextpkgname() + "");
	    } else {
		nextPackageLayout.setVisibility(View.GONE);
	    }
	 
	    RelativeLayout nextPackageTimeLayout = (RelativeLayout) findViewById(R.id.layout_nextpackagetime);
	    if (loginModel.getNextchargetime() != null && !"".equals(loginModel.getNextchargetime())) {

		nextPackageTimeLayout.setVisibility(View.VISIBLE);
		TextView nextPackagetime = (TextView) findViewById(R.id.tv_nextpackagetime);
		nextPackagetime.setText(ApplyUtil.dataFormat("yyyyMMddHHmmss", "yyyy-MM-dd",
			loginModel.getNextchargetime()));
	    } else {
		nextPackageTimeLayout.setVisibility(View.GONE);
	    }

	    // These rules run after the per-field checks above, so where they set visibility they
	    // override them. Type 0 with state 5 always shows the change row and hides the
	    // next-package rows. Other type 0 users show the change row only when ownopen is 1, and
	    // their other rows stay as set above. Any other type also hides all three time and
	    // next-package rows and renames the title.
	    RelativeLayout changePackagesLayout = (RelativeLayout) findViewById(R.id.layout_changePackages);
	    if(loginModel.getState() != null){
		if(loginModel.getUserType() == 0 && loginModel.getState().intValue() == 5){
		    changePackagesLayout.setVisibility(View.VISIBLE);
		    nextPackageLayout.setVisibility(View.GONE);
		    nextPackageTimeLayout.setVisibility(View.GONE);
		}else if(loginModel.getUserType() == 0){
		    if (1 == loginModel.getOwnopen()) {
			changePackagesLayout.setVisibility(View.VISIBLE);
		    } else {
			changePackagesLayout.setVisibility(View.GONE);
		    }
		    
		}else{
		    if (1 == loginModel.getOwnopen()) {
			changePackagesLayout.setVisibility(View.VISIBLE);
		    } else {
			changePackagesLayout.setVisibility(View.GONE);
		    }
		    
		    
		    packagesTypeTitle.setText("套餐类型");
		    packagesTimeLayout.setVisibility(View.GONE);
		    nextPackageLayout.setVisibility(View.GONE);
		    nextPackageTimeLayout.setVisibility(View.GONE);
		}
	    }else{
		
		// A null state also replaces the package text set earlier and hides the three time and
		// next-package rows.
		packagesTypeTitle.setText("套餐类型");
		
		if (1 == loginModel.getOwnopen()) {
		    changePackagesLayout.setVisibility(View.VISIBLE);
		} else {
		    changePackagesLayout.setVisibility(View.GONE);
		}
		

		packagesTimeLayout.setVisibility(View.GONE);
		nextPackageLayout.setVisibility(View.GONE);
		nextPackageTimeLayout.setVisibility(View.GONE);
		
		packagesType.setText("话费支付");
		

	    }
	    
	    
	    TextView chargeTextView = (TextView) findViewById(R.id.change_text);
	    // The button label depends only on state 5, not on the user type.
	    if(loginModel.getState() != null && loginModel.getState().intValue() == 5){
		chargeTextView.setText("付费开通");
	    }else{
		chargeTextView.setText("更换套餐");
	    }
	}

	// Reached even when loginModel is null.
	Intent intent = getIntent();
	// The "tab" extra starts an action right away: "4" opens the package change, "2" or "3" opens
	// charge ways. The extra is removed once read, so the action opens only once per request.
	if (intent != null && intent.getExtras() != null) {
	    String tabTag = intent.getExtras().getString("tab");
	    intent.removeExtra("tab");
	    if ("4".equals(tabTag)) {
		// A null view is passed because neither onChangePackages nor onCharge reads its argument.
		onChangePackages(null);
	    } else if ("2".equals(tabTag) || "3".equals(tabTag)) {
		onCharge(null);
	    }
	}
    }

    /**
     * back
     */
    public void toBack() {
	finish();
    }

    /**
     * 返回上一个Activity
     * 
     */
    public void toBack(View v) {
	// The back key and the back button share one path, so both just finish this screen.
	toBack();
    }

}
