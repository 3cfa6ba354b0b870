/*
 * Hides the dial keypad whenever a list's scroll state changes and resets the keypad tab button to
 * its plain keypad icon; scroll position updates are ignored.
 */
package com.fendario.ssmn.client;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import com.fendario.ssmn.R;

/*
 * 拖动列表时把拨号盘收起来
 */
final class KeypadHideScrollListener implements AbsListView.OnScrollListener {

	final ClientActivity activity;

	KeypadHideScrollListener(ClientActivity clientactivity)
	{
		this.activity = clientactivity;
	}

	public final void onScroll(AbsListView view, int firstItem, int visibleItemCount, int totalItemCount)
	{
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
		Log.i("ON ScrollStateChanged! scrollState:", (new StringBuilder(String.valueOf(scrollState))).append("拨号盘收起").toString());
		// INVISIBLE keeps the keypad's layout space, unlike GONE.
		activity.tableLayout.setVisibility(View.INVISIBLE);
		android.graphics.drawable.Drawable drawable = activity.getResources().getDrawable(R.drawable.bg_icn_keypad);
		activity.tabRadioButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
	}
}
