/*
 * Shows the fee and agreement screen for a chosen number and package, then drives payment for the
 * flows marked by applyInfo's type: 1 registration, 5 card activation and 12 package change.
 * onResume refills the views from the launching intent, and the back key goes through handleBack.
 * requestPay either reuses a held resultMap or starts a background request with a callback.
 * handleResult takes tn and orderId from the server body and passes them to UnionPay or Alipay
 * according to the static payType, or auto-logs in for activation. The payment outcome returns
 * through onActivityResult, which notifies the server and continues the flow.
 */
package com.fendario.ssmn.apply;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.alipay.AliPayHelper;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.message.ServiceProduct;
import com.fendario.ssmn.a.PayBody;
import com.fendario.ssmn.a.ProductInfo;
import com.fendario.ssmn.a.TnBody;
import com.fendario.ssmn.pay.UnionPayHelper;
import com.fendario.ssmn.util.IdentityChecker;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.text.StringUtil;

import java.util.Map;

/**
 * 资费&协议Activity
 */
public class PackageDetailActivity extends Activity {
	/**
	 * Static, so all instances share it; handleResult reads it to pick the payment SDK: 1 for
	 * UnionPay, 2 for Alipay, and any other value starts no payment.
	 */
	static int payType;// 支付方式
	int packageType = 1;// 选择的套餐类型
	ApplyParameter applyInfo;
	LoginModel loginModel;
	String orderId;
	/**
	 * Set only when handleResult processes a 0000 result outside activation, so handleBack treats
	 * a non-null value as an order placed but not yet paid.
	 */
	String tn;//银联订单号
	
	/**
	 * Last server response, read by key resultCode and resultValue; handleResult also passes it to
	 * the replace-package confirm dialog.
	 */
	Map<String, Object> resultMap;
	
	/**
	 * 检查网络后发起支付，已有可用结果时直接处理
	 */
	static void requestPay(PackageDetailActivity activity, Integer payway) {
		// Nothing is sent without a network; the payway is stored on applyInfo only once the
		// network check passes.
		if (!NetUtil.checkNetOn(activity)) {
			Toast.makeText(activity.getApplicationContext(), "网络连接失败，请设置网络！", Toast.LENGTH_SHORT).show();
		} else {
			activity.applyInfo.setPayway(payway);
			// `&&` binds tighter than `||`, so a stored 0000, or 2015 during a package change, is
			// handled at once with no new request; e.g. 2015 with type 1 falls through and
			// requests again.
			if (activity.resultMap != null) {
				String resultCode = (String) activity.resultMap.get("resultCode");
				if (resultCode != null && ("0000".equals(resultCode)
						|| "2015".equals(resultCode) && activity.applyInfo.getType() == 12)) {
					activity.handleResult(resultCode);
					return;
				}
			}
			// Activation shows a processing message, and other flows wait for a transaction
			// number; the dialog and the activity both go to the callback that the worker thread
			// is given.
			ProgressDialog pd = ProgressDialog.show(activity, null,
					activity.applyInfo.getType() == 5 ? "正在处理中..." : "正在获取交易流水号...", true);
			pd.setCancelable(true);
			PayDialogCallback callback = new PayDialogCallback(activity, pd);
			new Thread(new PayRequestRunnable(activity, callback)).start();
		}
	}
	
