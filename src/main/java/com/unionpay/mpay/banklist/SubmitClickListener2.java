/*
 * Handles the submit button of PayFormView. It closes any open PIN keyboard, requires the card
 * agreement box when one exists, and checks each element in order. When all pass, it shows
 * loading, resets smsRetries, and either sends a pre-check (state 2) or pays directly.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

import com.unionpay.mpay.resources.StringResources;
import com.unionpay.mpay.widgets.FormElement;

import java.util.Iterator;

final class SubmitClickListener2 implements View.OnClickListener {
    final PayFormView view;

    SubmitClickListener2(PayFormView formview) {
        view = formview;
    }

    @Override
    public final void onClick(View view1) {
        // Clicks are ignored while a dialog is showing.
        if (view.isDialogShowing())
            return;
        else {
            view.tryCompletePin();
            if (view.cardAgreeCheckBox != null
                    && !view.cardAgreeCheckBox.isChecked()) {
                view.showErrorMessage(StringResources.Strings.agreementUncheckedText);
                return;
            }

            boolean isElementsProper = true;
            for (Iterator iterator = view.elements.iterator(); iterator
                    .hasNext();) {
                FormElement formelement = (FormElement) iterator.next();

                // The check stops at the first empty or invalid element, so a single click shows
                // one message at most.
                if (!formelement.isFilled()) {
                    String s = String.format(StringResources.Strings.emptyFieldFormat,
                            formelement.getLabel());
                    view.showErrorMessage(s);
                    isElementsProper = false;
                    break;
                }
                if (!formelement.isValid()) {
                    String s = String.format(StringResources.Strings.invalidFieldFormat,
                            formelement.getLabel());
                    view.showErrorMessage(s);
                    isElementsProper = false;
                    break;
                }
            }

            if (isElementsProper) {
                view.dialog.showLoading(StringResources.Strings.loadingText);
                view.smsRetries = 5;
                // The same isSafeToProceed test decides whether the agreement boxes were built. On
                // the pre-check path the payment is sent later, from onResult.
                if (view.isSafeToProceed()) {
                    view.waitingResponse = false;
                    view.payEngine.preCheck(view.payInfo.tradeId, view.payInfo.tradeType,
                            view.payInfo.tradeMode, view.buildElementsString());
                    view.state = 2;
                } else {
                    view.submitPayment();
                }
            }
        }
    }
}
