/*
 * Shows the bank-choice screen: a TabHost with one tab per non-empty bank list among the first
 * three in payInfo, each showing a ListView driven by BankListAdapter. A tap goes through
 * BankItemClickListener, which sets inRulesStep and sends a request. The reply returns through
 * onResult, which either opens the next page from the returned rules or appends another page of
 * banks to the current tab. TabChangeListener and switchTab keep the tab title bars in step with
 * the selected tab.
 */
package com.unionpay.mpay.banklist;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.unionpay.mpay.strings.Strings;
import com.unionpay.mpay.utils.JsonUtils;
import com.unionpay.mpay.widgets.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BankListView extends BasePayView implements TabHost.TabContentFactory {
	/**
	 * One slot per bank list holding the "next_start" value from its last page reply; it is sent
	 * back with the next "more banks" request.
	 */
	String[] tabStatuses;
	TabHost tabHost = null;
	/**
	 * Position of the previously selected tab, kept by TabChangeListener; it starts at 0 to match
	 * the title activated in initLayout.
	 */
	int lastTab = 0;
	/**
	 * TabTitleView divides the screen width by this count, so it must be set before any tab is
	 * added.
	 */
	int nonEmptyTabCount = 0;
	/**
	 * True when the pending request expects bank rules; false when it expects another page of
	 * banks.
	 */
	boolean inRulesStep = true;
	private AdapterView.OnItemClickListener itemClickListener = new BankItemClickListener(this);

	public BankListView(Context context) {
		super(context);
		this.viewMode = 4;
		// initTopBar runs first because initLayout places the tab host below topLayout.
		initTopBar();
		initLayout();
	}

	/**
	 * Returns 0 on success or 2 (message format error) when the reply's JSON cannot be read;
	 * onResult passes that code to showError.
	 */
	private int loadBankPage(JSONArray pages, String status, String flag) {
		int tabIdx = Integer.valueOf(this.tabHost.getCurrentTabTag());
		this.tabStatuses[tabIdx] = status;

		// one character per tab marks whether more banks can be loaded
		char[] array = this.payInfo.hasMoreFlags.toCharArray();
		// Only the first character of has_more is stored, so "1" keeps the more row and "0"
		// removes it.
		array[tabIdx] = flag.charAt(0);
		this.payInfo.hasMoreFlags = new String(array);

		try {
			JSONArray bankList = (JSONArray)this.payInfo.bankLists.get(tabIdx);
	
			// Only the first array inside "banks" is read; its entries are appended after the
			// existing ones, so the tab's list grows page by page.
			JSONArray pagedList = pages.getJSONArray(0);
			for(int i = 0; i < pagedList.length(); i++) {
				bankList.put(JsonUtils.getAt(pagedList, i));
			}
	
			this.payInfo.bankLists.set(tabIdx, bankList);
			((BaseAdapter)((ListView)this.tabHost.getCurrentView()).getAdapter()).notifyDataSetChanged();
		} catch(JSONException ex) {
			ex.printStackTrace();
			// The status and flag updates above are kept even when parsing fails.
			return 2;
		}

		return 0;
	}

	private void addBankTab(String tabTag, String tabTitle) {
		JSONArray banks = (JSONArray)this.payInfo.bankLists.get(Integer.valueOf(tabTag));
		boolean val = ((banks != null) && (banks.length() > 0));
		// Empty lists get no tab, so tab positions can differ from tags; for example, if list 0 is
		// empty, position 0 carries tag "1".
		if (val) {
			this.tabHost.addTab(this.tabHost.newTabSpec(tabTag).setIndicator(new TabTitleView(this, this.context, tabTitle)).setContent(this));
		}
	}

	private void countNonEmptyTabs() {
		this.nonEmptyTabCount = 0;
		// Counts every entry of bankLists, not only the three that can become tabs.
		for (JSONArray list : (ArrayList<JSONArray>)this.payInfo.bankLists) {
			boolean val = ((list != null) && (list.length() > 0));
			if(val) {
				++nonEmptyTabCount;
			}
		}
	}

	@Override
	protected final void initLayout() {
		this.tabHost = new TabHost(this.context);
		LayoutParams tabLayout = new LayoutParams(-1, -1);
		// TabHost.setup finds its widget and content frame by these framework ids, so the ids set
		// here and below are required.
		this.tabHost.setId(android.R.id.tabhost);
		tabLayout.addRule(RelativeLayout.BELOW, this.topLayout.getId());
		tabLayout.topMargin = 0;
		addView(this.tabHost, tabLayout);

		LinearLayout linear = new LinearLayout(this.context);
		tabLayout = new LayoutParams(-1, -1);
		linear.setOrientation(LinearLayout.VERTICAL);
		this.tabHost.addView(linear, tabLayout);

		TabWidget tabWidget = new TabWidget(this.context);
		tabLayout = new LayoutParams(-1, -2);
		tabWidget.setId(android.R.id.tabs);
		tabWidget.setVisibility(VISIBLE);
		linear.addView(tabWidget, tabLayout);

		LayoutParams contentLayout = new LayoutParams(-1, -1);
		FrameLayout contentView = new FrameLayout(this.context);
		contentView.setId(android.R.id.tabcontent);
		linear.addView(contentView, contentLayout);

		LocalActivityManager localManager = new LocalActivityManager((Activity)this.context, false);
		// setup must run before any addTab call.
		this.tabHost.setup(localManager);
		this.tabHost.setOnTabChangedListener(new TabChangeListener(this));

		// Must come before addBankTab, because each TabTitleView reads nonEmptyTabCount when it is
		// built.
		countNonEmptyTabs();
		this.tabStatuses = new String[this.payInfo.bankLists.size()];
		Arrays.fill(this.tabStatuses, "00");

		addBankTab(String.valueOf(0), Strings.current.firstTabTitle);
		addBankTab(String.valueOf(1), Strings.current.secondTabTitle);
		addBankTab(String.valueOf(2), Strings.current.thirdTabTitle);

		((TabTitleView)this.tabHost.getTabWidget().getChildTabViewAt(0)).setActive(true);
	}

	/**
	 * Both arguments are positions in the tab widget, not tab tags.
	 */
	public final void switchTab(int lastIdx, int curIdx) {
		((TabTitleView)this.tabHost.getTabWidget().getChildTabViewAt(lastIdx)).setActive(false);
		((TabTitleView)this.tabHost.getTabWidget().getChildTabViewAt(curIdx)).setActive(true);
	}

	// submits the chosen bank; its reply carries the rules, as after a bank tap
	final void selectBank(String bankText) {
		// Mirrors the rules branch of BankItemClickListener, so onResult treats the reply as a
		// rules reply.
		this.waitingResponse = false;
		this.inRulesStep = true;
		this.dialog.showLoading(Strings.current.loading);
		this.payEngine.submitBank(bankText);
	}

	@Override
	public final void onResult(JSONObject reply) {
		dismissDialog();
		int errorCode = 0;
		// Rules reply: non-empty rules open page 5 when entrust_rules is non-empty and page 6
		// otherwise; missing or empty rules become error 2.
		if(this.inRulesStep) {
			this.payInfo.rules = JsonUtils.getJSONArray(reply, "rules");
			this.payInfo.entrustRules = JsonUtils.getJSONArray(reply, "entrust_rules");
			if((this.payInfo.rules != null) && (this.payInfo.rules.length() != 0)) {
				if((this.payInfo.entrustRules != null) && (this.payInfo.entrustRules.length() > 0)) {
					openPage(5);
				} else {
					openPage(6);
				}
			} else {
				errorCode = 2;
			}
		} else {
			// Page reply: banks, next_start and has_more feed loadBankPage, whose return code
			// decides whether an error is shown.
			JSONArray pages = JsonUtils.getJSONArray(reply, "banks");
			String status = JsonUtils.getString(reply, "next_start");
			String hasMore = JsonUtils.getString(reply, "has_more");
			errorCode = loadBankPage(pages, status, hasMore);
		}

		if(errorCode != 0) {
			showError(errorCode);
		}
	}

	@Override
	protected final void initTopBar() {
		super.initTopBar();
		LayoutParams lp = new LayoutParams(-1, -2);
		TitleBar titleBar = new TitleBar(this.context, Strings.current.bankListTitle);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		this.topLayout.addView(titleBar, lp);
	}

	@Override
	public final View createTabContent(String title) {
		ListView list = new ListView(this.context);
		// Every tab's list shares one click listener, which tells the tabs apart through the
		// current tab tag.
		list.setAdapter(new BankListAdapter(this, this.tabHost.getCurrentTabTag()));
		list.setItemsCanFocus(true);
		list.setOnItemClickListener(this.itemClickListener);
		return list;
	}
}
