/*
 * Handles a tap on the agreement text in PayFormView. It closes any open PIN keyboard, hides the
 * system soft keyboard for the form, and then calls openPage(7).
 */
package com.unionpay.mpay.banklist;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CancelClickListener3 implements View.OnClickListener {
    final PayFormView view;

    CancelClickListener3(PayFormView formview) {
        view = formview;
    }

    @Override
    public final void onClick(View view1) {
        view.tryCompletePin();
        InputMethodManager inputmethodmanager = (InputMethodManager) view.context
                .getSystemService("input_method");
        inputmethodmanager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.openPage(7);
    }
}
