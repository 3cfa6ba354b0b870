/*
 * Opens the answer to a tapped help question by looking up its entry in activity.questions by list
 * position.
 */
package com.fendario.ssmn.setting;

import android.view.View;
import android.widget.AdapterView;

import com.fendario.ssmn.MainTabActivity;

final class HelpItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final HelpActivity activity;

	HelpItemClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View convertView, int position,
			long id) {
		// 从集合中取答案信息
		String anwser = activity.questions.get(position).getAnswer();
		// 切换到答案页面，为其传递数据
		MainTabActivity tabActivity = (MainTabActivity) activity.getParent();
		// The extra is put before the tab switch so the answer tab's intent already holds the text
		// when shown. The cast expects HelpActivity to run inside MainTabActivity.
		tabActivity.helpAnswerIntent.putExtra("answer", anwser);
		tabActivity.tabHost.setCurrentTabByTag("helpAnswer_tab");
	}
}
