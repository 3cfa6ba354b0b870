/*
 * Shows the message history with one number and lets the user reply to it. On each resume the
 * number, direction and login model are read from the intent, the contact name becomes the title,
 * and the history is loaded from the database on the calling thread. `sendSms` goes through
 * `SmsSender.sendIpSmsAsync` only when the account is neither switched off for messages nor in
 * arrears, and the result goes to `SendResultHandler2`. The list view and adapter are static, so
 * the latest `onCreate` replaces them for every instance.
 */
package com.fendario.ssmn.shortmessage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.calllog.CallFunc;
import com.fendario.ssmn.calllog.ContactUtil;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.shortmessage.db.SmsLogDb;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.OweFeeUtil;
import com.caltario.text.StringUtil;

import java.util.ArrayList;

public class SmsDetail extends Activity 
{
	/**
	 * Static fields are shared by all instances, and each `onCreate` replaces them.
	 */
	static SmsDetailAdapter detailAdapter;
	static ListView listView = null;
	/**showtype为1（主号码）时为true，为2时为false*/
	boolean outgoing = false;   
	/** 收信人或者发信人姓名*/
	String contactName = null;   
	/** 接收方*/
	String desNum = null;
	/**当前用户登录模型*/
	LoginModel loginModel = null;
	
	/** 发送按钮*/
	private Button sendButton = null;
	/**界面标题 收信人姓名或者发信人姓名*/
	private TextView titleView = null;
	/**输入框*/
	EditText msgEdit = null;
	
	/**短信数据列表*/
	ArrayList<SmsItem> detailList = null;
	/**短信数据库操作类*/
	SmsLogDb smsDao = null;
	
	/**
	 * 校验副号码状态和欠费情况后，通过网络发送短信
	 */
	void sendSms(Context context, String number, String content, LoginModel model, boolean refreshList)
	{
		// Does nothing at all when the context, number, content or model is missing or empty.
		if (context != null && !StringUtil.isEmptyOrNull(number) && !StringUtil.isEmptyOrNull(content) && model != null)
		{
			// Sending is blocked when the secondary number's status is "0" and sending while
			// switched off is "0"; otherwise the arrears check comes next.
			if (model.getStatus().equals("0") && model.getAllowSMSWhenTurnOff().equals("0"))
			{
				CallFunc.showMSG((Activity) context, "提示",
						"副号码已关机，不能使用副号码发送短信！");
			}
			else if (OweFeeUtil.isOweFee(model))
			{
				OweFeeUtil.oweFeeNotice((Activity) context, model);
			}
			else
			{
				try
				{
					ProgressDialog progressDialog = ProgressDialog.show(context, "", "正在发送...", true);
					progressDialog.setCancelable(true);
					// Newlines are stripped only from the content that is sent; the handler
					// receives the original text.
					SmsSender.sendIpSmsAsync(new SendResultHandler2(this, progressDialog, context, refreshList, number, content, model),
							context, number, content.replaceAll("\n", ""), model);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	public void getDetailList(boolean fromDB)
	{
		// `true` reloads from the database on the calling thread and refreshes the adapter;
		// `false` loads on a new thread that reports through `RefreshHandler`.
		if (fromDB) 
		{
			detailList = SmsSender.getLogDataByDesnum(this, outgoing, desNum, loginModel.getLoginName(), loginModel.getPassWord(), loginModel.getIvr());
			detailAdapter.notifyDataSetChanged();
		}
		else 
		{
			RefreshHandler refreshHandler = new RefreshHandler(this);
			DetailLoadRunnable loadTask = new DetailLoadRunnable(this, refreshHandler);
			new Thread(loadTask).start();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.smsdetail);
		StatService.setSessionTimeOut(600);
		
		msgEdit = (EditText)findViewById(R.id.editTextMsg);
		
		titleView = (TextView)findViewById(R.id.textViewTitle);
		
		sendButton = (Button)findViewById(R.id.sendMsg);
		
		smsDao = new SmsLogDb(this);
		// `desNum` is read from the intent only in `onResume`, so this tag is null when it is set.
		sendButton.setTag(desNum);
		sendButton.setOnClickListener(new SendClickListener2(this));
		listView = (ListView)findViewById(R.id.listView1);
		listView.setDivider(null);
		//列表从底部开始排列
		listView.setStackFromBottom(true);
		detailAdapter = new SmsDetailAdapter(this, this);
		listView.setAdapter(detailAdapter);
	}

	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		DbHelper.closeDb();
	}
	
	/** 监听返回键*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;
		// Back switches the parent tab host to "smsMain_tab" instead of finishing, so the parent
		// must be a `MainTabActivity`.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) 
		{
			((MainTabActivity)getParent()).tabHost.setCurrentTabByTag("smsMain_tab");
		}
		else 
		{
			result = super.onKeyDown(keyCode, event);		
		}
		return result;
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		StatService.onResume(this);
		Intent intent = getIntent();
		int infoType = intent.getIntExtra("showtype", 0);
		// A `showtype` other than 1 or 2 is only logged, and `outgoing` keeps its previous value.
		if (infoType == 1)
		{
			outgoing = true;
		}else if (infoType == 2) {
			outgoing = false;
		}else{
			Log.e("SmsDetail", "showtype错误");
		}
		desNum = intent.getStringExtra("desnum");
		loginModel = (LoginModel)intent.getSerializableExtra("loginModel");
		// `loginModel` must be present in the intent; it is used here without a null check.
		contactName = ContactUtil.getName(this, desNum, loginModel.getIvr());
		titleView.setText(contactName);
		getDetailList(true);
		
		//短信开关为"2"且非主号码时，发送按钮置为不可用
		if ("2".equals(loginModel.getSmsSwitch()) && outgoing == false)
		{
			sendButton.setClickable(false);
			sendButton.setEnabled(false);
			Drawable dr = getResources().getDrawable(R.drawable.icn_send_disabled);
			sendButton.setBackgroundDrawable(dr);
			msgEdit.setHint("功能正在建设中");
		}
	}
	
	/**
	 * Returns to the message list tab the same way the back key does.
	 */
	public void toBack(View view)
	{
		((MainTabActivity)getParent()).tabHost.setCurrentTabByTag("smsMain_tab");
	}
}
