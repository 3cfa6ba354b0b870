/*
 * Launches UnionPay payment and shows the follow-up dialogs: startPay opens the plugin and offers
 * installation if it is unavailable, and dealPayFail offers a retry. Both first set the shared
 * payEnvironment, which RetryPayClickListener reads later.
 */
package com.fendario.ssmn.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.unionpay.UPPayAssistEx;

public final class UnionPayHelper {

	/**
	 * Type 1 selects "00" and any other type "01"; the value is reassigned on every call.
	 */
	static String payEnvironment = "01";
	
	public static void startPay(Activity activity, String payOrderNumber, int type){
		if(type == 1){
			payEnvironment = "00";
		}else{
			payEnvironment = "01";
		}
		Log.i("支付环境：", payEnvironment);
		// Only a return of 2 or -1 triggers the install prompt; any other value returns without a
		// dialog.
		int payResult = UPPayAssistEx.startPay(activity, null, null, payOrderNumber, payEnvironment);
		// 支付控件不可用时提示安装
		if(payResult == 2 || payResult == -1){
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示").setMessage("完成支付需要安装银联支付控件，是否安装？")
			.setPositiveButton("确定",new InstallPluginClickListener(activity))
			.setNegativeButton("取消",new EmptyClickListener()).show();
		}
		
	}
	
	public static void dealPayFail(Activity activity, String payOrderNumber, int type){
		if(type == 1){
			payEnvironment = "00";
		}else{
			payEnvironment = "01";
		}
		Log.i("支付环境：", payEnvironment);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示").setMessage("付款失败，请再试一次吧！")
		.setNeutralButton("确定",new RetryPayClickListener(activity, payOrderNumber))
		.setNegativeButton("取消",new CancelDialogClickListener()).show();
	}
	

}
