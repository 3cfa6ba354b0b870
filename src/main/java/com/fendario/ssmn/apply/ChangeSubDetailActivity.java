/*
 * Shows the payment details for switching the user's secondary number and starts the payment. Each
 * resume or pause re-reads the chosen number, change config and login data from the launching
 * intent and fills the price labels. Pressing pay either hands off to the charge-way screen when
 * Alipay and UnionPay are both enabled, or sets the static payWay and runs a PayStartTask on a new
 * thread behind a progress dialog. requestChange sends the "changessmn" request, and
 * handleChangeResult passes the returned transaction number to the payment helper that payWay
 * selects. Payment outcomes return through onActivityResult, and back navigation goes to the
 * number-selection tab when a MainTabActivity hosts this screen.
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
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.alipay.AliPayHelper;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.a.ChangeConfig;
import com.fendario.ssmn.a.PayBody;
import com.fendario.ssmn.a.PayResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.pay.UnionPayHelper;
import com.fendario.ssmn.setting.ChargeWayActivity;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换副号码的支付详情页
 *
 */
public class ChangeSubDetailActivity extends Activity implements View.OnClickListener{
	/**标题栏标题*/
	private TextView titleView;
	/**选择的副号码*/
	private TextView ssmnNumView;
	/**特惠副号码费用*/
	private TextView specialPriceView;
	/**更换号码费用*/
	private TextView changePriceView;
	/**总费用*/
	private TextView totalPriceView;
	
	/**副号码申请相关参数*/
	ApplyParameter subParam;
	/**副号码参数*/
	private ChangeConfig ssmnBody;
	/**登录信息*/
	LoginModel loginModel;
	
	/**订单号*/
	String orderId;
	/**银联交易号*/
	String payTn;
	/**支付方式*/
	static int payWay;
	
	/**
	 * Index of the chosen entry in subParam's sub list; it stays -1 when the intent carries no
	 * "selectedSubIndex" extra.
	 */
	int selectedSubIndex = -1;
	
	/**
	 * 初始化界面显示价格
	 */
	private void refreshPrices() {
		// All four fields are reassigned from the intent on every call, so this runs before any
		// handler reads them.
		subParam = (ApplyParameter) this.getIntent().getSerializableExtra("parameter");
		ssmnBody = (ChangeConfig) this.getIntent().getSerializableExtra("ssmnbody");
		loginModel=(LoginModel) this.getIntent().getSerializableExtra("loginModel");
		selectedSubIndex = this.getIntent().getIntExtra("selectedSubIndex", -1);//当前选择的副号码
		ssmnNumView.setText(subParam.getChooseNum()); 
		// A special-price number costs only its special price, so the change fee shows as zero and
		// the total equals the special price.
		if(subParam.isSpecal()){	
			specialPriceView.setText(ApplyUtil.getPrice(subParam.getSpePrice().longValue())+"元");
			totalPriceView.setText(ApplyUtil.getPrice(subParam.getSpePrice().longValue())+"元");
			changePriceView.setText("0元");			
		} else if (!subParam.isSpecal()&&ssmnBody.getChangenum()>=ssmnBody.getFreechgnum()){
			specialPriceView.setText("0元");
			changePriceView.setText(ApplyUtil.getPrice(Long.valueOf(ssmnBody.getChgnumfee()))+"元");
			totalPriceView.setText(ApplyUtil.getPrice(Long.valueOf(ssmnBody.getChgnumfee()))+"元");
		}
	}

	/**处理更换副号码请求的结果*/
	static void handleChangeResult(ChangeSubDetailActivity activity, String resultCode, Map map) {
		// "0000" is the success code that requestChange also uses for a null server rcode.
		if ("0000".equals(resultCode)) {
			PayBody body = (PayBody) map.get("resultValue");
			activity.payTn = body.getTn();
			activity.orderId = body.getOrderid();
			// Alipay (2) needs the order id stored on subParam before the helper runs, while
			// UnionPay (1) needs only the transaction number and pay flag; any other payWay starts
			// no payment.
			if (payWay == 2) {
				activity.subParam.setOrderid(activity.orderId);
				new AliPayHelper().aliPay(activity, activity.payTn, activity.subParam, activity.loginModel);
			} else if (payWay == 1) {
				UnionPayHelper.startPay(activity, activity.payTn, activity.subParam.getPayflag());
			}
		} else {
			// An occupied number is marked used in the shared list, and control falls through to
			// the toast below.
			if ("3003".equals(resultCode) || "2010".equals(resultCode)) {
				//该副号码已被占用
				((SubNumItem) activity.subParam.getSubList().get(activity.selectedSubIndex)).setUsed(true);
			} else if ("2035".equals(resultCode)) {
				// A pending unpaid change order shows a dialog instead of the toast, which is why
				// this branch returns early.
				new AlertDialog.Builder(activity).setTitle("提示")
						.setMessage("还有未支付的换号订单无法再次换号，请到缴费记录中继续支付或取消订单。 ")
						.setPositiveButton("确定", new PendingOrderListener(activity)).show();
				return;
			}
			// When opensale is 1 the message comes from ServerApi, otherwise from
			// ApiUtil.
			Toast.makeText(activity,
					1 == activity.subParam.getOpensale().intValue() ? ServerApi.getDiagnostic(resultCode)
							: ApiUtil.getDiagnostic(resultCode), Toast.LENGTH_LONG).show();
		}
	}
	
