/*
 * Handles a tap on WaitView's finish button; a tap ends the wait at once through onWaitFinished.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

final class WaitClickListener implements View.OnClickListener {

    final WaitView view;

    WaitClickListener(WaitView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.onWaitFinished();
    }
}