	/**
	 * Acts on a server resultCode. On 0000 it reads resultValue from resultMap, whose class
	 * depends on the flow, and starts payment. Code 2010 in registration, 2015 in a package change
	 * and 2021 get their own handling, and any other code toasts the server diagnostic. Expects
	 * resultMap to hold the response for this code.
	 */
	final void handleResult(String resultCode) {
        if ("0000".equals(resultCode)) {
        	if (applyInfo.getType() == 12) {
				Map<String, Object> map = resultMap;
    			TnBody tnBody = (TnBody)map.get("resultValue");
    			tn = tnBody.getTn();//银联订单号
    			orderId = tnBody.getOrderid();//交易号
			} else if(applyInfo.getType() != 5){
				Map<String, Object> map = resultMap;
				PayBody payBody = (PayBody) map.get("resultValue");
				tn = payBody.getTn();//银联订单号
				orderId = payBody.getOrderid();//交易号
			}
        	// Activation charges nothing here; a success logs the user in with the activated
        	// msisdn instead.
        	if(applyInfo.getType() == 5){
        		//激活卡自动登录
        		new AutoLoginHelper(this,null,applyInfo.getMsisdn()).autoLogin();
        	} else {
        		// 此处的tn应为支付宝，银联统一下单方返回的交易流水号
            	if (payType == 1) {
    				//银联
    				UnionPayHelper.startPay(this, tn, applyInfo.getPayflag());
    			} else if (payType == 2) {
    				//支付宝
    				applyInfo.setOrderid(orderId);
    				// Alipay's result routes on pay_req, as when the charge-way screen pays this order.
    				applyInfo.setPay_req(2);
    				AliPayHelper helper = new AliPayHelper();
    				helper.aliPay(this, tn, applyInfo, loginModel);
    			}
        	}
		} else {
			// In registration, 2010 marks every list entry equal to the chosen sub number as used,
			// then reopens number selection with the updated applyInfo and closes this screen.
			if(applyInfo.getType() == 1 && "2010".equals(resultCode)){
				for (SubNumItem subNum : applyInfo.getSubList()) {
					if(subNum.getSubNum().equals(applyInfo.getChooseNum())){
						subNum.setUsed(true);
					}
				}
				Intent intent = new Intent(this, SubSelectActivity.class);
				intent.putExtra("parameter", applyInfo);
				startActivity(intent);
				finish();
				return;
			}
			// The confirm listener gets resultMap, so the stored response can still complete the
			// payment for the package already changed.
			if("2015".equals(resultCode) && applyInfo.getType() == 12){
				new AlertDialog.Builder(this)
				.setTitle("提示").setMessage("您已经更换过套餐，不能再更换其他套餐，点击确定完成套餐的支付！")
				.setPositiveButton("确定", new ReplacePackageConfirmListener(this,resultMap))
				.setNegativeButton("取消", new ReplacePackageCancelListener(this)).show();
			} else if ("2021".equals(resultCode)) {
				// Code 2021 also leaves the flow and returns to the start page after the toast.
				Toast.makeText(this, ServerApi.getDiagnostic(resultCode), Toast.LENGTH_SHORT).show();
				ApplyUtil.toStartPage(this);
			} else {
				Toast.makeText(getApplicationContext(), ServerApi.getDiagnostic(resultCode), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 支付提醒 
	 */
	private void showPayReminder(){
		// Hours come from applyInfo first, then loginModel, then 24; e.g. an empty applyInfo value
		// and a loginModel value of "48" give a 48-hour message.
		String payTime;
		if(!StringUtil.isEmptyOrNull(applyInfo.getPayTime())){
			 payTime = applyInfo.getPayTime();
		} else if (loginModel != null && !StringUtil.isEmptyOrNull(loginModel.getPayTime())){
			payTime = loginModel.getPayTime();
		} else  {
			payTime = "24";
		}
		//支付提醒
		new AlertDialog.Builder(PackageDetailActivity.this).setTitle("提示").setCancelable(false)
		.setMessage("付款以后才能使用副号码哦！点击‘现在付款’完成支付；点击‘暂不付款’则" + payTime + "小时后副号码将被收回")
		.setPositiveButton("现在付款", new PayNowListener(this))
		.setNegativeButton("暂不付款", new PayLaterListener(this)).show();
	}
	
	/**
	 * 返回处理，已下单未付款时弹出支付提醒
	 */
	final void handleBack(){
		// A pending order blocks leaving and offers payment; otherwise back returns to the screen
		// that fits the flow.
		if(tn != null){
			showPayReminder();
		} else {
			if(applyInfo.getType() == 1){//注册
					Intent intent;
					// When ownopen is 0, registration returns to number selection and skips the
					// package list.
					if(applyInfo.getOwnopen() == 0){//区域开关关闭
						intent = new Intent(this, SubSelectActivity.class).putExtra(
								"parameter",applyInfo);
						startActivity(intent);
						finish();
					} else {
						intent = new Intent(this,PackagesSelectActivity.class).putExtra(
								"parameter",applyInfo);
						startActivity(intent);
						finish();
					}
			} else if (applyInfo.getType() == 12){//更换基本资费
				// Inside the tab host it updates the package-list tab's intent before switching to
				// it; used standalone it just closes.
				MainTabActivity parent = (MainTabActivity) getParent();
				if(parent != null){
					parent.packagesSelectIntent.putExtra("loginModel", loginModel);
					parent.packagesSelectIntent.putExtra("parameter", applyInfo);
					parent.tabHost.setCurrentTabByTag("packagesSelect_tab");
				} else {
					finish();
				}
			} else if(applyInfo.getType() == 5){//激活卡
				Intent intent = new Intent(this, SubSelectActivity.class).putExtra(
						"parameter",applyInfo);
				// Activation carries pkgperiod back so the previous screen keeps the period; it
				// defaults to 0 when absent.
				intent.putExtra("pkgperiod", getIntent().getIntExtra("pkgperiod",0));
				startActivity(intent);
				finish();
			}
		}
	}
	
	/**
	 * 通过申请短信办理，更换基本资费时先取短信配置
	 */
	static void sendApplySms(PackageDetailActivity activity) {
		// Payway 0 marks the SMS route. A package change gets its SMS settings through a new
		// PackagesSelectActivity object, which uses this activity as its context and tab-host
		// parent.
		activity.applyInfo.setPayway(0);
		if (activity.applyInfo.getType() == 12) {
			new PackagesSelectActivity().serviceConfigFromLocal(activity.loginModel, activity.applyInfo, activity);
		} else {
			Intent intent = new Intent(activity.getApplicationContext(), SendApplySmsActivity.class);
			intent.putExtra("parameter", activity.applyInfo);
			activity.startActivity(intent);
			activity.finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only pay_result values success, fail and cancel, compared without case, lead to any
		// action.
		if (data != null) {
			Bundle bundle = data.getExtras();
			String str = bundle.getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				// A failed server notice is only reported; the follow-up steps still run.
				if (!ServerApi.payNotice(this,orderId)) {
					ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, new Exception("订单号" + orderId + "通知中央接口支付成功失败"));
				}
				if(applyInfo.getType() == 1){//注册用户支付成功后
					// After registration is paid, an identity check runs for the main number.
					new IdentityChecker(this, applyInfo.getMsisdn()).checkIdentityThread(new IdentityCheckCallback(this));
				} else if (applyInfo.getType() == 12) {//更换套餐
					ProgressDialog pd = ProgressDialog.show(this, null, "处理中...", true);
					pd.setCancelable(true);
					// A package change reloads the number's info in the background with a
					// cancelable progress dialog.
					new AutoLoginHelper(this,null,applyInfo.getMsisdn()).getNumInfoThread(new NumInfoCallback(this,pd));
				}
			} else if (str.equalsIgnoreCase("fail")) {
				UnionPayHelper.dealPayFail(this, tn, applyInfo.getPayflag());
			} else if (str.equalsIgnoreCase("cancel")) {
				// A cancelled payment leaves the order pending, so the reminder offers to pay
				// again.
				showPayReminder();
			}
		}
	}
	
	private View.OnClickListener clickListener = new ButtonClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// applyInfo has to be read before setContentView, because activation uses a separate
		// layout with different view ids.
		applyInfo = (ApplyParameter) getIntent().getSerializableExtra("parameter");
		if(applyInfo.getType() == 5){
			setContentView(R.layout.active_detail);
		} else {
			setContentView(R.layout.package_detail);
		}
		//统计用户使用时长及详情-S
		StatService.setSessionTimeOut(600);
		//统计用户使用时长及详情-E
		((Button)findViewById(R.id.btn_back)).setOnClickListener(clickListener);
		((Button)findViewById(R.id.pay)).setOnClickListener(clickListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Both extras are read again on every resume, so the views always reflect the launching
		// intent.
		applyInfo = (ApplyParameter)getIntent().getSerializableExtra("parameter");
		loginModel = (LoginModel) getIntent().getSerializableExtra("loginModel");
		TextView tvTitle = (TextView) findViewById(R.id.textViewTitle);
		if(1 == applyInfo.getType()){
			tvTitle.setText("注册");
		} else if (5 == applyInfo.getType()){
			tvTitle.setText("激活卡");
		} else {
			tvTitle.setText("更换套餐");
		}
		if(applyInfo.getType() == 5){//激活卡
			TextView msisdn = (TextView)findViewById(R.id.msisdn);
			TextView subnum = (TextView)findViewById(R.id.subnum);
			TextView pkgperiod = (TextView)findViewById(R.id.pkgperiod);
			msisdn.setText(applyInfo.getMsisdn());
			subnum.setText(applyInfo.getChooseNum());
			pkgperiod.setText(getIntent().getIntExtra("pkgperiod",0)+"个月");
		} else {
			TextView ssmnnum = (TextView) findViewById(R.id.ssmnnum);
			TextView tv_package = (TextView)findViewById(R.id.packageinfo);
			TextView spePrice = (TextView)findViewById(R.id.spePrice);
			TextView packageprice = (TextView)findViewById(R.id.packageprice);
			TextView price = (TextView)findViewById(R.id.price);
			TextView notice = (TextView)findViewById(R.id.notice);
			ssmnnum.setText(applyInfo.getChooseNum());
			if(applyInfo.getIsremote() == 1){
				notice.setText(""+applyInfo.getRemotetips2());
			} else {
				notice.setText("温馨提示：请在"+applyInfo.getPayTime()+"小时内完成支付，避免您的副号码被收回。");
			}
			// Opensale 1 uses the central ProductInfo list with numeric prices; other values use
			// ServiceProduct, whose price is shown as given. Both are indexed by choosePackages.
			if(applyInfo.getOpensale().intValue() == 1){
				if(applyInfo.getCentralPackagesList() != null){
					ProductInfo packageInfo = (ProductInfo) applyInfo.getCentralPackagesList().get(applyInfo.getChoosePackages());
					// With a special price the row shows both parts and their sum; e.g. 500 and
					// 1500 show getPrice(2000) as the total.
					if(applyInfo.getSpePrice() != null && applyInfo.isSpecal()){
						long spePriceValue = applyInfo.getSpePrice();
						long packPrice = packageInfo.getPrice();
						String spePriceStr = ApplyUtil.getPrice(spePriceValue);
						String pkgPrice = ApplyUtil.getPrice(packPrice);
						String priceStr = ApplyUtil.getPrice(spePriceValue+packPrice);
						spePrice.setText(spePriceStr+"元");
						packageprice.setText(pkgPrice + "元");
						price.setText(priceStr + "元");
					} else {
						// With no special price, the two breakdown rows are hidden and the total
						// is the package price alone.
						RelativeLayout specialPrice = (RelativeLayout) findViewById(R.id.speView);
						RelativeLayout packageView = (RelativeLayout) findViewById(R.id.packView);
						specialPrice.setVisibility(View.GONE);
						packageView.setVisibility(View.GONE);
						String pkgPrice = ApplyUtil.getPrice(packageInfo.getPrice());
						price.setText(pkgPrice+"元");
					}
					packageType = packageInfo.getType();
					tv_package.setText(packageInfo.getName());
				} else {
					Log.i("tv_package","套餐列表为空");
				}
			} else {
				if(applyInfo.getPackagesList() != null){
					ServiceProduct packageInfo = (ServiceProduct) applyInfo.getPackagesList().get(applyInfo.getChoosePackages());
					packageType = packageInfo.getType();
					tv_package.setText(packageInfo.getName()+"，"+packageInfo.getPrice());
					price.setText(packageInfo.getPrice());
				} else {
					Log.i("tv_package","套餐列表为空");
				}
			}
		}
	}

	
}
