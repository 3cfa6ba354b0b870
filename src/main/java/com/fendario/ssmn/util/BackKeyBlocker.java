/*
 * Dialog key listener that swallows the search key by returning true and passes every other key,
 * back included, through unchanged.
 */
package com.fendario.ssmn.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyBlocker implements DialogInterface.OnKeyListener {
    public boolean onKey(DialogInterface dialog, int keyCode,
                         android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return false;
    }
}
