/*
 * Click listener that calls TestQuickDetailActivity.startQuickUse when the startuse view is
 * tapped; clicks from any other view id do nothing.
 */
package com.fendario.ssmn.testApply;

import android.view.View;

import com.fendario.ssmn.R;

final class QuickDetailClickListener implements View.OnClickListener {
    final TestQuickDetailActivity activity;

    QuickDetailClickListener(TestQuickDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startuse:
                TestQuickDetailActivity.startQuickUse(activity);
                break;
        }
    }
}
