/*
 * Holds one row's four text views, so the adapter can refill a recycled row without searching its
 * layout again.
 */
package com.fendario.ssmn.setting;

import android.widget.TextView;

/**
 * 充值记录条目布局的控件 辅助持有类
 * 
 */
final class ChargeRecordViewHolder {

	TextView tnView;
	TextView stateView;
	TextView amountView;
	TextView detailView;

	final ChargeRecordActivity activity;

	ChargeRecordViewHolder(ChargeRecordActivity activity) {
		this.activity = activity;
	}
}
