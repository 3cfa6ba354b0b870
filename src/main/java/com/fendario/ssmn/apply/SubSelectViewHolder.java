/*
 * Holds the number, price and tick TextViews of one sub-number row; separator rows fill only
 * numberText.
 */
package com.fendario.ssmn.apply;

import android.widget.TextView;

final class SubSelectViewHolder {
	SubSelectViewHolder(SubSelectActivity ssActivity) {
		super();
		this.activity = ssActivity;
	}

	TextView numberText, priceText, selectImg;
	
	final SubSelectActivity activity;

}