	/**提交更换副号码请求*/
	final Map<String,Object> requestChange() {
		// The map always holds "resultCode"; "resultValue" holds a PayBody only when that code is
		// "0000".
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			Map params = new HashMap();
			params.put("userid", loginModel.getUserid()+"");
			params.put("oldssmn", loginModel.getSubnumber());
			params.put("ssmn", subParam.getChooseNum());
			// Reads the static payWay, which onClick sets before it starts the background task.
			params.put("payway", payWay);
			String requestXml = ServerApi.sendRequest(this, ServerApi.getHeaderMap(this, "changessmn"), params, "changessmn");
			PayResponse response = (PayResponse) ServerApi.getResponse(requestXml, PayResponse.class);
			ResponseHeader head= response.getHeader();
			ServerApi.headerValidatorNull(this, head);
			String rcode = head.getRcode();
			// A missing rcode counts as success, the same as "0000".
			if(rcode==null||rcode.equals("0000")){
				PayBody body = response.getBody();
				SsmnClientApi.bodyValidator(body);
				ret.put("resultValue",body);
				ret.put("resultCode","0000");
			}else{
				ret.put("resultCode",rcode);
			}
		} catch (Exception e) {
			// Any exception thrown while sending or validating becomes code "9999", so callers
			// never see the exception itself.
			ret.put("resultCode","9999");
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
			Log.e("SubSelectActivity", "更换副号码异常", e);
		}
		return ret;
	}
	
	private void toBack() {
		// getParent is non-null only when this activity is embedded in the tab host; the selection
		// tab then gets the current state back through its intent.
		MainTabActivity parent = (MainTabActivity)this.getParent();
		if(parent!=null){//加入activity组后回退到选择副号码页面
			parent.subSelectIntent.putExtra("loginModel", loginModel);
			parent.subSelectIntent.putExtra("parameter", subParam);
			parent.subSelectIntent.putExtra("ssmnbody", ssmnBody);
			parent.tabHost.setCurrentTabByTag("subSelect_tab");
		}else{
			finish();
		}
	}
	
	/**支付完成的返回消息处理*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		// A null result, for example when the payment screen closes without data, is ignored.
		if(result!=null){
			String pay_result=result.getExtras().getString("pay_result");
			if(pay_result.equalsIgnoreCase("success")){
				//通知中央接口支付成功
				boolean payNotice = ServerApi.payNotice(this, orderId);
				// When the server is not notified, only an error report is sent and no result
				// query runs.
				if (!payNotice) {
					//通知失败时上报错误
					Exception e = new Exception("订单号" + orderId + "通知中央接口支付成功失败");
					ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
				} else {
					//查询中央支付结果
					ProgressDialog progressDialog = ProgressDialog.show(this, null, "处理中...", true); 
					progressDialog.setCancelable(true);
					PayResultCallback callback = new PayResultCallback(this, progressDialog);
					Thread u=new Thread(new CentralQueryTask(this, callback));
					u.start();
				}
			}else if(pay_result.equalsIgnoreCase("fail")){
				/**告诉银联，支付失败**/
				UnionPayHelper.dealPayFail(this, payTn, subParam.getPayflag());
			} else if(pay_result.equalsIgnoreCase("cancel")){
				// The reclaim period defaults to 24 hours, and subParam's value takes precedence
				// over the login model's.
				String payTime = "24";
				if (!StringUtil.isEmptyOrNull(subParam.getPayTime())) {
					payTime = subParam.getPayTime();
				} else if (loginModel != null && !StringUtil.isEmptyOrNull(loginModel.getPayTime())) {
					
					payTime = loginModel.getPayTime();
				}
				new AlertDialog.Builder(ChangeSubDetailActivity.this).setTitle("提示")
						.setCancelable(false)
						.setMessage("付款以后才能使用副号码哦！点击‘现在付款’完成支付；点击‘暂不付款’则"+ payTime + "小时后副号码将被收回")
						.setPositiveButton("现在付款", new PayNowListener2(this))
						.setNegativeButton("暂不付款", new PayLaterListener2(this)).show();
			}
		}
		
	}
	
	
	/**实现按钮点击事件监听器接口*/
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btn_back:	
				toBack();				
				break;
			case R.id.pay:
				// With both channels enabled, the user picks one on the charge-way screen, and
				// pay_req 3 is set on the parameters passed along.
				if (subParam.getAlipayopen()==1&&subParam.getUnionpayopen()==1) {//支付宝和银联都支持
					MainTabActivity parent = (MainTabActivity)this.getParent();
					subParam.setPay_req(3);
					if (parent!=null) {
						parent.chargeWayIntent.putExtra("loginModel", loginModel);
						parent.chargeWayIntent.putExtra("first", true);
						// All original extras are copied first so that the two puts after it
						// override "selectedSubIndex" and "parameter" with the current values.
						parent.chargeWayIntent.putExtras(ChangeSubDetailActivity.this.getIntent().getExtras());
						parent.chargeWayIntent.putExtra("selectedSubIndex", selectedSubIndex);
						parent.chargeWayIntent.putExtra("parameter", subParam);
						parent.tabHost.setCurrentTabByTag("chargeWay_tab");
					}else{
						Intent pintent = new Intent(ChangeSubDetailActivity.this, ChargeWayActivity.class);
						pintent.putExtra("loginModel", loginModel);
						pintent.putExtra("first", true);
						pintent.putExtras(ChangeSubDetailActivity.this.getIntent().getExtras());
						pintent.putExtra("selectedSubIndex", selectedSubIndex);
						pintent.putExtra("parameter", subParam);
						ChangeSubDetailActivity.this.startActivity(pintent);
						ChangeSubDetailActivity.this.finish();
					}
					return;
				} 
				
				// Exactly one enabled channel fixes payWay; with neither enabled, payWay keeps
				// whatever value an earlier click stored in the static field.
				if (subParam.getAlipayopen()==0&&subParam.getUnionpayopen()==1) {
					payWay=1;
				}else if (subParam.getAlipayopen()==1&&subParam.getUnionpayopen()==0) {
					payWay=2;
				}
				
				// The dialog is cancelable, so the user can dismiss it while the request thread
				// keeps running.
				ProgressDialog m_Dialog2 = ProgressDialog.show(this, "", "正在处理...", true); 
				m_Dialog2.setCancelable(true);
				PayStartCallback callback1 = new PayStartCallback(ChangeSubDetailActivity.this, m_Dialog2);
				Thread u1=new Thread(new PayStartTask(this, callback1));
				u1.start();
				
				break;
		}
	}
	
	public void toBack(View v) {
		toBack();
	}
	
	/**重写生命周期onCreate()方法*/
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.change_sub_detail);
		// Sets the statistics session timeout to 600 seconds.
		StatService.setSessionTimeOut(600);

		titleView = (TextView)this.findViewById(R.id.textViewTitle);
		titleView.setText("支付详情");
		ssmnNumView = (TextView)this.findViewById(R.id.ssmnnum);
		specialPriceView = (TextView)this.findViewById(R.id.specal_price);
		changePriceView = (TextView)this.findViewById(R.id.change_price);
		totalPriceView = (TextView)this.findViewById(R.id.total_price);
		
		Button payButton = (Button)this.findViewById(R.id.pay);  
        payButton.setOnClickListener(this); 
	}
	
	/**销毁时关闭数据库连接*/
	protected void onDestroy() {
		super.onDestroy();
		// Closes the shared database helper when this activity is destroyed.
		DbHelper.closeDb();
	}
	
	/**重写回退消息处理*/
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
        // Only the first back-key event is handled here, and auto-repeats fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { 
        	toBack();
        	return true;
        }else {
        	return super.onKeyDown(keyCode, event);
        }
	}
	
	/**重写生命周期onPause()方法*/
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		// Prices are refreshed on pause as well as on resume.
		refreshPrices();
	}
	
	/**重写生命周期onResume()方法*/
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		refreshPrices();
	}
}
