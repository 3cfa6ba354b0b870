/*
 * Draws one tab header: a bold, centred title above a bottom bar whose colour and height show
 * whether the tab is selected. Each header takes an equal share of the screen width across
 * non-empty tabs. setActive replaces the bar on every call instead of restyling it.
 */
package com.unionpay.mpay.banklist;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mpay.global.Dimens;

final class TabTitleView extends RelativeLayout {
	private TextView titleView = null;
	private ImageView bottomBar = null;
	/**
	 * The inactive bar is half the indicator height and the active bar twice that, so it equals
	 * the full indicator height.
	 */
	private int barHeight = Dimens.indicatorHeight / 2;
	private final BankListView owner;

	public TabTitleView(BankListView owner, Context context, String tabTitle) {
		super(context);
		this.owner = owner;
		// For example, a width of 720 with 3 non-empty tabs gives each title 240.
		int titleWidth = Dimens.screenWidth / this.owner.nonEmptyTabCount;
		setLayoutParams(new LayoutParams(titleWidth, Dimens.tabHeight));
		super.setBackgroundDrawable(owner.resourceFactory.getDrawable(2013));

		this.titleView = new TextView(this.owner.context);
		this.titleView.setText(tabTitle);
		this.titleView.setTextSize(22f);
		this.titleView.setGravity(Gravity.CENTER);
		this.titleView.setTextColor(0xff333333);
		this.titleView.setTypeface(null, Typeface.BOLD);

		// The title leaves room for the full indicator height; for example, tab height 80 and
		// indicator 6 give a title of 74 and bars of 3 or 6.
		int titleHeight = Dimens.tabHeight - Dimens.indicatorHeight;
		LayoutParams titleLayout = new LayoutParams(-1, titleHeight);
		titleLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		addView(this.titleView, titleLayout);
		setActive(false);
	}

	public final void setActive(boolean active) {
		// The old bar is removed first, so the view never holds more than one bar.
		if(this.bottomBar != null) {
			removeView(this.bottomBar);
			this.bottomBar = null;
		}
		this.bottomBar = new ImageView(this.owner.context);

		ColorDrawable background = active ? 
			new ColorDrawable(-13387803) : 
			new ColorDrawable(-2039584);
		this.bottomBar.setBackgroundDrawable(background);
		int barHeight = active ? (this.barHeight * 2) : this.barHeight;
		LayoutParams barLayout = new LayoutParams(-1, barHeight);
		barLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		barLayout.bottomMargin = 0;
		addView(this.bottomBar, barLayout);
	}
}
