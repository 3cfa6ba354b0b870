/*
 * Receives the pay request's result map on the thread whose Looper was current when the handler
 * was built. It dismisses the progress dialog, and on code 0000 stores the returned trade number
 * and order id on the dialog before starting the payment helper for its payWay.
 */
package com.fendario.ssmn.util;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.alipay.AliPayHelper;
import com.fendario.ssmn.a.PayConfirmBody;
import com.fendario.ssmn.pay.UnionPayHelper;

import java.util.Map;

final class PayResultHandler extends Handler {
	final PayChannelDialog owner;
	private final ProgressDialog progressDialog;
	
	PayResultHandler(PayChannelDialog owner, ProgressDialog progressDialog){
		super();
		this.owner = owner;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		Map<String, Object> resultMap = (Map<String, Object>)msg.obj;
		String resultCode = (String) resultMap.get("resultCode");
		
		progressDialog.dismiss();
		
		if ("0000".equals(resultCode)) {
			PayConfirmBody resultBody = (PayConfirmBody)resultMap.get("resultValue");
		   	  		
			owner.tradeNo = resultBody.getTn();
			owner.orderId = resultBody.getOrderid();
			// payWay 1 starts UnionPay with the config's pay flag; 2 first copies the returned
			// order id into orderInfo, then starts Alipay; any other value starts nothing.
			if (owner.payWay == 1) {
				UnionPayHelper.startPay(owner.activity, owner.tradeNo, owner.payConfig.getPayflag());
			} else if (owner.payWay == 2) {
				owner.orderInfo.setOrderid(owner.orderId);
				(new AliPayHelper()).aliPay(owner.activity, owner.tradeNo, owner.orderInfo, owner.payConfig);
			}
		} else {
			Toast.makeText(owner.context, ServerApi.getDiagnostic(resultCode), Toast.LENGTH_LONG).show();
		}
	}
}
