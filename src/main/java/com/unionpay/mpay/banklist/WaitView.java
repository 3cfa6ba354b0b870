/*
 * Shows the result page: a table with one StringLabel per entry of payInfo.resultRows, and a
 * finish button below it. A WaitCountdownThread started in the constructor posts each remaining
 * second to smsHandler, and handleMessage writes that number onto the button. When the thread
 * ends, or when the button is pressed, onWaitFinished sets the request result to "success" and
 * calls exit2. retryIfPending has the same effect.
 */
package com.unionpay.mpay.banklist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mpay.global.Dimens;
import com.unionpay.mpay.resources.StringResources;
import com.unionpay.mpay.utils.Logger;
import com.unionpay.mpay.widgets.ActionButton;
import com.unionpay.mpay.widgets.StringLabel;
import com.unionpay.mpay.widgets.TableWidget;

import org.json.JSONException;
import org.json.JSONObject;

public final class WaitView extends BasePayView implements Handler.Callback {

    Handler smsHandler = null;
    private TextView timerView = null;

    public WaitView(Context context) {
        super(context);
        setBackgroundColor(0xffe9f4f9);
        initTopBar();
        initLayout();
        // The handler must exist before the thread starts, since the thread posts to it on its
        // first pass. Being bound to the constructing thread, it runs handleMessage there.
        smsHandler = new Handler(this);
        Thread countdownThread = new WaitCountdownThread(this);
        countdownThread.start();
    }

    /**
     * Adds one StringLabel to each table row, building row i from resultRows entry i; a row whose
     * entry cannot be read stays empty. 32 is taken off the width first, so maxWidth 700 gives
     * each label 668.
     */
    private void populateRows(TableWidget tablewidget, int maxWidth) {

        int rowCount = tablewidget.getRowCount();
        maxWidth = maxWidth - 16 - 16;
        for (int index = 0; index < rowCount; index++) {
            LinearLayout tableRow = tablewidget.getRow(index);
            tableRow.setPadding(4, 0, 4, Dimens.itemMargin);
            try {
                JSONObject jsonNode = payInfo.resultRows
                        .getJSONObject(index);
                StringLabel label = new StringLabel(context, maxWidth, jsonNode);
                tableRow.addView(label);
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        }
    }

    /**
     * Called both from the button and when the countdown ends.
     */
    final void onWaitFinished() {
        payInfo.request.result = "success";
        exit2();
    }

    @Override
    protected final void initLayout() {
        super.initLayout();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = Dimens.itemMargin;
        layoutParams.leftMargin = Dimens.itemMargin;
        layoutParams.rightMargin = layoutParams.leftMargin;
        // Width passed to populateRows: the screen width less the left margin and 4.
        int maxWidthCom = Dimens.screenWidth - layoutParams.leftMargin
                - 4;
        // The table gets as many rows as resultRows has entries, so populateRows can read entry i
        // for row i.
        int itemCount = payInfo.resultRows.length();
        TableWidget tableview = new TableWidget(context, itemCount);

        tableview.setPadding(2, 2, 2, 2);
        Logger.debug("uppay", "tbView id:" + tableview.hashCode());
        // The hashCode id lets the finish button be placed BELOW the table.
        tableview.setId(tableview.hashCode());
        tableview.setBackgroundDrawable(
                resourceFactory.getDrawable(1013));
        populateRows(tableview, maxWidthCom);
        contentLayout.addView(tableview, layoutParams);
        timerView = new TextView(context);
        timerView.setText(StringResources.Strings.finishText);
        timerView.setTextSize(25);
        timerView.setTextColor(0xffffffff);
        timerView.setGravity(Gravity.CENTER);
        timerView.setId(timerView.hashCode());
        timerView.setOnClickListener(confirmListener);
        int buttonHeight = Dimens.buttonHeight;
        Drawable drawable3 = resourceFactory.getDrawable(2008);
        timerView.setBackgroundDrawable(drawable3);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, buttonHeight);
        layoutParams1.leftMargin = Dimens.buttonSideMargin;
        layoutParams1.rightMargin = layoutParams1.leftMargin;
        layoutParams1.topMargin = Dimens.sideMargin;
        layoutParams1.addRule(RelativeLayout.BELOW, tableview.getId());
        layoutParams1.addRule(14, -1);
        contentLayout.addView(timerView, layoutParams1);
    }

    @Override
    public final void showError(int i) {
    }

    @Override
    public final void onResult(JSONObject result) {
    }

    @Override
    protected final void initTopBar() {
        super.initTopBar();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ActionButton actionButton = new ActionButton(
                getContext(), StringResources.Strings.resultTitle);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        topLayout.addView(actionButton, layoutParams);
    }

    @Override
    public final void retryIfPending() {
        // Same effect as onWaitFinished.
        payInfo.request.result = "success";
        exit2();
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 1) {
            // what 1: arg1 seconds are left, shown after the finish text as, for example, "(7s)".
            timerView.setText(StringResources.Strings.finishText + "(" + message.arg1 + "s)");
        } else if (message.what == 2) {
            // what 2: the countdown is over, with the same effect as pressing the button.
            onWaitFinished();
        }
        return false;
    }

    private View.OnClickListener confirmListener = new WaitClickListener(this);

}
