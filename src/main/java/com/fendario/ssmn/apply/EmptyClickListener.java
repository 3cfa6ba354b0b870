/*
 * A dialog button handler whose click does nothing, for a button that needs a listener but no
 * action.
 */
package com.fendario.ssmn.apply;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
    final SubSelectActivity activity;

    EmptyClickListener(SubSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //nothing to do
    }
}
