/*
 * A popup menu for one saved record that offers call back, text, delete this record, or clear all.
 * The creator passes the record list and the tapped index. onCreate wires the menu rows to
 * onClick, hides SMS when the login's SMS switch is "0", and always hides forward. onClick reads
 * the number from column 2 of the selected record and normalises it through CallFunc. It then
 * either hands off to CallFunc or opens a confirmation AlertDialog. That dialog's two listeners
 * reach back into this dialog's package-level fields.
 */
package com.fendario.ssmn.store;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.calllog.CallFunc;
import com.fendario.ssmn.login.account.LoginModel;

import java.util.ArrayList;

/**
 * 弹出菜单
 */
public final class StoreMenuDialog extends Dialog implements android.view.View.OnClickListener {

	/** 主Activity*/
	private MainTabActivity mainActivity;
	/** 通话记录Activity*/
	StoreActivity storeActivity;
	/** 点击通话记录项目的信息*/
	ArrayList<String[]> records;
	/** 点击通话记录项目的信息的位置*/
	int position;
	/** 登陆用户信息*/
	LoginModel loginUser;

	/**
	 * 构造方法
	 * @param mainActivity 主Activity
	 * @param CalllogActivity 通话记录Activity
	 * @param records 点击通话记录项目的信息
	 * @param position 点击通话记录项目的信息的位置
	 * @param loginUser 登陆用户信息
	 */
	public StoreMenuDialog(MainTabActivity mainActivity,
			StoreActivity CalllogActivity,ArrayList<String[]> records,int position,LoginModel loginUser) {
		// The dialog uses the main activity's context; DeleteConfirmListener uses storeActivity
		// for its application context and to refresh the list.
		super(mainActivity);
		this.mainActivity = mainActivity;
		this.storeActivity = CalllogActivity;
		this.records = records;
		this.position = position;
		this.loginUser = loginUser;
	}

	@Override
	public final void onClick(final View view) {
		// 侧电话号码
		final String subNumber_setting = records.get(position)[2];
		final String realMobile = CallFunc.initMobile(subNumber_setting);
		switch (view.getId()) {
		case R.id.itemSubCall:// 回呼

			// Column 3 of the record is passed to the call along with the normalised number.
			CallFunc.callInSubNumber(mainActivity, realMobile, records.get(position)[3], loginUser);
			this.cancel();
			break;
		case R.id.itemSubSMS:// 回短信
			CallFunc.toSendSms(mainActivity,
					2, realMobile, null, "store_tab",
					null, loginUser);
			this.cancel();
			break;

		case R.id.itemDel:// 删除
			// The confirmation is built on the main activity, so it stays up after this menu is
			// cancelled; its listener still reads records and position from this instance.
			showDeleteConfirm(false);
			this.cancel();
			break;
		case R.id.itemDelAll:// 清空
			showDeleteConfirm(true);
			this.cancel();
			break;
		}
	}

	private void showDeleteConfirm(final boolean deleteAll) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
		if(deleteAll){
			builder.setMessage("确定删除全部通话记录吗？");
		}else{
			builder.setMessage("确定删除吗？");
		}
		// With cancelable off, the confirmation closes only through one of its two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DeleteConfirmListener(this,deleteAll));
		builder.setNegativeButton("取消", new CancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and the lookups below need the
		// content view set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menudialog);
		
		TextView itemSubCall = (TextView) findViewById(R.id.itemSubCall);
		itemSubCall.setOnClickListener(this);
		TextView itemSubSMS = (TextView) findViewById(R.id.itemSubSMS);
		ImageView imgItemSubSMS = (ImageView) findViewById(R.id.imgItemSubSMS);
		itemSubSMS.setOnClickListener(this);
		
		// 没有短信权限
		if(loginUser.getSmsSwitch().equals("0")){
			itemSubSMS.setVisibility(View.GONE);
			imgItemSubSMS.setVisibility(View.GONE);
		}else{
			itemSubSMS.setVisibility(View.VISIBLE);
			imgItemSubSMS.setVisibility(View.VISIBLE);
		}
		
		TextView itemSubForward = (TextView) findViewById(R.id.itemSubForward);
		ImageView imgItemSubForward = (ImageView) findViewById(R.id.imgItemSubForward);
		// Forward is hidden and gets no click listener, so onClick never receives its id.
		itemSubForward.setVisibility(View.GONE);
		imgItemSubForward.setVisibility(View.GONE);
		
		TextView itemDel = (TextView) findViewById(R.id.itemDel);
		TextView itemDelAll = (TextView) findViewById(R.id.itemDelAll);
		itemDel.setOnClickListener(this);
		itemDelAll.setOnClickListener(this);
	}
}
