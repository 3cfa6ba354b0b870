/*
 * Stand-in for page 7 of the UnionPay plug-in's pages (com.unionpay.mpay.banklist.MainLoginView),
 * which no file of this project holds: the user agreement that the pay and card forms link to.
 * The agreement's text belongs to the plug-in and is not here; Back returns as on every page.
 */
package com.unionpay.mpay.banklist;

import android.content.Context;
import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mpay.global.Dimens;
import com.unionpay.mpay.resources.StringResources;
import com.unionpay.mpay.widgets.TitleBar;

import org.json.JSONObject;

public final class MainLoginView extends BasePayView {
	public MainLoginView(Context context) {
		super(context);
		this.viewMode = 7;
		initTopBar();
		initLayout();
	}

	@Override
	protected final void initTopBar() {
		super.initTopBar();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		this.topLayout.addView(new TitleBar(this.context, Html.fromHtml(StringResources.Strings.agreementLinkText).toString()), params);
	}

	@Override
	protected final void initLayout() {
		super.initLayout();
		TextView text = new TextView(this.context);
		text.setText("协议全文由银联支付控件提供，本页不含协议内容。");
		text.setTextSize(16f);
		text.setTextColor(0xff333333);
		text.setPadding(Dimens.sideMargin, Dimens.sideMargin, Dimens.sideMargin, Dimens.sideMargin);
		this.contentLayout.addView(text, new RelativeLayout.LayoutParams(-1, -2));
	}

	@Override
	public final void onResult(JSONObject reply) {
	}
}
