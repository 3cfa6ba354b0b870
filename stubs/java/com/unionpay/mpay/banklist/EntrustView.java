/*
 * Stand-in for page 5 of the UnionPay plug-in's pages (com.unionpay.mpay.banklist.EntrustView),
 * which no file of this project holds: lists the chosen bank's entrust rules (payInfo.entrustRules)
 * and goes on to the pay form (page 6).
 */
package com.unionpay.mpay.banklist;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mpay.global.Dimens;
import com.unionpay.mpay.resources.StringResources;
import com.unionpay.mpay.widgets.StringLabel;
import com.unionpay.mpay.widgets.TitleBar;

import org.json.JSONObject;

public final class EntrustView extends BasePayView implements View.OnClickListener {
	public EntrustView(Context context) {
		super(context);
		this.viewMode = 5;
		initTopBar();
		initLayout();
	}

	@Override
	protected final void initTopBar() {
		super.initTopBar();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		this.topLayout.addView(new TitleBar(this.context, "委托扣款规则"), params);
	}

	@Override
	protected final void initLayout() {
		super.initLayout();
		LinearLayout list = new LinearLayout(this.context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setPadding(Dimens.itemMargin, Dimens.itemMargin, Dimens.itemMargin, Dimens.itemMargin);
		for (int i = 0; i < this.payInfo.entrustRules.length(); i++) {
			list.addView(new StringLabel(this.context, this.payInfo.entrustRules.optJSONObject(i)));
		}
		TextView next = new TextView(this.context);
		next.setText(StringResources.Strings.confirmText);
		next.setTextSize(25f);
		next.setTextColor(0xffffffff);
		next.setGravity(Gravity.CENTER);
		next.setBackgroundDrawable(this.resourceFactory.getDrawable(2008));
		next.setOnClickListener(this);
		LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(-1, Dimens.buttonHeight);
		nextParams.topMargin = Dimens.itemMargin;
		list.addView(next, nextParams);
		this.contentLayout.addView(list, new RelativeLayout.LayoutParams(-1, -2));
	}

	@Override
	public final void onClick(View view) {
		openPage(6);
	}

	@Override
	public final void onResult(JSONObject reply) {
	}
}
