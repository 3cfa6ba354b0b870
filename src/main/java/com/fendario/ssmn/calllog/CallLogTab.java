/*
 * Builds a two-tab screen that hosts CallLogListActivity twice: "tab_sub" with showtype 2 and
 * "tab_main" with showtype 1, each given the incoming loginModel. Two custom buttons drive tab
 * selection. A click vibrates, swaps the buttons' backgrounds and text colours to mark the chosen
 * one, and switches the tab. onTabChanged then sets the title to match.
 */
package com.fendario.ssmn.calllog;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.fendario.ssmn.R;
import com.fendario.ssmn.client.ClientUtil;
import com.fendario.ssmn.login.account.LoginModel;

public class CallLogTab extends TabActivity implements View.OnClickListener,
		TabHost.OnTabChangeListener {
	private Button mainNumberButton;
	private Button subNumberButton;
	private TextView titleView;
	private TabHost tabHost;
	private LoginModel loginModel;

	public Context getContext() {
		return CallLogTab.this;
	}

	@Override
	public void onClick(View v) {
		// Vibrates for 50 ms on every click, before the tab is switched.
		ClientUtil.Vibrate(this, 50);
		switch (v.getId()) {
		case R.id.btnCallLogMainNumber:
			mainNumberButton.setBackgroundResource(R.drawable.right_tab_r);
			mainNumberButton.setTextColor(Color.WHITE);
			subNumberButton.setBackgroundResource(R.drawable.left_tab);
			subNumberButton.setTextColor(Color.BLACK);
			tabHost.setCurrentTabByTag("tab_main");

			break;
		case R.id.btnCallLogSubNumber:
			mainNumberButton.setBackgroundResource(R.drawable.right_tab);
			mainNumberButton.setTextColor(Color.BLACK);
			subNumberButton.setBackgroundResource(R.drawable.left_tab_r);
			subNumberButton.setTextColor(Color.WHITE);
			tabHost.setCurrentTabByTag("tab_sub");
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, which the framework enforces for window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.calllog);
		mainNumberButton = (Button) this.findViewById(R.id.btnCallLogMainNumber);
		subNumberButton = (Button) this.findViewById(R.id.btnCallLogSubNumber);
		mainNumberButton.setOnClickListener(this);
		subNumberButton.setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.textViewTitle);
		// Set by hand because the sub tab is selected before the change listener is registered.
		titleView.setText("副号码通话记录");

		tabHost = this.getTabHost();
		loginModel = (LoginModel) getIntent().getSerializableExtra("loginModel");
		Intent tabIntent = new Intent(this, CallLogListActivity.class);
		tabIntent.putExtra("showtype", 2);
		tabIntent.putExtra("loginModel", loginModel);
		// Added first so that setCurrentTab(0) opens the sub-number tab, matching the initial
		// title.
		tabHost.addTab(tabHost.newTabSpec("tab_sub").setIndicator("副号码")
				.setContent(tabIntent));
		Intent tabIntent2 = new Intent(this, CallLogListActivity.class);
		tabIntent2.putExtra("showtype", 1);
		tabIntent2.putExtra("loginModel", loginModel);
		tabHost.addTab(tabHost.newTabSpec("tab_main").setIndicator("主号码")
				.setContent(tabIntent2));
		tabHost.setCurrentTab(0);
		// Registered last, so adding tabs and the initial selection do not call onTabChanged.
		tabHost.setOnTabChangedListener(this);
	}

	@Override
	public void onTabChanged(String tabTag) {
		// Any other tag leaves the title unchanged.
		if (tabTag.equals("tab_main")) {
			titleView.setText("主号码通话记录");
		}
		if (tabTag.equals("tab_sub")) {
			titleView.setText("副号码通话记录");
		}

	}

}
