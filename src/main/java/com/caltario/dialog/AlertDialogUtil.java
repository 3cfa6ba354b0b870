/*
 * Builds and shows Android AlertDialogs, either from a layout resource or from a title, a message
 * and one to three button labels, and passes each button click to an optional callback interface.
 * autoCreateDialog shows the dialog at once and returns the inflated content view so the caller
 * can find and wire its children. autoCreateDialogTitle only prepares a builder with a custom
 * title view, so the caller adds the content and shows it. The showBtnDialog overloads show the
 * dialog immediately, and each button handler checks its listener for null, so a null listener
 * means the button simply closes the dialog.
 */
package com.caltario.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Dialog工具类
 */
public class AlertDialogUtil {

    /**
     * 自动创建对话框 (不带标题)
     * @param context
     * 		上下文环境
     * @param layoutId
     * 		资源layout id
     * @return
     * 		视图
     */
    public static View autoCreateDialog(Context context, int layoutId) {

        // The builder here only creates the dialog. The inflater is taken from the application
        // context rather than the passed one, so theme attributes in the layout resolve against
        // the application's theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());

        // With a null parent, the layout_* attributes on the layout's root have no parent to apply
        // to, so the dialog window decides the view's size.
        View ext = inflater.inflate(layoutId, null);
        final AlertDialog dialog = builder.create();
        // The four zero spacings remove the default padding around a custom view, so the layout
        // fills the dialog frame edge to edge.
        dialog.setView(ext, 0, 0, 0, 0);
        // The dialog is already showing when this returns. Only its content view is handed back,
        // not the AlertDialog object.
        dialog.show();

        return ext;
    }

    /**
     * 自动创建对话框 (带标题)
     * @param context
     * 		上下文环境
     * @param layoutId
     * 		资源layout id
     * @return
     * 		视图
     */
    public static AlertDialog.Builder autoCreateDialogTitle(Context context, int layoutId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());

        // The inflated view replaces the standard title area; it is not the dialog's body content.
        View titleView = inflater.inflate(layoutId, null);

        builder.setInverseBackgroundForced(true);
        builder.setCustomTitle(titleView);

        // The builder is returned without being shown, so nothing appears until the caller calls
        // show() on it or on a dialog created from it.
        return builder;
    }

    /**
     * 一个按钮的Dialog (确定)
     * @param context
     * 		上下文环境
     * @param title
     * 		标题
     * @param message
     * 		标题下的标题
     * @param okText
     * 		确定按钮的文字
     * @param okListener
     * 		按钮点击监听器
     */
    public static void showBtnDialog(Context context, String title, String message, String okText, final OnClickOkListener okListener) {

        // The single button goes in the neutral slot, not the positive one. The dialog is shown
        // here and nothing is returned.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Standard AlertDialog buttons close the dialog after their handler runs,
                        // so with a null listener the click only closes the dialog.
                        if (null != okListener) {
                            okListener.onClickOk();
                        }
                    }
                })
                .show();
    }

    /**
     * 二个按钮的Dialog (确定, 取消)
     * @param context
     * 		上下文环境
     * @param title
     * 		标题
     * @param message
     * 		标题下的标题
     * @param okText
     * 		确定按钮的文字
     * @param cancelText
     * 		取消按钮的文字
     * @param okListener
     * 		确定按钮点击监听器
     * @param cancelListener
     * 		取消按钮点击监听器
     */
    public static void showBtnDialog(Context context, String title, String message, String okText, String cancelText,
                                     final OnClickOkListener okListener, final OnClickCancelListener cancelListener) {

        // Ok maps to the positive button and cancel to the negative one; the platform decides
        // where each sits on screen.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != okListener) {
                            okListener.onClickOk();
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != cancelListener) {
                            cancelListener.onClickCancel();
                        }
                    }
                })
                .show();
    }

    /**
     * 三个按钮的Dialog (确定, [其它], 取消)
     * @param context
     * 		上下文环境
     * @param title
     * 		标题
     * @param message
     * 		标题下的标题
     * @param okText
     * 		确定按钮的文字
     * @param otherText
     * 		其它按钮的文字
     * @param cancelText
     * 		取消按钮的文字
     * @param okListener
     * 		确定按钮点击监听器
     * @param otherListener
     * 		其它按钮点击监听器
     * @param cancelListener
     * 		取消按钮点击监听器
     */
    public static void showBtnDialog(Context context, String title, String message, String okText, String otherText, String cancelText,
                                     final OnClickOkListener okListener, final OnClickOtherListener otherListener,
                                     final OnClickCancelListener cancelListener) {

        // Ok, other and cancel fill the positive, neutral and negative slots, the three button
        // positions an AlertDialog provides.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != okListener) {
                            okListener.onClickOk();
                        }
                    }
                })
                .setNeutralButton(otherText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != otherListener) {
                            otherListener.onClickOther();
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != cancelListener) {
                            cancelListener.onClickCancel();
                        }
                    }
                })
                .show();
    }

    /**
     * 点击确定按钮的监听器
     */
    public interface OnClickOkListener {
        /**
         * Runs on the main thread after the ok button of any showBtnDialog overload is clicked.
         */
        void onClickOk();
    }

    /**
     * 点击取消按钮的监听器
     */
    public interface OnClickCancelListener {
        /**
         * Runs after the negative button of the two- or three-button overload is clicked.
         */
        void onClickCancel();
    }

    /**
     * 点击其它按钮的监听器
     */
    public interface OnClickOtherListener {
        /**
         * Runs after the neutral button of the three-button overload is clicked.
         */
        void onClickOther();
    }
}
