/*
 * Popup menu for one phone number, opened either from a call-log row (callLog set) or from a
 * contact (phoneNumber given directly). onCreate decides which items appear: SMS by the login's
 * SMS switch, the two delete items only when there is a call-log entry, "save to store" only if
 * the number is not stored yet, and "add to contacts" only when no name is found. onClick
 * dispatches on the view id to CallFunc actions or to follow-up dialogs, and cancels the menu each
 * time. The package-visible fields are read by the listener classes, and deleteLatest and
 * deleteAllWithDesnum refresh whichever activity opened the menu.
 */
package com.fendario.ssmn.calllog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.client.ClientActivity;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.store.dao.ContactsStore;
import com.caltario.text.StringUtil;

import java.util.ArrayList;

/**
 * 主界面通话记录的下拉菜单dialog
 * 
 */
public final class CallLogMenuDialog extends Dialog implements View.OnClickListener {
	private MainTabActivity mainTab = null;
	Activity activity = null;// 调用该dialog的activity
	/**
	 * Holds the constructor's subMode argument.
	 */
	boolean callLogMode;// 为true时操作CallLogDb，否则操作CallSubLogDb
	LoginModel loginModel = null;
	CallLogEntry callLog = null;// 通话记录的消息对象，从通话记录调用才不为空
	/**
	 * In call-log mode this stays null until onCreate copies the entry's counterpart number into
	 * it.
	 */
	String phoneNumber;
	private String phoneName;

	// 通话记录
	public CallLogMenuDialog(MainTabActivity mainTab, Activity activity,
			boolean subMode, CallLogEntry callLog, String phoneName,
			LoginModel loginModel) {
		super(activity);

		this.mainTab = mainTab;
		this.activity = activity;
		this.callLogMode = subMode;
		this.loginModel = loginModel;
		this.callLog = callLog;
		this.phoneName = phoneName;
	}

	// 联系人
	public CallLogMenuDialog(MainTabActivity mainTab, Activity activity,
			boolean subMode, String phoneNumber, String phoneName,
			LoginModel loginModel) {
		super(activity);

		this.mainTab = mainTab;
		this.activity = activity;
		this.callLogMode = subMode;
		this.loginModel = loginModel;
		this.phoneNumber = phoneNumber;
		this.phoneName = phoneName;
		this.callLog = null;
	}

