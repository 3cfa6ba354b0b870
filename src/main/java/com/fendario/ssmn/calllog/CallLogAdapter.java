/*
 * Feeds the call log list. Each row shows an entry's name with its count in parentheses, its start
 * time and its icon resource. The adapter keeps no data of its own and reads the activity's
 * logEntries on every call. After that list is replaced, the owner must call notifyDataSetChanged
 * for the rows to refresh.
 */
package com.fendario.ssmn.calllog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendario.ssmn.R;

final class CallLogAdapter extends BaseAdapter {
    final CallLogListActivity activity;
    private LayoutInflater inflater;

    public CallLogAdapter(CallLogListActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data has been
        // loaded.
        return activity.logEntries != null ? activity.logEntries.size() : 0;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and then recycled; the ViewHolder stored as the view's tag saves
        // the three findViewById lookups on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_callog_llist, null);
            holder = new ViewHolder(activity);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.desnum = (TextView) convertView.findViewById(R.id.desnum);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When the list is null or empty, a recycled row keeps whatever text it had and only an
        // error is logged. Example row: name Home with count 3 shows as Home(3).
        if (activity.logEntries != null && activity.logEntries.size() > 0) {
            CallLogEntry entry = activity.logEntries.get(position);
            holder.desnum.setText(entry.getName() + "(" + entry.getCount() + ")");
            holder.date.setText(entry.getCallStartTime());
            holder.icon.setImageResource(entry.getImgId());
        } else {
            Log.e("callList", "通话记录列表为空");
        }
        return convertView;
    }
}
