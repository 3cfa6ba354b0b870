/*
 * Handles taps in the sub-number list. It updates activity.param's special-price flag and price,
 * and the activity's selected index and chosen number.
 */
package com.fendario.ssmn.apply;

import android.view.View;
import android.widget.AdapterView;

final class SubSelectItemClickListener implements AdapterView.OnItemClickListener {
    final SubSelectActivity activity;

    SubSelectItemClickListener(SubSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        // Position 0 is always ignored, and so is position paidCount+1 when paidCount is not zero.
        // For example, with paidCount 3, taps at 0 and 4 do nothing; with paidCount 0, only 0 is
        // ignored.
        if (position != 0 && (SubSelectActivity.paidCount==0 || position!=SubSelectActivity.paidCount+1)) {
            Integer sprice = this.activity.subList.get(position).getPrice();
            // A nonzero price sets specal and stores the price. A zero price clears specal but
            // leaves spePrice as it was. This runs even when the item is already used.
            if (sprice.intValue() != 0) {//商品费用不为0 说明为特殊号码
                this.activity.param.setSpePrice(sprice);
                this.activity.param.setSpecal(true);
            } else {
                this.activity.param.setSpecal(false);
            }

            // A used item clears the selection: index -1 and chooseNum null.
            if (!this.activity.subList.get(position).isUsed()) {
                this.activity.selectedIndex = position;
                this.activity.chooseNum = this.activity.subList.get(position).getSubNum();
                this.activity.subAdapter.notifyDataSetChanged();
            } else {
                this.activity.selectedIndex = -1;
                this.activity.chooseNum = null;
            }
        }
    }
}
