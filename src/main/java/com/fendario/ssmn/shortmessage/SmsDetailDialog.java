/*
 * Untitled option menu for one message of the SmsDetail screen. onCreate attaches six of its
 * entries to this dialog's onClick, which dispatches on the view id to CallFunc calls, compose
 * screens or contact creation and then cancels the menu. The delete entries first raise an
 * AlertDialog; its single-delete confirmation calls back into deleteSubSMS through
 * DeleteConfirmListener. An SMS switch of "2" greys out and disables the sub-number send and
 * forward entries.
 */
package com.fendario.ssmn.shortmessage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.calllog.CallFunc;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.shortmessage.db.SmsSubLogDb;
import com.caltario.text.StringUtil;

/**
 * Sub short message detail option dialog.
 */
public final class SmsDetailDialog extends Dialog implements View.OnClickListener {
    /** The detail activity parent. */
    private SmsDetail detailActivity;
    private boolean isSubItem;
    /**
     * The user's own number, handed to both CallFunc call helpers.
     */
    private String ownNumber;
    /** Login information. */
    private LoginModel loginModel;
    /** Short message log item. */
    private SmsItem logItem;

    /**
     * Constructor of the dialog.
     * @param sets parent activity window
     */
    public SmsDetailDialog(SmsDetail sets, boolean isSubShortMessage,
            SmsItem smsLogItem, String numberOwn, LoginModel loginModelSet) {
        super(sets);
        detailActivity = sets;
        isSubItem = isSubShortMessage;
        ownNumber = numberOwn;
        loginModel = loginModelSet;
        logItem = smsLogItem;
    }

    /**
     * Delete all sub short messages of this number.
     */
    public final void deleteSubAllSMS() {
        new SmsSubLogDb(detailActivity).deleteByDesnum(loginModel
                .getLoginName(), logItem.getDesnum());
        // Runs after the delete, so the reloaded list no longer contains the removed rows.
        detailActivity.getDetailList(true);
    }

    /**
     * Delete sub short message log item locally.
     */
    public final void deleteSubSMS() {
        // A new SmsSubLogDb is created on each call, with the detail activity as its context.
        SmsSubLogDb logDb = new SmsSubLogDb(detailActivity);
        // Items made on the client (key "999") are deleted by their stored id.
        logDb.delete(logItem);
        detailActivity.getDetailList(true);
    }

    @Override
    public final void onClick(View view) {
        // Read once up front; each branch uses only the values it needs.
        String number = logItem.getDesnum();
        String content = logItem.getMsgContent();

        switch (view.getId()) {
        case R.id.itemSubCall:
            CallFunc.callInSubNumber(detailActivity, number, ownNumber,
                    loginModel);
            cancel();

            break;
        case R.id.itemSubSMS:
            // The second argument follows the show-type convention used elsewhere: 2 for the
            // sub-number, as here, and 1 for the main number in itemMainSMS.
            CallFunc.toSendSms((MainTabActivity) detailActivity.getParent(),
                    2, number, null, "smsDetail_tab",
                    null, loginModel);
            cancel();

            break;
        case R.id.itemSubForward:
            // Forwarding opens the compose screen with this message's text and no recipient.
            CallFunc.toSendSms((MainTabActivity) detailActivity.getParent(),
                    2, null, content, "smsDetail_tab", 
                    null, loginModel);
            cancel();
            break;
        case R.id.itemDel:
            // Built on detailActivity rather than this dialog, so the alert stays up after this
            // menu is cancelled below.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    detailActivity);
            builder.setMessage("确定删除吗？");
            // Not cancelable: only the two buttons close it.
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DeleteConfirmListener(this));
            builder.setNegativeButton("取消", new CancelDialogListener(this));
            builder.create().show();
            // Cancelling the menu leaves the alert open; DeleteConfirmListener still holds this
            // dialog and its logItem.
            cancel();

            break;
        case R.id.itemDelAll:
            AlertDialog.Builder builder1 = new AlertDialog.Builder(
                    detailActivity);
            builder1.setMessage("确定删除全部短信吗？");
            builder1.setCancelable(false);
            builder1.setPositiveButton("确定", new DeleteAllConfirmListener(this));
            builder1.setNegativeButton("取消", new DeleteCancelListener(this));
            builder1.create().show();
            cancel();

            break;
        case R.id.itemAddToContactList:
            // Offered only when onCreate found no saved contact name for the number.
            CallFunc.addToContact(detailActivity, number);
            cancel();

            break;
        case R.id.itemMainCall:
            // Unlike callInSubNumber, this call takes the login name rather than the whole
            // LoginModel, and the argument order differs.
            CallFunc.callInMainNumber(detailActivity,
                    loginModel.getLoginName(), number, ownNumber);
            cancel();

            break;
        case R.id.itemMainSMS:
            CallFunc.toSendSms((MainTabActivity) detailActivity.getParent(),
                    1, number, null, "smsDetail_tab", 
                    null, loginModel);
            cancel();

            break;
        default:
            break;
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.menudialog);
        TextView itemSubCall = (TextView) findViewById(R.id.itemSubCall);
        TextView itemSubSMS = (TextView) findViewById(R.id.itemSubSMS);
        TextView itemSubForward = (TextView) findViewById(R.id.itemSubForward);
        TextView itemAddToContactList = (TextView) findViewById(R.id.itemAddToContactList);
        ImageView imgAddToContactList = (ImageView) findViewById(R.id.imgAddToContactList);
        TextView btnDel = (TextView) findViewById(R.id.itemDel);
        TextView btnDelAll = (TextView) findViewById(R.id.itemDelAll);
        itemSubCall.setOnClickListener(this);
        itemSubSMS.setOnClickListener(this);
        itemSubForward.setOnClickListener(this);
        itemAddToContactList.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        btnDelAll.setOnClickListener(this);
        // The constant-first equals leaves the entries enabled when the switch value is null.
        if ("2".equals(loginModel.getSmsSwitch())) {
            // setOnClickListener makes a view clickable again, so disabling has to follow the
            // listener setup above.
            itemSubSMS.setClickable(false);
            itemSubSMS.setTextColor(Color.GRAY);
            itemSubForward.setClickable(false);
            itemSubForward.setTextColor(Color.GRAY);
        }
        String number = logItem.getDesnum();
        String contactName = CallFunc.getCalllogPhoneName(detailActivity,
                number);
        // The entry appears when the lookup returns nothing or echoes the number back. Its text
        // and icon are toggled together.
        if (StringUtil.isEmptyOrNull(contactName)
                || contactName.equals(number)) {
            itemAddToContactList.setVisibility(View.VISIBLE);
            imgAddToContactList.setVisibility(View.VISIBLE);
        } else {
            itemAddToContactList.setVisibility(View.GONE);
            imgAddToContactList.setVisibility(View.GONE);
        }
    }
}
