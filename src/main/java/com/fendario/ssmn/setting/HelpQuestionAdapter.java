/*
 * Feeds HelpActivity.questions into a list view, reading the activity's field on each call, so
 * later changes appear once the list is refreshed. Rows are inflated from helpquestion_item, and
 * each row keeps a HelpQuestionViewHolder in its tag, so a recycled row skips findViewById.
 */
package com.fendario.ssmn.setting;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendario.ssmn.R;
import com.fendario.ssmn.setting.model.HelpMessage;

final class HelpQuestionAdapter extends BaseAdapter {

	final HelpActivity activity;

	private LayoutInflater inflater;// 布局解析器

	public HelpQuestionAdapter(HelpActivity activity, Context context) {
		this.activity = activity;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		if (activity.questions != null) {
			return activity.questions.size();// 返回帮助信息集合的长度
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns no item; HelpItemClickListener reads activity.questions by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelpQuestionViewHolder viewHolder = null;// ViewHolder持有者
		if (convertView == null) {
			viewHolder = new HelpQuestionViewHolder(activity);
			// With a null parent, the row's layout attributes from XML are not measured against
			// the list.
			convertView = inflater.inflate(R.layout.helpquestion_item, null);
			viewHolder.questionView = (TextView) convertView
					.findViewById(R.id.tv_question);// 取得帮助信息条目问题文本控件
			convertView.setTag(viewHolder);// 将viewHolder持有者纳入Tag域中
		} else {
			viewHolder = (HelpQuestionViewHolder) convertView.getTag();// 从Tag域中获取viewHolder持有者
		}
		if (activity.questions != null && activity.questions.size() > 0) {
			// 从集合中取帮助信息
			HelpMessage message = activity.questions.get(position);

			// A null entry leaves a recycled row showing its previous text.
			if (message != null) {
				// 取帮助信息文本控件

				viewHolder.questionView.setText(message.getQuestion());
			}
		} else {
			Log.e("HelpActivity", "帮助信息为空");
		}

		return convertView;
	}
}
