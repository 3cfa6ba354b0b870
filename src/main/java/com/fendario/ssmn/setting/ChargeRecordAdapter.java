/*
 * List adapter that draws each entry of the activity's orders list as a row showing date, amount,
 * payment kind and state. It reads activity.orders directly on every call, so rows follow whatever
 * list the activity holds when the view asks. getItem and getItemId return fixed placeholders, so
 * callers look orders up by position instead.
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
import com.fendario.ssmn.apply.ApplyUtil;

/**
 * 账户充值记录的列表适配器
 * 
 */
final class ChargeRecordAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	final ChargeRecordActivity activity;

	public ChargeRecordAdapter(ChargeRecordActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// A null list counts as zero rows, so nothing is drawn before the first query result
		// arrives.
		return activity.orders != null ? activity.orders.size() : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ChargeRecordViewHolder holder = null;
		// Each row is inflated once and then reused; the holder kept in the view's tag avoids
		// repeated findViewById lookups.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.charge_record_item, null);
			holder = new ChargeRecordViewHolder(activity);
			holder.tnView = (TextView) convertView.findViewById(R.id.tv_tn);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.tv_paystate);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.tv_detail);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.tv_amount);
			convertView.setTag(holder);
		} else {
			holder = (ChargeRecordViewHolder) convertView.getTag();
		}
		if (activity.orders != null && activity.orders.size() > 0) {
			System.out.println("@@@@@@"+activity.orders.get(position).getIntime());
			// The intime string is parsed with the first pattern and rendered with the second, so
			// a full date-time value keeps only its year-month-day part.
			holder.tnView.setText(ApplyUtil.dataFormat(
					"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", activity.orders.get(position)
							.getIntime()));
			// The raw amount goes through ApplyUtil.getPrice, and the yuan unit is appended.
			holder.amountView.setText(ApplyUtil.getPrice(activity.orders.get(position)
					.getAmount())
					+ "元");

			// 判断类型
			if (activity.orders.get(position).getType() == 2) {
				// Type 5 and any unlisted type set no text, so a reused row keeps the label left
				// by the order it showed before.
				holder.detailView.setText("注册缴费");
			} else if (activity.orders.get(position).getType() == 1) {
				holder.detailView.setText("充值缴费");
			} else if (activity.orders.get(position).getType() == 3) {
				holder.detailView.setText("换号缴费");
			} else if (activity.orders.get(position).getType() == 4) {
				holder.detailView.setText("套餐缴费");
			} else if (activity.orders.get(position).getType() == 6) {
				holder.detailView.setText("礼品兑换");
			}

			// 充值状态
			/*
			 * 充值状态 1-未处理 2-处理中 3-处理成功 4-处理失败 5-用户取消 6-过期未用
			 */
			int state = activity.orders.get(position).getState();
			// A state outside 1 to 6 is only logged; as with the type, the row keeps its earlier
			// text.
			if (state == 1) {
				holder.stateView.setText("未付费");
			} else if (state == 2) {
				holder.stateView.setText("正在处理 ");
			} else if (state == 3) {
				holder.stateView.setText("付费成功 ");
			} else if (state == 5) {
				holder.stateView.setText("已取消");
			} else if (state == 6) {
				holder.stateView.setText("已过期");
			} else if (state == 4) {
				holder.stateView.setText("付费失败 ");
			} else {
				Log.i("ChargeRecordActivity", "支付状态不正确");
			}
		} else {
			Log.w("ChargeRecordActivity", "订单列表为空");
		}

		return convertView;
	}
}
