/*
 * List adapter that draws TestSubSelectActivity's subNumList and reads the activity's fields
 * directly on each draw. A row is ticked when its number equals chosenNum, and used numbers are
 * grayed. Rows are recycled through a SubItemViewHolder stored as the view tag.
 */
package com.fendario.ssmn.testApply;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendario.ssmn.R;

final class SubListAdapter extends BaseAdapter {
    final TestSubSelectActivity activity;
    private LayoutInflater inflater;

    public SubListAdapter(TestSubSelectActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null list counts as empty, so the list shows no rows before data arrives.
     */
    public int getCount() {
        if (activity.subNumList != null) {
            return activity.subNumList.size();
        }
        return 0;
    }

    /**
     * There is no item object; callers read subNumList by position instead.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SubItemViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_* attributes in the row layout
            // are ignored.
            convertView = inflater.inflate(R.layout.list_item_subselect, null);
            // A new holder is built only for a freshly inflated row; recycled rows reuse the one
            // in their tag.
            holder = new SubItemViewHolder(activity, (byte) 0);
            holder.subNumView = (TextView) convertView.findViewById(R.id.tv_sub);
            holder.checkView = (TextView) convertView.findViewById(R.id.tv_check);
            convertView.setTag(holder);
        } else {
            holder = (SubItemViewHolder) convertView.getTag();
        }

        if (activity.subNumList != null && activity.subNumList.size() > 0) {
            holder.subNumView.setText(activity.subNumList.get(position).getSubNum());
            // Rows are matched by string value, so if two rows held the same number, both would be
            // ticked.
            if (activity.chosenNum != null && activity.chosenNum.equals(activity.subNumList.get(position).getSubNum())) {
                holder.checkView.setBackgroundResource(R.drawable.icn_tick);
            } else {
                // Clearing the background is needed because a recycled row may still show the tick
                // from the position it was drawn for before.
                holder.checkView.setBackgroundResource(0);
            }
            // Both branches set a color, so a recycled row never keeps a gray color left over from
            // another position.
            if (activity.subNumList.get(position).isUsed()) {
                holder.subNumView.setTextColor(activity.getResources().getColor(R.color.gray));
            } else {
                holder.subNumView.setTextColor(Color.parseColor("#0c2849"));
            }
        } else {
            Log.w("subList", "副号码列表为空");
        }

        return convertView;
    }
}