	@Override
	public void onClick(View v) {
		// Every branch cancels this menu after starting its action, so any follow-up dialog is
		// left showing on its own.
		switch (v.getId()) {
		case R.id.itemAddToContactList:// 添加到系统联系人列表
			CallFunc.addToContact(activity, phoneNumber);
			cancel();
			break;
		case R.id.itemSubCall:// 直拨
			CallFunc.callInSubNumber(mainTab, phoneNumber, phoneName,
					loginModel);
			cancel();
			break;
		case R.id.itemSubSMS:// 发送短消息
			CallFunc.toSendSms(mainTab, 2, phoneNumber, null,
					"call_tab",
					null, this.loginModel);
			cancel();
			break;
		case R.id.itemAddToStore: { // 收藏到我的联系人
			String msisdn = phoneNumber;
			String nick = phoneName;
			// Pre-fills a name-and-number form; SaveToStoreListener later reads the same two
			// fields from this view.
			View entryView = LayoutInflater.from(activity).inflate(
					R.layout.alert_dialog_text_entry, null);
			// 名称与号码相同时不预填名称
			if (!msisdn.equals(nick))
				((EditText) entryView.findViewById(R.id.username_edit)).setText(nick);
			((EditText) entryView.findViewById(R.id.msisdn_edit)).setText(msisdn);
			new AlertDialog.Builder(activity).setTitle(R.string.storeNum)
					.setView(entryView)
					.setPositiveButton(R.string.Ensure,
							new SaveToStoreListener(this, entryView))
					.setNegativeButton(R.string.Cancel,
							new CancelClickListener(this)).create().show();
			cancel();
			break;
		}
		case R.id.itemAddToBlackList:// 加入黑名单
			CallFunc.addBlackOrWhite(activity, phoneNumber, "B", loginModel);
			cancel();
			break;
		case R.id.itemAddToWhiteList:// 加入白名单
			CallFunc.addBlackOrWhite(activity, phoneNumber, "W", loginModel);
			cancel();
			break;
		case R.id.itemDel:// 删除该消息
			// Nothing is deleted here; the choice waits for the confirmation dialog.
			confirmDelete(false, callLogMode);
			cancel();
			break;
		case R.id.itemDelAll:// 删除与该对手方绑定的所有消息
			confirmDelete(true, callLogMode);
			cancel();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.menudialog);

		// 直拨
		TextView itemSubCall = (TextView) findViewById(R.id.itemSubCall);		
		itemSubCall.setOnClickListener(this);

		// 短信
		TextView itemSubSMS = (TextView) findViewById(R.id.itemSubSMS);
		ImageView imgItemSubSMS = (ImageView) findViewById(R.id.imgItemSubSMS);
		itemSubSMS.setOnClickListener(this);
		// Only the value "0" hides the SMS item and its icon; any other value shows them.
		if (loginModel.getSmsSwitch().equals("0")) {
			itemSubSMS.setVisibility(View.GONE);
			imgItemSubSMS.setVisibility(View.GONE);
		} else {
			itemSubSMS.setVisibility(View.VISIBLE);
			imgItemSubSMS.setVisibility(View.VISIBLE);
		}

		// 转接
		TextView itemSubForward = (TextView) findViewById(R.id.itemSubForward);
		ImageView imgItemSubForward = (ImageView) findViewById(R.id.imgItemSubForward);
		// The forward item and its icon are always hidden and get no listener.
		itemSubForward.setVisibility(View.GONE);
		imgItemSubForward.setVisibility(View.GONE);

		// 通话记录相关
		TextView itemDel = (TextView) findViewById(R.id.itemDel);
		itemDel.setText("删除最近一条");
		
		TextView itemDelAll = (TextView) findViewById(R.id.itemDelAll);
		itemDelAll.setText("删除该组记录");
		
		// Without a call-log entry the delete items are hidden and get no listener, so they cannot
		// fire.
		if (callLog == null) {
			itemDel.setVisibility(View.GONE);
			itemDelAll.setVisibility(View.GONE);
		} else {
			itemDel.setVisibility(View.VISIBLE);
			itemDelAll.setVisibility(View.VISIBLE);
			
			itemDel.setOnClickListener(this);
			itemDelAll.setOnClickListener(this);
		}

		// 添加到黑白名单
		TextView itemAddToBlackList = (TextView) findViewById(R.id.itemAddToBlackList);
		ImageView imgAddToBlackList = (ImageView) findViewById(R.id.imgAddToBlackList);
		TextView itemAddToWhiteList = (TextView) findViewById(R.id.itemAddToWhiteList);
		ImageView imgAddToWhiteList = (ImageView) findViewById(R.id.imgAddToWhiteList);
		
		// "加入白名单"文字项不显示
		itemAddToBlackList.setVisibility(View.VISIBLE);
		imgAddToBlackList.setVisibility(View.VISIBLE);
		// Only the white-list text is hidden; its icon stays visible and the text still gets a
		// listener below.
		itemAddToWhiteList.setVisibility(View.GONE);
		imgAddToWhiteList.setVisibility(View.VISIBLE);
		
		
		itemAddToBlackList.setOnClickListener(this);
		itemAddToWhiteList.setOnClickListener(this);

		// 添加到我的收藏(查询是否已加入我的收藏)
		if (callLog != null)
			phoneNumber = callLog.getDesnum();

		TextView itemAddToStore = (TextView) findViewById(R.id.itemAddToStore);
		ImageView imgAddToStore = (ImageView) findViewById(R.id.imgAddToStore);
		itemAddToStore.setOnClickListener(this);
		// 本地sqlite查询是否已加入我的收藏
		ContactsStore store = new ContactsStore(activity);
		// This lookup and the contact-name check below both use phoneNumber, which in call-log
		// mode was only just set from the entry, so that assignment must stay before them.
		ArrayList<String[]> pArray = store.queryByPhonenum(
				loginModel.getLoginName(), phoneNumber);
		if (pArray != null && pArray.size() > 0) {
			itemAddToStore.setVisibility(View.GONE);
			imgAddToStore.setVisibility(View.GONE);
		} else {
			itemAddToStore.setVisibility(View.VISIBLE);
			imgAddToStore.setVisibility(View.VISIBLE);
		}

		// 增加到系统联系人列表
		TextView itemAddToContactList = (TextView) findViewById(R.id.itemAddToContactList);
		ImageView imgAddToContactList = (ImageView) findViewById(R.id.imgAddToContactList);
		itemAddToContactList.setOnClickListener(this);
		String calllogName = CallFunc.getCalllogPhoneName(activity, phoneNumber);
		// The item is shown when the lookup gives no name or gives back the number itself, meaning
		// no saved name exists.
		if (StringUtil.isEmptyOrNull(calllogName) == true
				|| calllogName.equals(phoneNumber)) {
			itemAddToContactList.setVisibility(View.VISIBLE);
			imgAddToContactList.setVisibility(View.VISIBLE);
		} else {
			itemAddToContactList.setVisibility(View.GONE);
			imgAddToContactList.setVisibility(View.GONE);
		}

	}

	// 删除最近一条通话记录并刷新界面
	void deleteLatest(boolean useCallLogDb) {
		// The key is the row _id as text. From the grouped query it is the group's newest row, so
		// deleting it removes the latest call.
		if (useCallLogDb)
			new CallLogDb(activity).delete(Integer.valueOf(callLog.getKey()).intValue());
		else
			new CallSubLogDb(activity).delete(Integer.valueOf(callLog.getKey()).intValue());
		refresh();
	}

	private void confirmDelete(boolean allItem, boolean itemTypeModule) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mainTab);
		if (allItem == true)
			builder.setMessage("确定删除全部通话记录吗？");
		else
			builder.setMessage("确定删除吗？");
		// The dialog cannot be dismissed with the back key, so the user must press one of the two
		// buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new ConfirmDialogListener(this,
				allItem, itemTypeModule));
		builder.setNegativeButton("取消", new CancelDialogListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	// 删除与该对手方的全部通话记录并刷新界面
	void deleteAllWithDesnum() {
		// The logged-in name serves as the user number, and phoneNumber is the counterpart number
		// set when the menu was built.
		if (callLogMode)
			new CallLogDb(activity).deleteByDesnum(loginModel.getLoginName(), phoneNumber);
		else
			new CallSubLogDb(activity).deleteByDesnum(loginModel.getLoginName(), phoneNumber);
		refresh();
	}

	// 刷新调用该dialog的列表：首页最近通话或号码通话记录
	private void refresh() {
		// Any activity other than CallLogActivity is cast to ClientActivity, so the menu must be
		// opened from one of these two.
		if (activity instanceof CallLogActivity)
			((CallLogActivity) activity).initAdapter();
		else
			((ClientActivity) activity).initData();
	}
}
