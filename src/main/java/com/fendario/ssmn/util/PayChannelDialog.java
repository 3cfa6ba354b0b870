/*
 * Payment-channel chooser dialog: a click on a channel closes it, records the channel in payWay
 * and starts a pay request. startPayment shows a cancelable progress dialog and runs a
 * PayRequestTask on a new thread. That task calls requestPayOrder off the UI thread and hands the
 * result map to a PayResultHandler, which dismisses the progress dialog and launches the chosen
 * payment helper. The handler reads payWay, activity, payConfig and orderInfo from this dialog and
 * writes tradeNo and orderId back to it.
 */
package com.fendario.ssmn.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fendario.ssmn.R;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.a.PayConfirmBody;
import com.fendario.ssmn.a.PayConfirmResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.caltario.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择支付渠道
 * @ClassName: PayChannelDialog
 */
public final class PayChannelDialog extends Dialog implements View.OnClickListener {
	//支付方式
	int payWay;
	
	/**
	 * Order id sent with the pay request; replaced by the order id the server returns once the
	 * request succeeds.
	 */
	String orderId;
	
	ApplyParameter orderInfo;
	
	LoginModel payConfig;
	
	Activity activity;
	
	Context context;
	
    String tradeNo;

	/**
	 * The dialog is built on paneContext, which also hosts the progress dialog and the error
	 * toasts; the Activity is what the payment helpers are started from.
	 */
	public PayChannelDialog(Activity context, Context paneContext, String orderId, LoginModel payConfig, ApplyParameter orderInfo) {
		super(paneContext);
		this.activity = context;
		this.context = paneContext;
		
		this.orderId = orderId;
		this.payConfig = payConfig;
		this.orderInfo = orderInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.charge_select);

		TextView itemAli = (TextView) findViewById(R.id.itemAli);
		itemAli.setOnClickListener(this);

		TextView itemUnion = (TextView) findViewById(R.id.itemUnion);
		itemUnion.setOnClickListener(this);

		TextView itemCancel = (TextView) findViewById(R.id.itemCancel);
		itemCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View pv) {
		switch (pv.getId()) {
			case R.id.itemCancel:
				cancel();
				break;
			case R.id.itemAli:
				cancel();
				// payWay must be set before startPayment, because requestPayOrder reads it into
				// the request body on the worker thread.
				payWay = 2;
				startPayment();
				break;
			case R.id.itemUnion:
				cancel();
				payWay = 1;
				startPayment();
				break;
		}
	}

	/**
	 * 启动支付
	 */
	private void startPayment() {
		final ProgressDialog dialog = ProgressDialog.show(context, null, "处理中...", true);
		dialog.setCancelable(true);
		
		Handler handler = new PayResultHandler(this, dialog);
		
		new Thread(new PayRequestTask(this, orderId, handler)).start(); 
	}
	
	/**
	 * Blocking network call, run from PayRequestTask. resultCode is 0000 with the PayConfirmBody
	 * under resultValue on success, the server's rcode on a rejection, or 9999 when anything
	 * throws, including an empty tn; a null rcode counts as success.
	 */
	final Map<String, Object> requestPayOrder(String orderId){
    	//返回结果
    	Map<String, Object> resultMap = new HashMap<String, Object>();
    	
        try {
	    	Map<String, Object> bodyMap = new HashMap<String, Object>();
	    	bodyMap.put("orderid", orderId);
	    	bodyMap.put("payway", payWay);
	    	
			Map<String,Object> headMap = ServerApi.getHeaderMap(context, "pay");
			String response = ServerApi.sendRequest(context, headMap, bodyMap, "pay");
	    	
			PayConfirmResponse orderResponse = (PayConfirmResponse)ServerApi.getResponse(response, PayConfirmResponse.class);
	    	
	    	ResponseHeader header = orderResponse.getHeader();
	    	ServerApi.headerValidatorNull(context, header);
	    	
			String rcode = header.getRcode();
			
			if (rcode == null || rcode.equals("0000")) {
				PayConfirmBody body = orderResponse.getBody();
	   	  		
				SsmnClientApi.bodyValidator(body);
				if (StringUtil.isEmptyOrNull(body.getTn())) {
					throw new Exception("Error:接口pay tn is null! ");
				}
				resultMap.put("resultValue", body);
	   	  		resultMap.put("resultCode", "0000");
   	  		} else {
   	  			resultMap.put("resultCode", rcode);
   	  		}
        } catch (Exception e) {
        	resultMap.put("resultCode", "9999");
        	ErrorReporter.regAndSendErrRec(context, ErrorLevel.ERROR_LEVEL_ERROR, e);
        }
        
        return resultMap;
    }
}
