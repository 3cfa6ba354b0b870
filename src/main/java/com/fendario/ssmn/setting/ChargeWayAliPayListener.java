/*
 * Confirm listener for a payment dialog. It reads the TnBody from the stored result map and
 * records its trade number and order id on the activity. It then starts UnionPay when payType is
 * 1, or Alipay when payType is 2.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.fendario.ssmn.a.TnBody;
import com.fendario.ssmn.alipay.AliPayHelper;
import com.fendario.ssmn.pay.UnionPayHelper;

import java.util.Map;

/**
 * 
 *支付宝按钮的回调监听器
 */
final class ChargeWayAliPayListener implements DialogInterface.OnClickListener {
	
	final ChargeWayActivity activity;
	private final Map resultMap;
	private final Context context;
	
	ChargeWayAliPayListener(ChargeWayActivity activity, Map resultMap, Context context){
		this.activity = activity;
		this.resultMap = resultMap;
		this.context = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		//tn，取得资费
		TnBody tb = (TnBody) resultMap.get("resultValue");
		// Kept on the activity so other steps, such as the pay-confirm listener, reuse the same
		// trade number.
		this.activity.tradeNo = tb.getTn();
		this.activity.orderId = tb.getOrderid();
		// 判断是选择了哪个支付方式    1:中国银联,2:支付宝支付
        if(this.activity.payType == 1){//银联支付,点确认按钮
        	// The stored context is cast to Activity, so the creator must pass an Activity.
        	UnionPayHelper.startPay((Activity)this.context ,this.activity. tradeNo,this.activity.parameter.getPayflag());
        }else if(this.activity.payType == 2){//支付宝支付,点确认按钮
    		//把订单id赋给申请参数
    		this.activity.parameter.setOrderid(this.activity.orderId);
        	// For Alipay the order id has already been copied into parameter, so AliPayHelper
        	// receives it with the rest of the application data.
        	AliPayHelper aliPayUtil = new AliPayHelper();
            aliPayUtil.aliPay((Activity)this.context, this.activity.tradeNo,this.activity.parameter, this.activity.loginModel);
        }
	}
}
