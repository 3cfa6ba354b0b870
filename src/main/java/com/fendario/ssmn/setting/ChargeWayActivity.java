/*
 * Lets the user pick a payment channel, obtains a trade number from the server, and passes it to
 * UnionPayHelper (payType 1) or AliPayHelper (payType 2). onResume reloads parameter, loginModel
 * and selectedSubIndex from the intent and shows only the channel layouts whose open flags are 1.
 * The click listener and background tasks call back into the static helpers here, passing this
 * activity. Results travel as maps holding resultCode and resultValue. chargeResult keeps an
 * earlier result, so unionpayCk can reuse a 0000 (or a 2015 for type 12) without a new request.
 * onActivityResult then acts on the payment control's success, fail or cancel string.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.apply.ApplyUtil;
import com.fendario.ssmn.apply.AutoLoginHelper;
import com.fendario.ssmn.apply.PackageDetailActivity;
import com.fendario.ssmn.apply.SubNumItem;
import com.fendario.ssmn.apply.SubSelectActivity;
import com.fendario.ssmn.a.AmountBody;
import com.fendario.ssmn.a.AmountResponse;
import com.fendario.ssmn.a.PayBody;
import com.fendario.ssmn.a.PayResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.a.TnBody;
import com.fendario.ssmn.alipay.AliPayHelper;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.pay.UnionPayHelper;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.IdentityChecker;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ChargeWayActivity extends Activity {

	private TextView titleView;
	
	/**
	 * Cached result map read by unionpayCk and handleChargeResult; while it is null, unionpayCk
	 * always starts a new submit task.
	 */
	Map<String,Object> chargeResult;
	
	RelativeLayout aliPayLayout;
	RelativeLayout unionPayLayout;
	CheckBox aliPayCheck;
	CheckBox unionPayCheck;
	/**
	 * Open flags copied from parameter in onResume, where 1 shows the matching layout and 0 hides
	 * it; with both at 0 no branch matches and visibility stays as the layout defines it.
	 */
	int aliPayOpen;
	int unionPayOpen;
	
	/**
	 * Index into parameter.getSubList() read from the intent; handleChangeSubResult indexes with
	 * it for codes 3003 and 2010, so it must be a valid index there rather than the -1 default.
	 */
	int selectedSubIndex = -1;
	
	LoginModel loginModel;
	ApplyParameter parameter;
	
	private View.OnClickListener clickListener = new ChargeWayClickListener(this);
	
	//tn 支付参数  orderId 本系统生成的订单号
	String tradeNo;
	String orderId;
	
	/**
	 * 1 selects UnionPayHelper and 2 selects AliPayHelper; with any other value a 0000 result
	 * starts no payment. requestChangeSub also sends it as payway.
	 */
	int payType;
	
	/**
	 * No-argument constructor the platform uses when it creates the activity; the fields are then
	 * filled in onResume.
	 */
	public ChargeWayActivity(){}
	
	/**
	 * Sets the three fields directly, but if this instance is resumed, onResume overwrites
	 * parameter and loginModel from the intent.
	 */
	public ChargeWayActivity(LoginModel loginModel,ApplyParameter parameter,int payType) {
		this.loginModel = loginModel;
		this.parameter = parameter;
		this.payType = payType;
	}
	
	
	/**
	 * 提交充值
	 */
	final Map<String,Object> requestCharge(){
		Map<String,Object> result = new HashMap<String, Object>();
		try{
			Map<String, Object> bodyMap = new HashMap<String, Object>();
			
			bodyMap.put("ssmn", loginModel.getSubnumber());
			bodyMap.put("payway", parameter.getPayway());
			
			// Posts ssmn and payway under the charge command; a failure anywhere in sending,
			// parsing or validating lands in the catch and yields code 9999.
			String jSonString = ServerApi.sendRequest(this,ServerApi.getHeaderMap(this, "charge"), bodyMap, "charge");
			
			AmountResponse response = (AmountResponse) ServerApi.getResponse(jSonString,AmountResponse.class);
			ResponseHeader header = response.getHeader();
			
			ServerApi.headerValidatorNull(this, header);
			String rcode = header.getRcode();
			// A null rcode, 0000 and 2018 are all treated as success and the body is stored. The
			// stored resultCode is rcode as received, so null stays null and 2018 stays 2018, and
			// handleChargeResult starts a payment only for 0000.
			if (rcode == null || rcode.equals("0000") || rcode.equals("2018")) {
				AmountBody body = response.getBody();
				SsmnClientApi.bodyValidator(body);
				
				result.put("resultValue", body);
				result.put("resultCode", rcode);
			}else{//返回码值不为0000
				result.put("resultCode", rcode);
			}
		}catch (Exception e) {
			result.put("resultCode", "9999");
			//上报异常
			ErrorReporter.regAndSendErrRec(this,ErrorLevel.ERROR_LEVEL_ERROR,e);
			
			Log.e("UnionChargeActivity", "缴费异常", e);
		}
		
		return result;
	}

	/**
	 * 跳转到银联缴费页面
	 */
	static void toUnionCharge(ChargeWayActivity activity, AmountBody chargeBody, boolean uncharge) {
		// The cast expects any parent to be MainTabActivity. Inside the tab host, the extras go
		// onto the parent's shared unionChargeIntent and the tab is switched; standalone, a new
		// activity is started and this one is finished.
		MainTabActivity parent = (MainTabActivity) activity.getParent();
		if (parent == null) {
			Intent intent = new Intent(activity, UnionChargeActivity.class);
			intent.putExtra("loginModel", activity.loginModel);
			intent.putExtra("parameter", activity.parameter);
			intent.putExtra("chargeBody", chargeBody);
			intent.putExtra("uncharge", uncharge);
			activity.startActivity(intent);
			activity.finish();
		} else {
			parent.unionChargeIntent.putExtra("loginModel", activity.loginModel);
			parent.unionChargeIntent.putExtra("parameter", activity.parameter);
			parent.unionChargeIntent.putExtra("chargeBody", chargeBody);
			parent.unionChargeIntent.putExtra("uncharge", uncharge);
			parent.tabHost.setCurrentTabByTag("unionCharge_tab");
		}
	}

	static void confirmPay(ChargeWayActivity activity, Integer payWay) {
		// Delegates to unionpayCk with this activity as both target and context.
		activity.unionpayCk(payWay, activity);
	}

	/**
	 * 处理更换副号码的请求结果
	 */
	static void handleChangeSubResult(ChargeWayActivity activity, String resultCode, Map<String, Object> result) {
		// 0000 carries a PayBody whose tn and order id start the payment chosen by payType;
		// payType 2 first stores the order id in parameter, as handleChargeResult does.
		if ("0000".equals(resultCode)) {
			PayBody body = (PayBody) result.get("resultValue");
			activity.tradeNo = body.getTn();
			activity.orderId = body.getOrderid();
			if (activity.payType == 2) {
				activity.parameter.setOrderid(activity.orderId);
				new AliPayHelper().aliPay(activity, activity.tradeNo, activity.parameter, activity.loginModel);
			} else if (activity.payType == 1) {
				UnionPayHelper.startPay(activity, activity.tradeNo, activity.parameter.getPayflag());
			}
		} else {
			// 3003 and 2010 mark the selected sub number as used and still fall through to the
			// diagnostic toast; 2035 only shows its dialog and returns without a toast.
			if ("3003".equals(resultCode) || "2010".equals(resultCode)) {
				activity.parameter.getSubList().get(activity.selectedSubIndex).setUsed(true);
			} else if ("2035".equals(resultCode)) {
				new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage("还有未支付的换号订单无法再次换号，请到缴费记录中继续支付或取消订单。")
				.setPositiveButton("确定", new ChargeWayDismissListener(activity))
				.show();
				return;
			}
			// opensale == 1 picks the ServerApi diagnostic table, otherwise the ApiUtil
			// one. getOpensale() must not be null, or intValue throws.
			Toast.makeText(activity,
					1 == activity.parameter.getOpensale().intValue() ? ServerApi.getDiagnostic(resultCode)
							: ApiUtil.getDiagnostic(resultCode),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 提交充值结果
	 * @param resultCode 充值请求结果
	 */
	final void handleChargeResult(String resultCode, Context ctx) {
		// For type 12 the resultValue is read as a TnBody, for other types as a PayBody; both
		// supply the tn and the order id.
		if("0000".equals(resultCode)){
			if(parameter.getType() == 12){
				TnBody tnBody = (TnBody) chargeResult.get("resultValue");
				tradeNo = tnBody.getTn();
				orderId = tnBody.getOrderid();
			}else{
				PayBody body = (PayBody) chargeResult.get("resultValue");
				
				tradeNo = body.getTn();
				orderId = body.getOrderid();
				
			}
			
			if(payType == 1){
				/***************     银联支付调用        **************/
				UnionPayHelper.startPay((Activity) ctx, tradeNo, parameter.getPayflag());
			}else if(payType == 2){
				parameter.setOrderid(orderId);
				AliPayHelper aliPayHelper = new AliPayHelper();
				aliPayHelper.aliPay((Activity) ctx, tradeNo, parameter,loginModel);
			}
		}else{
			// For type 1, a 2010 code marks every list entry equal to the chosen number as used.
			// It then sends the user back to SubSelectActivity with the updated parameter to pick
			// another number and finishes this activity.
			if(parameter.getType() == 1 && "2010".equals(resultCode)){
				for(SubNumItem subNumItem :parameter.getSubList()){
					if(subNumItem.getSubNum().equals(parameter.getChooseNum())){
						subNumItem.setUsed(true);
					}
				}
				
				Toast.makeText(ctx, "此号码已被占用，请选择其他号码!", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(ctx, SubSelectActivity.class);
				intent.putExtra("parameter", parameter);
				startActivity(intent);
				finish();
				return;
			}
			
			// 2015 for type 12 asks for confirmation, and the positive listener receives
			// chargeResult and ctx to continue. unionpayCk routes this same cached case straight
			// here on later clicks.
			if("2015".equals(resultCode) && parameter.getType() == 12){
				new AlertDialog.Builder(ctx)
				.setTitle("提示")
				.setMessage("您已经更换过套餐，不能再更换其他套餐，点击确定完成套餐的支付！")
				.setPositiveButton("确定", new ChargeWayAliPayListener(this,chargeResult,ctx))
				.setNegativeButton("取消" , new ChargeWayEmptyListener(this))
				.show();
				
				
			}else if("2021".equals(resultCode)){
				// 2021 shows its diagnostic and then leaves through ApplyUtil.toStartPage; every
				// other code only shows the diagnostic.
				Toast.makeText(ctx, 
						ServerApi.getDiagnostic(resultCode), 
						Toast.LENGTH_SHORT).show();
				ApplyUtil.toStartPage(ctx);
			}else{
				Toast.makeText(ctx, 
						ServerApi.getDiagnostic(resultCode), 
						Toast.LENGTH_SHORT).show();
			}
			
		}
	}

	
	/**
	 * 提交副号码选择
	 */
	final Map<String,Object> requestChangeSub(){
		Map<String,Object> result = new HashMap<String, Object>();
		try{
			
			// Sends userid as a string, the current sub number as oldssmn, the chosen one as ssmn
			// and payType as payway under changessmn.
			Map<String,Object> bodyMap = new HashMap();
			bodyMap.put("userid", loginModel.getUserid()+"");
			bodyMap.put("oldssmn", loginModel.getSubnumber());
			bodyMap.put("ssmn", parameter.getChooseNum());
			bodyMap.put("payway", payType);
			
			String jSonString = ServerApi.sendRequest(this,ServerApi.getHeaderMap(this, "changessmn"), bodyMap, "changessmn");
			
			PayResponse response = (PayResponse) ServerApi.getResponse(jSonString,PayResponse.class);
			ResponseHeader header = response.getHeader();
			
			ServerApi.headerValidatorNull(this, header);
			String rcode = header.getRcode();
			// Here a null rcode is stored as 0000, so handleChangeSubResult takes its success
			// branch; unlike requestCharge, 2018 is not accepted.
			if (rcode == null || rcode.equals("0000")) {
				PayBody body = response.getBody();
				SsmnClientApi.bodyValidator(body);
				
				result.put("resultValue", body);
				result.put("resultCode", "0000");
			}else{//返回码值不为0000
				result.put("resultCode", rcode);
			}
		}catch (Exception e) {
			result.put("resultCode", "9999");
			//上报异常
			ErrorReporter.regAndSendErrRec(this,ErrorLevel.ERROR_LEVEL_ERROR,e);
			
			Log.e("SubSelectActivity", "更换副号码异常", e);
		}
		
		return result;
	}

	/**
	 * 检查网络后在子线程中获取交易流水号
	 */
	static void startTradeNoRequest(ChargeWayActivity activity) {
		// Connectivity is checked before the cancelable progress dialog appears; the handler is
		// given pd and receives the ChargeWayPrepareTask result.
		if (!NetUtil.checkNetOn(activity)) {
			Toast.makeText(activity, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
		} else {
			ProgressDialog pd = ProgressDialog.show(activity, "", "正在获取交易流水号...", true);
			pd.setCancelable(true);
			ChargeWayResultHandler handler = new ChargeWayResultHandler(activity, pd);
			new Thread(new ChargeWayPrepareTask(activity, handler)).start();
		}
	}

	static void startProcessRequest(ChargeWayActivity activity) {
		// Unlike startTradeNoRequest, no network check is made before the ChargeWayLoadTask thread
		// starts.
		ProgressDialog pd = ProgressDialog.show(activity, "", "正在处理...", true);
		pd.setCancelable(true);
		ChargeWayOrderResultHandler handler = new ChargeWayOrderResultHandler(activity, pd);
		new Thread(new ChargeWayLoadTask(activity, handler)).start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/**
		 * 处理银联手机支付控件返回的支付结果
		 */
        if (data == null) {
            // Without result data nothing is done.
            return;
        }
        
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        
        
        
        // On success the server is told through payNotice with orderId; a false return is only
        // reported, and the follow-up for the order type still runs.
        if (str.equalsIgnoreCase("success")) {
			if(!ServerApi.payNotice(this,orderId)){
				ErrorReporter.regAndSendErrRec(this,ErrorLevel.ERROR_LEVEL_ERROR,
						new Exception("订单号"+orderId+"通知中央接口支付成功失败"));
			}
            
            /**
             * 不同的订购情况，处理不同动作
             */
            if(parameter.getType() == 1){	//正常订购
            	// Type 1 logs in automatically with the order's msisdn and then checks identity on
            	// a thread, and ChargeResultHandler2 handles the outcome.
            	new AutoLoginHelper(this, null,parameter.getMsisdn()).autoLogin(false);
            	
				IdentityChecker identityChecker = new IdentityChecker(this,parameter.getMsisdn());
            	identityChecker.checkIdentityThread(new ChargeResultHandler2(this));
            }else if(parameter.getType() == 12){//变更套餐
            	// Type 12 fetches number info on a thread, and ChangePackageHandler is given pd.
            	final ProgressDialog pd = ProgressDialog.show(this, null, "处理中...", true);//提交中等待框
        		pd.setCancelable(true);//使小风车提示框可取消
        		
        		ChangePackageHandler changePackHandler = new ChangePackageHandler(this, pd);
        		
        		new AutoLoginHelper(this, null,parameter.getMsisdn()).getNumInfoThread(changePackHandler);
        		
			}else if(parameter.getPay_req() == 3){//宽带更换主号
				// pay_req 3 is reached only when the type is neither 1 nor 12;
				// ChargeWayQueryCentralTask reports to ChangeNumberSuccessHandler.
				final ProgressDialog pd = ProgressDialog.show(this, null, "处理中...", true);//提交中等待框
	    		pd.setCancelable(true);//使小风车提示框可取消
	    		
	    		ChangeNumberSuccessHandler handler = new ChangeNumberSuccessHandler(this,pd);
	    		new Thread(new ChargeWayQueryCentralTask(this, handler)).start();
			}
        } else if (str.equalsIgnoreCase("fail")) {
            UnionPayHelper.dealPayFail(this, tradeNo, parameter.getPayflag());
        } else if (str.equalsIgnoreCase("cancel")) {
            // The hours shown default to 24. parameter's pay time replaces this when it is
            // non-empty; otherwise loginModel's pay time does, when loginModel exists and its
            // value is non-empty.
            String payTime = "24";
            if(!StringUtil.isEmptyOrNull(parameter.getPayTime())){
            	payTime = parameter.getPayTime();
            }else if(loginModel != null && !StringUtil.isEmptyOrNull(loginModel.getPayTime())){
            	payTime=loginModel.getPayTime();
            }
            
            // The dialog cannot be dismissed, so the user must choose: 'pay now' goes to
            // ChargePayConfirmListener and 'not now' goes to ChargeWayAutoLoginListener.
            new AlertDialog.Builder(ChargeWayActivity.this)
			.setTitle("提示")
			.setCancelable(false)
			.setMessage("付款以后才能使用副号码哦！点击‘现在付款’完成支付；点击‘暂不付款’则"+payTime+"小时后副号码将被收回")
			.setPositiveButton("现在付款", new ChargePayConfirmListener(this))
			.setNegativeButton("暂不付款" , new ChargeWayAutoLoginListener(this))
			.show();
        }
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); //取消标题
		setContentView(R.layout.charge_way);
		
		//设置页面的超时时间
		StatService.setSessionTimeOut(600);
		
		titleView = ((TextView)findViewById(R.id.textViewTitle) );
		titleView.setText("充值缴费");
		
		unionPayCheck = ((CheckBox)findViewById(R.id.unionpay) );
		// One listener instance is shared by both check boxes and the back and submit buttons.
		unionPayCheck.setOnClickListener(clickListener);
		aliPayCheck = ((CheckBox)findViewById(R.id.alipay) );
		aliPayCheck.setOnClickListener(clickListener);
		
		aliPayLayout = (RelativeLayout) findViewById(R.id.aliLayout);
		unionPayLayout = (RelativeLayout) findViewById(R.id.unionLayout);
		
		((Button)findViewById(R.id.btn_back)).setOnClickListener(clickListener);
		((Button)findViewById(R.id.submit)).setOnClickListener(clickListener);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 当用下了返回键，返回上页
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Only the first back press (repeat count 0) is consumed and routed to toBack; repeats
			// from a held key reach the superclass.
			toBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		Log.i("缴费onPause","缴费onPause");
		
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		StatService.onResume(this);
		
		// Re-read on every resume, so the intent must carry parameter, or the calls below fail.
		parameter = (ApplyParameter) getIntent().getSerializableExtra("parameter");
		
		// Only pay_req 1 keeps the title set in onCreate.
		if(parameter.getPay_req() != 1){
			titleView.setText("支付选择");
		}
		
		loginModel =  (LoginModel) getIntent().getSerializableExtra("loginModel");
		
		aliPayOpen = parameter.getAlipayopen();
		unionPayOpen = parameter.getUnionpayopen();
		if(aliPayOpen == 1 && unionPayOpen == 1){
			aliPayLayout.setVisibility(View.VISIBLE);
			unionPayLayout.setVisibility(View.VISIBLE);
		}else if(aliPayOpen == 0 && unionPayOpen == 1){
			aliPayLayout.setVisibility(View.GONE);
			unionPayLayout.setVisibility(View.VISIBLE);
		}else if(aliPayOpen == 1 && unionPayOpen == 0){
			aliPayLayout.setVisibility(View.VISIBLE);
			unionPayLayout.setVisibility(View.GONE);
		}
		
		selectedSubIndex = getIntent().getIntExtra("selectedSubIndex", -1);
	}
	
	
	/**
	 * 返回上页
	 */
	public void toBack() {
		// Same tab-or-standalone split as toUnionCharge. In the tab host, pay_req 1 goes to
		// set_tab, 3 goes to change_sub_detail and anything else to packageDetail_tab; standalone,
		// 3 only finishes.
		MainTabActivity parent = (MainTabActivity) getParent();
		
		if(parent != null){
			Bundle data = getIntent().getExtras();
			// tab is set to -1 in these extras, and only the pay_req 1 branch copies them onto
			// settingIntent.
			data.putString("tab", "-1");
			if(parameter.getPay_req() == 1){
				parent.settingIntent.putExtras(data);
				parent.settingIntent.putExtra("loginModel", loginModel); //传递用户登录对象
				parent.tabHost.setCurrentTabByTag("set_tab");
			}
			else if(parameter.getPay_req() == 3){
				parent.changeSubDetailIntent.putExtra("parameter", parameter);
				parent.changeSubDetailIntent.putExtra("loginModel", loginModel);
				parent.tabHost.setCurrentTabByTag("change_sub_detail");
			}
			else{
				parent.packageDetailIntent.putExtra("parameter", parameter);
				parent.packageDetailIntent.putExtra("loginModel", loginModel);
				parent.tabHost.setCurrentTabByTag("packageDetail_tab");
			}
		}else{
			if(parameter.getPay_req() == 1){
				Intent intent = new Intent(this, AccountManagerActivity.class);
				intent.putExtra("loginModel", loginModel);
				intent.putExtra("parameter", parameter);
				startActivity(intent);
				finish();
			}else if(parameter.getPay_req() == 3){
				finish();
			}else{
				Intent intent = new Intent(this, PackageDetailActivity.class);
				intent.putExtra("loginModel", loginModel);
				intent.putExtra("parameter", parameter);
				startActivity(intent);
				finish();
			}
			
		}
	}
	
	/**
	 * 支付确认
	 * @param payWay 支付方式
	 */
	public void unionpayCk(Integer payWay,Context ctx) {
		if(!NetUtil.checkNetOn(ctx)){
			Toast.makeText(ctx, "网络连接失败，请设置网络！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The chosen pay way is stored before branching, so both the cached path and the new
		// request see it.
		parameter.setPayway(payWay);
		
		// A cached 0000, or a 2015 for type 12, is handled again without a new request; any other
		// cached code, or none, triggers a fresh submit.
		if(chargeResult != null){
			String resultCode = (String) chargeResult.get("resultCode");
			if(resultCode != null && ("0000".equals(resultCode) || 
					("2015".equals(resultCode) && parameter.getType() == 12 ))){
				handleChargeResult(resultCode,ctx);
				return;
			}
		}
		
		final ProgressDialog pd = ProgressDialog.show(ctx, null, "正在获取交易流水号...", true);//提交中等待框
		pd.setCancelable(true);//使小风车提示框可取消
		
		// ChargeWayPayHandler is given pd and ctx and receives the ChargeWaySubmitTask result.
		ChargeWayPayHandler chargeWayPayHandler = new ChargeWayPayHandler(this, pd, ctx);
		new Thread(new ChargeWaySubmitTask(this, ctx, chargeWayPayHandler)).start();
	}

}
