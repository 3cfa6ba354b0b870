/*
 * A dialog button handler that closes the dialog it was clicked in; onClick uses nothing else.
 */
package com.fendario.ssmn.apply;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    private final SubSelectActivity activity;

    DismissListener(SubSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
