/*
 * Shows one charge order taken from the launching Intent and lets the user pay for it or cancel
 * it. onResume reads the login model, the order and the origin from the Intent, picks payWay from
 * the login model's enabled channels, and lays out the views by order state. Static helpers take
 * the activity explicitly and start worker threads, each with a cancelable ProgressDialog and a
 * handler that receives both. cancelOrder and pay do the server calls and return result maps.
 * After the payment screen returns, onActivityResult notifies the server of a success and
 * re-queries the order. orderId is the shared key for findOrderById, the payment notice and the
 * re-query.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.a.BodyResponse;
import com.fendario.ssmn.a.OrderRecord;
import com.fendario.ssmn.a.PayConfirmBody;
import com.fendario.ssmn.a.PayConfirmResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.apply.ApplyUtil;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.pay.UnionPayHelper;
import com.fendario.ssmn.util.DialogUtil;
import com.fendario.ssmn.util.LoginUtil;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.text.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeDetailActivity extends Activity {

	/**
	 * Re-read from the Intent on every onResume; supplies the channel flags for payWay, the pay
	 * flag used after a failed payment, and the session carried back on exit.
	 */
	LoginModel loginModel;
	ApplyParameter applyParameter;
	
	//订单信息
	String orderId;
	/**
	 * Drives the layout in onResume: 1 unpaid, 2 processing, 3 complete, 4 payment failed, 5
	 * cancelled, 6 expired, following that method's own comments.
	 */
	int orderState;
	/**
	 * Taken from the order record and handed to UnionPayHelper.dealPayFail when the payment screen
	 * reports failure.
	 */
	String tradeNumber;

	//返回标志
	String comeFrom;
	String extraText;

	//支付方式  1:仅只开启银联 2:仅只开启支付宝 -1:都开启
	int payWay;
	
	//有效日期
	private RelativeLayout expireLayout;

	/**
	 * Overwritten by onResume for each known order state, and by showStatus.
	 */
	private TextView stateText;

	//提示文字
	private TextView noteText;

	//交费按钮
	private Button chargeButton;
	//取消订单按钮
	private Button rightButton;

	//金额标题文字
	private TextView amountNameText;

	//在订单列表中查找当前订单号对应的订单
	static OrderRecord findOrderById(ChargeDetailActivity activity, List list){
		// Returns null for a null or empty list, and also when orderId is null.
		if(list!=null && list.size()>0){
			for(int index=0;index<list.size();index++){
				// Elements are cast to OrderRecord, so the list must hold only those; the first
				// matching id wins, and later duplicates are never reached.
				if(activity.orderId!=null && activity.orderId.equals(((OrderRecord) list.get(index)).getId())){
					return (OrderRecord) list.get(index);
				}
			}
		}
		return null;
	}

	//按订单类型弹出取消订单确认框
	static void showCancelConfirmDialog(ChargeDetailActivity activity, OrderRecord order){
		// Each order type gets its own message and listener pair; any type outside 1 to 4, such as
		// 6 (gift exchange), shows no dialog.
		int type=order.getType();
		if(type==2){
			// Registration order: confirming hands back the secondary number and the user must
			// register again.
			new AlertDialog
			.Builder(activity)
			.setTitle("提示")
			.setMessage("点“确定”后我们将收回副号码，您需要重新注册；点“取消”后继续保留此订单。订单到期后将自动失效。")
			.setNeutralButton("确定", new ReturnNumberConfirmListener(activity, order))
			.setNegativeButton("取消", new KeepOrderListener(activity))
			.show();
		}else if(type==3){
			new AlertDialog
			.Builder(activity)
			.setTitle("提示")
			.setMessage("点“确定”后我们将收回新号码；点“取消”后继续保留此订单。订单到期后将自动失效。")
			.setNeutralButton("确定", new ChargeDetailOrderListenerA(activity, order))
			.setNegativeButton("取消", new ChargeDetailCancelListenerA(activity))
			.show();
		}else if(type==4){
			new AlertDialog
			.Builder(activity)
			.setTitle("提示")
			.setMessage("点“确定”后新套餐不会生效；点“取消”后继续保留此订单。订单到期后将自动失效。")
			.setNeutralButton("确定", new ChargeDetailOrderListenerB(activity, order))
			.setNegativeButton("取消", new ChargeDetailCancelListenerB(activity))
			.show();
		}else if(type==1){
			new AlertDialog
			.Builder(activity)
			.setTitle("提示")
			.setMessage("点“确定”后订单失效，点“取消”继续保留此订单。订单到期后将自动失效。")
			.setNeutralButton("确定", new ChargeDetailOrderListenerC(activity, order))
			.setNegativeButton("取消", new ChargeDetailCancelListenerC(activity))
			.show();
		}
	}

	//后台线程取消订单
	static void cancelOrderAsync(ChargeDetailActivity activity, String orderid){
		// Cancelable, so back can dismiss the dialog while the thread keeps running; the handler
		// is given the same dialog.
		ProgressDialog dialog = ProgressDialog.show(activity, null, "处理中...", true);
		dialog.setCancelable(true);
		CancelOrderHandler handler=new CancelOrderHandler(activity, dialog);
		// The network work runs on a new thread, not the UI thread; the task receives the
		// activity, the order id and the handler.
		new Thread(new ChargeDetailOrderQueryTask(activity, orderid, handler)).start();
	}
	
	//交费结果展示
	private void showStatus(String static_state){
		//有效日期
		expireLayout.setVisibility(View.GONE);

		//提示文字
		noteText.setVisibility(View.GONE);

		//交费按钮
		chargeButton.setVisibility(View.GONE);

		//状态
		stateText.setText(static_state);

		//金额标题文字
		amountNameText.setText("交易金额 ");
	}
	
	/**
	 * 取消订单
	 */
	final Map<String,Object> cancelOrder(String orderid){
		// The returned map always holds resultCode: the server's rcode, or 9999 when the rcode is
		// null or any step throws.
		Map<String, Object>rmap=new HashMap<String, Object>();
		try {
			Map<String, Object>map=new HashMap<String, Object>();
			map.put("orderid", orderid);

			// The header and the request use the same action name, and the body carries only
			// orderid.
			String res=ServerApi.sendRequest(this, ServerApi.getHeaderMap(this, "cancelorder"), map, "cancelorder");

			//根据返回报文，构造返回对象
			BodyResponse response=(BodyResponse) ServerApi.getResponse(res, BodyResponse.class);

			//校验返回的header
			ResponseHeader header=response.getHeader();
			ServerApi.headerValidatorNull(this, header);

			// Unlike pay, any non-null rcode is passed through unchanged, so callers compare it
			// themselves; pay treats 0000 as success.
			String resultCode=header.getRcode();
			if(resultCode!=null){
				rmap.put("resultCode", resultCode);
			}else{
				rmap.put("resultCode", "9999");
			}
		} catch (Exception e) {
			// Network, parse and validation failures all collapse to 9999 and are reported through
			// ErrorReporter, not rethrown.
			rmap.put("resultCode", "9999");
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
		}
		return rmap;

	}

	//记录订单号后在后台线程发起支付
	static void payOrderAsync(ChargeDetailActivity activity, String orderid){
		// Set before the thread starts so onActivityResult can notify the server about, and
		// re-query, this order once the payment screen returns.
		activity.orderId=orderid;
		ProgressDialog dialog = ProgressDialog.show(activity, null, "处理中...", true);
		dialog.setCancelable(true);
		ChargePayHandler handler=new ChargePayHandler(activity, dialog);
		// The task receives the activity, the order id and the handler.
		new Thread(new ChargeDetailRecordTask(activity, orderid, handler)).start();
	}

	/**
	 * 支付确认接口
	 */
	final Map<String, Object> pay(String orderid){
		// Holds resultCode 0000 plus resultValue (the PayConfirmBody) on success, the server's own
		// code for a non-0000 rcode, or 9999 on any exception.
		Map<String, Object> rmap=new HashMap<String, Object>();
		try {
			Map<String, Object>map=new HashMap<String, Object>();
			map.put("orderid", orderid);
			// payWay as set in onResume: 1, 2 or -1.
			map.put("payway", payWay);

			String res=ServerApi.sendRequest(this, ServerApi.getHeaderMap(this, "pay"), map, "pay");

			PayConfirmResponse response=(PayConfirmResponse) ServerApi.getResponse(res, PayConfirmResponse.class);

			//校验返回的header
			ResponseHeader header=response.getHeader();

			ServerApi.headerValidatorNull(this, header);

			String resultCode=header.getRcode();
			// A null rcode takes the success branch, where the body and its tn are still checked.
			if(resultCode!=null && resultCode.equals("0000")==false){
				rmap.put("resultCode", resultCode);
			}else{
				PayConfirmBody body=response.getBody();
				SsmnClientApi.bodyValidator(body);
				// A reply without a tn becomes an exception, so the caller gets 9999 and never a
				// 0000 with no tn to pay with.
				if(StringUtil.isEmptyOrNull(body.getTn())){
					throw new Exception("Error:接口pay tn is null! ");
				}
				rmap.put("resultValue", body);
				rmap.put("resultCode", "0000");
			}
		} catch (Exception e) {
			rmap.put("resultCode", "9999");
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
		}
		return rmap;
	}
	
	/**
	 * 比较2个个日期的先后 s1 前 s2 后
	 */
	public static int compareDate(String s1, String s2) {
		// Only s2 is converted, from yyyy-MM-dd HH:mm:ss to yyyyMMddHHmmss; s1 must already be in
		// the compact form for the string compare to order by time.
		s2=ApplyUtil.dataFormat("yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss", s2);
		if(!StringUtil.isEmptyOrNull(s1)&&!StringUtil.isEmptyOrNull(s2)){
			// Negative when s1 is earlier and positive when it is later; if either string is empty
			// or null the result is 0, as if they were equal.
			return s1.compareTo(s2);
		}else{
			return 0;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//支付结果
		if(data!=null){
			// Set by the payment screen; success, fail and cancel are matched ignoring case, and
			// any other value does nothing.
			String pay_result = data.getExtras().getString("pay_result");
			//支付成功
			if(pay_result.equalsIgnoreCase("success")) {
				// The server is notified first; a failed notice is only reported, and the order is
				// re-queried anyway.
				boolean noticeResult= ServerApi.payNotice(this, orderId);
				if(!noticeResult){
					ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, new Exception("订单号"+orderId+"通知中央接口支付成功失败"));
				}

				//进度条
				ProgressDialog dialog = ProgressDialog.show(this, null, "处理中...", true);
				dialog.setCancelable(true);
				ChargeDetailQueryHandler handler=new ChargeDetailQueryHandler(this, dialog);
				// The task receives only the activity and the handler; the order refresh runs on a
				// worker thread.
				new Thread(new QueryOrderTask(this, handler)).start();
			}
			//支付失败
			else if(pay_result.equalsIgnoreCase("fail")) {
				// 处理支付失败
                UnionPayHelper.dealPayFail(this, tradeNumber,loginModel.getPayflag());
			}
			//取消支付
			else if (pay_result.equalsIgnoreCase("cancel")) {
				// Empty title; the dialog only informs the user.
				DialogUtil.showDialog(this, "", "用户取消了支付");
			}	
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window feature requests once content is
		// set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.charge_detail);
		
		//通过SessionTimeOut方法设置Session过期时间（单位:秒）
		StatService.setSessionTimeOut(600);
		
		TextView textTitle=(TextView) this.findViewById(R.id.tv_title);
		textTitle.setText("详情");
		// The top-right button serves as the cancel-order button; onResume hides it unless the
		// order is unpaid.
		rightButton=(Button) this.findViewById(R.id.btn_right);
		rightButton.setText("取消订单");

		//状态
		stateText=(TextView) this.findViewById(R.id.tv_state);

		//最晚交费日期
		expireLayout=(RelativeLayout) this.findViewById(R.id.expireLayout);

		//提示文字
		noteText=(TextView) this.findViewById(R.id.tv_note);

		//交费按钮
		chargeButton=(Button) this.findViewById(R.id.btn_charge);

		//金额标题文字
		amountNameText=(TextView) this.findViewById(R.id.tv_amount_name);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled; toBack(true) asks before logging out when the
		// screen was opened from settings.
		if (keyCode  == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			toBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//结束Session计时
		StatService.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		//开始Session计时
		StatService.onResume(this);
		// Extras are re-read on every resume, so the screen is rebuilt from the Intent each time
		// it returns to the front, including after the payment screen.
		loginModel=(LoginModel) this.getIntent().getSerializableExtra("loginModel");
		applyParameter=(ApplyParameter) this.getIntent().getSerializableExtra("parameter");
		// If neither combination matches, payWay keeps its previous value, which is 0 on first
		// use.
		if(loginModel.getAlipayopen()==1 && loginModel.getUnionpayopen() ==0){
			payWay=2;
		}else if(loginModel.getAlipayopen()==0 && loginModel.getUnionpayopen()==1){
			payWay=1;
		}else if(loginModel.getAlipayopen()==1 && loginModel.getUnionpayopen()==1){
			payWay=-1; 
		}
		//订单信息
		OrderRecord orderRecord=(OrderRecord) this.getIntent().getSerializableExtra("order");
		this.getIntent().getSerializableExtra("systime");
		// The value setting marks entry from settings: back then offers logout instead of
		// returning to the records tab.
		comeFrom=this.getIntent().getStringExtra("comeFrom");
		//修改返回显示文本
		Button backButton=(Button) this.findViewById(R.id.btn_back);
		if(!StringUtil.isEmptyOrNull(comeFrom)&&"setting".equals(comeFrom)){
			backButton.setText("退出登录");
		}else{
			backButton.setText("返回");
		}
		// With no order in the Intent, the views keep their earlier content, and both listeners
		// below receive a null order.
		if(orderRecord!=null){
			tradeNumber=orderRecord.getTn();
			orderState=orderRecord.getState();
			orderId=orderRecord.getId();
			//订单时间
			TextView intimeTextView=(TextView) this.findViewById(R.id.tv_intime);
			//金额
			TextView amountTextView=(TextView) this.findViewById(R.id.tv_amount);
			//类型
			TextView typeTextView=(TextView) this.findViewById(R.id.tv_type);
			//订单号
			TextView tnTextView=(TextView) this.findViewById(R.id.tv_tn);

			/**
			 * 显示信息
			 */
			intimeTextView.setText(ApplyUtil.dataFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", orderRecord.getIntime()));
			amountTextView.setText(ApplyUtil.getPrice(orderRecord.getAmount())+"元");
			tnTextView.setText(orderId);
			tnTextView.setOnClickListener(new ChargeDetailPhoneClickListener(this));
			// Types not listed here leave the type label unchanged.
			if(orderRecord.getType()==2){
				typeTextView.setText("注册缴费");
			}else if(orderRecord.getType()==1){
				typeTextView.setText("充值缴费");
			}else if(orderRecord.getType()==3){
				typeTextView.setText("换号缴费");
			}else if(orderRecord.getType()==4){
				typeTextView.setText("套餐缴费");
			}else if(orderRecord.getType()==6){
				typeTextView.setText("礼品兑换");
			}
			//有效期
			String expireString=orderRecord.getExpire();
			//取消按钮
			rightButton.setVisibility(View.GONE);

			// Only an unpaid order shows the expiry date, the pay button and the cancel button.
			if(orderState==1){//未完成
				expireLayout.setVisibility(View.VISIBLE);//有效日期
				noteText.setVisibility(View.VISIBLE);//提示文字
				chargeButton.setVisibility(View.VISIBLE);//交费按钮

				TextView expireTextView=(TextView) this.findViewById(R.id.tv_expire);
				expireTextView.setText(ApplyUtil.dataFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", expireString)); 

				stateText.setText("未完成 ");
				noteText.setText("请充值完成本订单！ ");
				chargeButton.setText("充值缴费 ");
				amountNameText.setText("应缴金额 ");

				rightButton.setVisibility(View.VISIBLE);
			}else if(orderState==5){//取消订单
				showStatus("已取消");
			}else if(orderState==6){//过期
				showStatus("已过期 ");
			}else if(orderState==2){//正在处理
				expireLayout.setVisibility(View.GONE);//有效日期
				noteText.setVisibility(View.VISIBLE);//提示文字
				chargeButton.setVisibility(View.GONE);//交费按钮

				stateText.setText("正在处理 ");
				noteText.setText("您的订单正在处理，请耐心等待处理结果！ ");

				amountNameText.setText("交易金额 ");
			}else if(orderState==3){
				showStatus("交易已完成 ");
			}else if(orderState==4){//支付失败
				expireLayout.setVisibility(View.GONE);//有效日期
				noteText.setVisibility(View.VISIBLE);//提示文字
				chargeButton.setVisibility(View.VISIBLE);//交费按钮

				stateText.setText("支付失败 ");
				noteText.setText("支付操作没成功。请尽快联系客服解决！ ");
				chargeButton.setText("呼叫客服 ");

				amountNameText.setText("交易金额 ");
			}else{
				// An unknown state leaves the state-specific views as they were and only logs.
				Log.i("ChargeDetailActivity", "支付状态不正确");
			}
		}
		
		//交费按钮
		chargeButton.setOnClickListener(new ChargeDetailPayClickListener(this, orderRecord));
		//取消订单
		rightButton.setOnClickListener(new ChargeDetailOrderClickListener(this, orderRecord));
	}

	/**
	 * Back button handler; behaves like the back key, so from settings it always asks before
	 * logging out.
	 */
	public void toBack(View view){
		toBack(true);
	}

	public void toBack(boolean isNeedLogout){
		if(!StringUtil.isEmptyOrNull(comeFrom)&&"setting".equals(comeFrom)){
			if(isNeedLogout){
				new AlertDialog
				.Builder(this)
				.setTitle("提示")
				.setMessage("确定退出登录？")
				.setNeutralButton("确定",  new ChargeDetailLogoutListener(this))
				.setNegativeButton("取消", new LogoutCancelListener(this))
				.show();
			}else{
				// Logs out directly, with no confirmation.
				LoginUtil.quiteLogin(loginModel, this);
			}

		}else{
			// Inside the main tab host, hand the login model to the charge record tab and switch
			// to it; when opened on its own, just close.
			MainTabActivity parent = (MainTabActivity)getParent();  
			if(parent!=null){ 
				parent.chargeRecordIntent.putExtra("loginModel", loginModel); 
				parent.tabHost.setCurrentTabByTag("chargeRecord_tab"); 
			}else{
				this.finish();
			}
		}
	}
	


}
