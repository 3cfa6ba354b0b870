/*
 * Sub-number message list and a direct child of MainTabActivity. onCreate fixes showType at 2,
 * sets the title and wires the new-message button and the list. Each onResume re-reads loginModel,
 * clears the list and starts SmsLoadTask on a new thread; SmsProgressHandler then dismisses the
 * dialog and redraws SmsAdapter. It also takes a screen-bright wake lock that onPause releases,
 * and rows open the detail tab via SmsItemClickListener.
 */
package com.fendario.ssmn.shortmessage;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.calllog.CallFunc;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.NetUtil;

import java.util.List;

public class SmsMain extends ListActivity implements View.OnClickListener {
	private MainTabActivity mainTab;
	private TextView titleView;
	private RelativeLayout newSmsButton;
	int showType;
	LoginModel loginModel;
	List<SmsItem> smsLogs;
	SmsAdapter adapter;
	
	/**
	 * Never reassigned here, so in onClick only the SMS switch decides.
	 */
	private String subFlag = "sub";

	PowerManager.WakeLock wakeLock = null;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_newsms:
			// A switch value of "2" shows a toast in place of the compose screen.
			if ("2".equals(loginModel.getSmsSwitch()) && "sub".equals(subFlag)) {
				Toast.makeText(this, "此项功能正在建设中，敬请期待!", Toast.LENGTH_LONG).show();
			} else {
				// Compose opens with showType 2, no recipient and no text, and passes smsMain_tab
				// as the tab tag.
				CallFunc.toSendSms(mainTab, showType, null, null, "smsMain_tab", null, loginModel);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.smsmain);
		// Fixed at 2; passed to compose and to the detail intent through SmsItemClickListener.
		showType = 2;

		titleView = (TextView) this.findViewById(R.id.textViewTitle);
		titleView.setText("副号码短信");
		newSmsButton = (RelativeLayout) this.findViewById(R.id.btn_newsms);
		newSmsButton.setOnClickListener(this);
		// The parent has to be a MainTabActivity, or this cast throws.
		mainTab = (MainTabActivity) getParent();

		ListView listView = getListView();
		listView.setCacheColorHint(Color.parseColor("#F3F4F4"));
		listView.setOnItemClickListener(new SmsItemClickListener(this));
		adapter = new SmsAdapter(this, this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DbHelper.closeDb();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (wakeLock != null){ wakeLock.release(); }
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A missing extra leaves this null; SmsLoadTask then lands in its catch, and the failure
		// toast is shown.
		loginModel = (LoginModel) getIntent().getSerializableExtra("loginModel");
		if (smsLogs != null) {
			smsLogs.clear();
			adapter.notifyDataSetChanged();
		}
		// Only a warning; loading starts regardless.
		if (!NetUtil.checkNetOn(this)) {
			Toast.makeText(this, "网络连接失败，请设置网络！",
					Toast.LENGTH_LONG).show();
		}
		// Shown on the parent because this activity is embedded; cancelable, so it can be
		// dismissed while loading continues.
		final ProgressDialog progressDialog = ProgressDialog.show(getParent(),
				null, "正在获取数据...", true);
		progressDialog.setCancelable(true);
		SmsProgressHandler progressHandler = new SmsProgressHandler(this, progressDialog);
		new Thread(new SmsLoadTask(this, progressHandler)).start();
		// A new lock on each resume; onPause releases the one in the field.
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "goodev");
		wakeLock.acquire();
	}
}
