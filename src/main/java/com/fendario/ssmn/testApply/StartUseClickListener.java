/*
 * Click listener that starts TestDetailActivity.startUse for the startuse view and ignores every
 * other view id.
 */
package com.fendario.ssmn.testApply;

import android.view.View;

import com.fendario.ssmn.R;

final class StartUseClickListener implements View.OnClickListener {
    final TestDetailActivity activity;

    StartUseClickListener(TestDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startuse:
                TestDetailActivity.startUse(activity);
                break;
        }
    }
}
