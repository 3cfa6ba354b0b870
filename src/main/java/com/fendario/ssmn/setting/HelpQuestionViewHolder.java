/*
 * Holds the question TextView of one help row so the adapter can reuse it through the row's tag.
 */
package com.fendario.ssmn.setting;

import android.widget.TextView;

final class HelpQuestionViewHolder {

	final HelpActivity activity;

	public TextView questionView;// 显示问题的文本控件

	HelpQuestionViewHolder(HelpActivity activity) {
		this.activity = activity;
	}
}
