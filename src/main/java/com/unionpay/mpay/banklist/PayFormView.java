/*
 * Builds the payment form from payInfo.rules, one FormElement per rule, and drives the requests
 * behind it through payEngine. A submit click checks the elements, then either sends a pre-check
 * (state 2) or pays directly (state 3). Each of those replies carries a query number that starts
 * status polling (state 4). A good status then either pays, or stores the result rows and opens
 * page 8. The SMS widget triggers sendSms (state 1), whose reply starts SmsCountdownThread, and
 * that thread reports back through handler into handleMessage. The shared state field decides how
 * onResult reads each reply.
 */
package com.unionpay.mpay.banklist;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mpay.global.Dimens;
import com.unionpay.mpay.resources.StringResources;
import com.unionpay.mpay.utils.JsonUtil2;
import com.unionpay.mpay.utils.Logger;
import com.unionpay.mpay.widgets.ActionButton;
import com.unionpay.mpay.widgets.Cvn2Input;
import com.unionpay.mpay.widgets.ElementListener;
import com.unionpay.mpay.widgets.ExpireInput;
import com.unionpay.mpay.widgets.FormElement;
import com.unionpay.mpay.widgets.HiddenField;
import com.unionpay.mpay.widgets.CertIdInput;
import com.unionpay.mpay.widgets.CertTypeInput;
import com.unionpay.mpay.widgets.MobileInput;
import com.unionpay.mpay.widgets.NameInput;
import com.unionpay.mpay.widgets.PanInput;
import com.unionpay.mpay.widgets.SmsInput;
import com.unionpay.mpay.widgets.StringLabel;
import com.unionpay.mpay.widgets.TextInput;
import com.unionpay.mpay.widgets.UPPinWidget;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示根据不同的银行卡，不同的交易类型，显示的不同的组件，其中不同的组件由后台卡的属性和交易类型给定
 */
public final class PayFormView
        extends BasePayView
        implements Handler.Callback, ElementListener {

    /**
     * 状态查询的类型：01 查询通过后提交支付，02 查询通过后展示结果
     */
    private String smsType = "";

    /**
     * 状态查询返回的状态码，"00" 表示成功
     */
    private String statusCode = "00";

    /**
     * Query number taken from the "qn" field of a pre-check or payment reply; every status query
     * in the same round reuses it.
     */
    private String queryNumber = null;
    /**
     * 当前请求：1 短信，2 预查询，3 支付，4 状态查询
     */
    int state = 0;
    /**
     * Widgets in the order of payInfo.rules; buildElementsString, findElement, tryCompletePin and
     * the submit check all walk this list.
     */
    protected ArrayList elements = null;
    /**
     * Status queries left in the current round; it is reset to 5 before each round and also
     * lengthens the wait in requestSmsCode.
     */
    int smsRetries = 5;
    /**
     * Stays null when isSafeToProceed is false at layout time, and submitPayment then sends "yes".
     */
    private CheckBox agreeCheckBox = null;
    /**
     * Read by SubmitClickListener2, which refuses to submit while it is unchecked; when it is null
     * that check is skipped.
     */
    CheckBox cardAgreeCheckBox = null;
    /**
     * Bound to the thread that ran the constructor, so messages posted by SmsCountdownThread are
     * handled there by handleMessage.
     */
    Handler handler = null;
    /**
     * Last seconds value shown on the SMS button, or 0 when no countdown runs; createElement reads
     * it so a rebuilt SMS widget keeps the countdown.
     */
    private int smsCountdown = 0;

    public PayFormView(Context context) {
        super(context);
        viewMode = 6;
        // elements and handler are set before initLayout because createContentView appends widgets
        // to elements.
        elements = new ArrayList(1);
        handler = new Handler(this);
        setBackgroundColor(0xffe9f4f9);
        initTopBar();
        initLayout();
    }

    /**
     * 初始化组件表单界面，组件可以是用户名，手机号，串好等，按照payinfo中的pay取出相应的name, label,
     * parm等特性，字体颜色，大小等等；
     */
    private RelativeLayout createContentView(Context context) {
        // One widget is built per entry of payInfo.rules, in that order, and the same order
        // is used when values are joined for the request.
        JSONArray elementsArray = payInfo.rules;
        int queryCount = elementsArray.length();
        RelativeLayout contentLayout = new RelativeLayout(context);
        LinearLayout container = new LinearLayout(context);
        // The id from hashCode lets the submit button be placed under this container with a BELOW
        // rule.
        container.setId(container.hashCode());
        container.setOrientation(LinearLayout.VERTICAL);
        FormElement widget = null;
        LinearLayout.LayoutParams lp = null;
        for (int index = 0; index < queryCount; ++index) {
            try {
                JSONObject element = elementsArray.getJSONObject(index);
                widget = createElement(element);
                int margin = Dimens.itemMargin;
                lp = new LinearLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = margin;
                lp.leftMargin = margin;
                lp.rightMargin = margin;
                // Only the last widget also gets a bottom margin; the others are separated by
                // their top margins alone.
                if (index == queryCount - 1) {
                    lp.bottomMargin = margin;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.info("uppay", "create view error!!!!");
            }

            // createElement returns null for types it does not handle, and such a rule adds
            // nothing to the form or to elements.
            if (widget != null) {
                container.addView(widget, lp);
                elements.add(widget);
            }
        }

        // The two agreement checkboxes are built only when isSafeToProceed holds here, and both
        // start checked.
        if (isSafeToProceed()) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Dimens.sideMargin, 0, Dimens.sideMargin, 0);
            LinearLayout agreementContainer = new LinearLayout(this.context);
            agreementContainer.setOrientation(LinearLayout.HORIZONTAL);
            cardAgreeCheckBox = new CheckBox(this.context);
            cardAgreeCheckBox.setChecked(true);
            cardAgreeCheckBox.setText(StringResources.Strings.cardAgreeText);
            cardAgreeCheckBox.setButtonDrawable(
                    resourceFactory.getStateDrawable(2004, 0xffffffff, Dimens.checkBoxSize));
            cardAgreeCheckBox.setTextSize(15);
            LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            agreementContainer.addView(cardAgreeCheckBox, checkBoxParams);
            TextView agreementLink = new TextView(this.context);
            agreementLink.setText(Html.fromHtml(StringResources.Strings.agreementLinkText));
            agreementLink.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
            agreementLink.setTextSize(16);
            agreementLink.setTextColor(0xff004989);
            // Tapping the agreement text runs CancelClickListener3.
            agreementLink.setOnClickListener(cancelListener);
            agreementContainer.addView(agreementLink, new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            container.addView(agreementContainer, layoutParams);
            LinearLayout cardContainer = new LinearLayout(context);
            cardContainer.setOrientation(LinearLayout.HORIZONTAL);
            agreeCheckBox = new CheckBox(context);
            agreeCheckBox.setChecked(true);
            agreeCheckBox.setText(StringResources.Strings.agreeText);
            agreeCheckBox.setTextSize(15);
            agreeCheckBox.setButtonDrawable(
                    resourceFactory.getStateDrawable(2004, 0xffffffff, Dimens.checkBoxSize));
            cardContainer.addView(agreeCheckBox);
            LinearLayout.LayoutParams cardLayoutParams =
                    new LinearLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            cardLayoutParams.setMargins(Dimens.sideMargin, 0, Dimens.sideMargin, Dimens.itemMargin);
            container.addView(cardContainer, cardLayoutParams);
        }

        RelativeLayout.LayoutParams lpContainer = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which switches the rule on.
        lpContainer.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        lpContainer.bottomMargin = Dimens.itemMargin;
        contentLayout.addView(container, lpContainer);
        TextView submitButton = new TextView(this.context);
        submitButton.setText(StringResources.Strings.submitText);
        submitButton.setTextSize(25);
        submitButton.setTextColor(0xffffffff);
        submitButton.setGravity(Gravity.CENTER);
        int buttonHeight = Dimens.buttonHeight;
        submitButton.setBackgroundDrawable(
                resourceFactory.getDrawable(2008));
        submitButton.setOnClickListener(submitListener);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, buttonHeight);
        layoutParams1.addRule(RelativeLayout.BELOW, container.getId());
        layoutParams1.topMargin = Dimens.itemMargin;
        // Left and right margins copy the top margin, which is itemMargin.
        layoutParams1.leftMargin = layoutParams1.rightMargin = layoutParams1.topMargin;
        contentLayout.addView(submitButton, layoutParams1);
        return contentLayout;
    }

    private void requestSmsCode(String queryNumber, String type) {
        // State 4 tells onResult that the next reply is a status answer.
        state = 4;
        smsType = type;
        // The wait grows by 4 with each query of a round. With smsRetries at 5, 4, 3, 2 and 1, the
        // waits are 4, 8, 12, 16 and 20. After the fifth call smsRetries is 0, which onResult
        // treats as the last try.
        int waitTime = 4 + 4 * (5 - smsRetries);
        Logger.info("uppay", "wait time=" + waitTime);
        payEngine.queryStatus(queryNumber, type, waitTime);
        smsRetries -= 1;
    }

    /**
     * Returns the first element whose getType matches type, ignoring case, or null when none
     * matches or elements is empty.
     */
    private FormElement findElement(String type) {
        Iterator elementsIterator = elements.iterator();
        FormElement element;

        do {
            if (!elementsIterator.hasNext()) {
                return null;
            }

            element = (FormElement) elementsIterator.next();
        } while (!element.getType().equalsIgnoreCase(type));

        return element;
    }

    /**
     * Maps the rule's "type" field, compared ignoring case, to a widget; any type not listed below
     * returns null.
     */
    private FormElement createElement(JSONObject element) {
        FormElement widget = null;
        String type = JsonUtil2.getString(element, "type");
        // Input widgets are four item margins narrower than the screen.
        int elementWidth = Dimens.screenWidth - Dimens.itemMargin * 4;
        if ("pan".equalsIgnoreCase(type)) {
            // A bound card wins over presetPan only when selectedCardIndex points inside
            // boundCards; otherwise the code falls through to the preset number or an empty field.
            if (payInfo.hasBoundCard) {
                int selectedCardIndex = payInfo.selectedCardIndex;
                if (selectedCardIndex != -1 && selectedCardIndex < payInfo.boundCards.length()) {
                    String cardNumber = "";

                    try {
                        JSONArray cardInfo = payInfo.boundCards.getJSONArray(payInfo.selectedCardIndex);
                        // The label is replaced in the rule's JSON before PanInput is built, so
                        // the widget reads the bound card's label; entry 2 of the card array is
                        // the number. If a read fails, the field is still built with an empty
                        // number.
                        element.put("label", cardInfo.get(1));
                        cardNumber = (String) cardInfo.get(2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    widget = new PanInput(context, elementWidth, element, false);
                    ((PanInput) widget).setCardNumber(cardNumber, false);
                    return widget;
                }
            }

            if (payInfo.presetPan != null) {
                widget = new PanInput(context, elementWidth, element, false);
                ((PanInput) widget).setCardNumber(payInfo.presetPan, true);
                return widget;
            }

            widget = new PanInput(context, elementWidth, element);
            return widget;
        } else if ("mobile".equalsIgnoreCase(type)) {
            if (payInfo.presetMobile != null) {
                widget = new MobileInput(context, elementWidth, element, (byte) 0);
                ((MobileInput) widget).setMobile(payInfo.presetMobile);
                return widget;
            }

            widget = new MobileInput(context, elementWidth, element);
            return widget;
        } else if ("sms".equalsIgnoreCase(type)) {
            widget = new SmsInput(context, elementWidth, element, this);
            // If a countdown is still running when the form is rebuilt, the new SMS button starts
            // disabled and shows the remaining seconds.
            if (smsCountdown > 0) {
                ((SmsInput) widget).setButtonState(false,
                        String.format(StringResources.Strings.smsCountdownFormat, smsCountdown));
            }

            return widget;
        } else if ("cvn2".equalsIgnoreCase(type)) {
            widget = new Cvn2Input(context, elementWidth, element);
            return widget;
        } else if ("expire".equalsIgnoreCase(type)) {
            widget = new ExpireInput(context, elementWidth, element);
            return widget;
        } else if ("pwd".equalsIgnoreCase(type)) {
            widget = new UPPinWidget(context, payEngine.getPinKey(), elementWidth, element);
            return widget;
        } else if ("text".equalsIgnoreCase(type)) {
            widget = new TextInput(context, elementWidth, element);
            return widget;
        } else if ("string".equalsIgnoreCase(type)) {
            widget = new StringLabel(context, element);
            return widget;
        } else if ("cert_id".equalsIgnoreCase(type)) {
            widget = new CertIdInput(context, elementWidth, element);
            return widget;
        } else if ("cert_type".equalsIgnoreCase(type)) {
            widget = new CertTypeInput(context, elementWidth, element);
            return widget;
        } else if ("name".equalsIgnoreCase(type)) {
            widget = new NameInput(context, elementWidth, element);
            return widget;
        } else {
            // "hidden" gives a HiddenField; any other type gives null.
            return "hidden".equalsIgnoreCase(type)
                    ? (widget = new HiddenField(context, element))
                    : null;
        }
    }

    /**
     * Hides the keyboard of the first UPPinWidget whose keyboard is showing and returns true. It
     * returns false when no PIN keyboard is open, which retryIfPending uses to decide whether to
     * refresh.
     */
    final boolean tryCompletePin() {
        Iterator elementsIterator = elements.iterator();

        FormElement formElement;
        do {
            if (!elementsIterator.hasNext()) {
                return false;
            }

            formElement = (FormElement) elementsIterator.next();
        } while (!(formElement instanceof UPPinWidget) || !((UPPinWidget) formElement).isKeyboardShown());

        ((UPPinWidget) formElement).hideKeyboard();
        return true;
    }

    /**
     * Each value is preceded by a comma in elements order. Two values a and b give ",a,b", and an
     * empty list gives an empty string.
     */
    final String buildElementsString() {
        StringBuffer pwdElementsBuffer = new StringBuffer();

        for (int elementIndex = 0; elementIndex < elements.size(); elementIndex++) {
            pwdElementsBuffer.append(",");
            pwdElementsBuffer.append(((FormElement) elements.get(elementIndex)).getValue());
        }

        Logger.debug("uppay", "payElements count:" + elements.size());
        return pwdElementsBuffer.toString();
    }

    /**
     * Sends the payment with the joined element values; a null agreeCheckBox counts as agreement.
     */
    final void submitPayment() {
        String checkAgree;
        waitingResponse = false;
        if (agreeCheckBox == null) {
            checkAgree = "yes";
        } else {
            checkAgree = agreeCheckBox.isChecked() ? "yes" : "no";
        }

        payEngine.pay(payInfo.tradeId, "1", "1", checkAgree, buildElementsString());
        // Runs only after buildElementsString has read the values, so nothing done to the widgets
        // here changes the request that was sent.
        clearSensitiveWidgets(elements);
        // State 3: the reply is expected to carry a query number for status polling.
        state = 3;
    }

    /**
     * 初始化布局
     */
    @Override
    protected final void initLayout() {
        super.initLayout();
        // Cleared before the rebuild because createContentView appends to it; otherwise widgets
        // from the old layout would stay in the list and their values would be joined into
        // requests.
        elements.clear();
        RelativeLayout contentView = contentLayout;
        contentView.removeAllViews();
        RelativeLayout inner = createContentView(context);
        contentView.addView(inner, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void onElementChanged(FormElement formelement) {
        // Element events are ignored while a dialog is showing.
        if (isDialogShowing()) {
            return;
        }

        // Only the SMS widget triggers work here. pan and then mobile must each be filled and
        // valid; the first failure shows its message and stops.
        if (formelement instanceof SmsInput) {
            FormElement mobile = findElement("mobile");
            FormElement pan = findElement("pan");
            FormElement card = findElement("card");
            String returnAddress = "";

            if (pan != null) {
                if (!pan.isFilled()) {
                    String s = String.format(StringResources.Strings.emptyFieldFormat,
                            pan.getLabel());
                    showErrorMessage(s);
                    return;
                }
                if (!pan.isValid()) {
                    String s = String.format(StringResources.Strings.invalidFieldFormat,
                            pan.getLabel());
                    showErrorMessage(s);
                    return;
                }
                // Each value gets a leading comma, so pan P and mobile M give ",P,M". A card value
                // is added last, and only when it is not empty.
                returnAddress += "," + pan.getValue();
            }

            if (mobile != null) {
                if (!mobile.isFilled()) {
                    String s = String.format(
                            StringResources.Strings.emptyFieldFormat,
                            mobile.getLabel());
                    showErrorMessage(s);
                    return;
                }
                if (!mobile.isValid()) {
                    String s = String.format(
                            StringResources.Strings.invalidFieldFormat,
                            mobile.getLabel());
                    showErrorMessage(s);
                    return;
                }

                returnAddress += "," + mobile.getValue();
            }

            if (card != null && card.getValue().length() > 0) {
                returnAddress += "," + card.getValue();
            }

            Logger.debug("uppay", "sms elements length:" + returnAddress.length());
            waitingResponse = false;
            dialog.showLoading(StringResources.Strings.loadingText);
            payEngine.sendSms(payInfo.tradeId, returnAddress);
            state = 1;
        }
    }

    @Override
    public final void onResult(JSONObject jsonobject) {
        switch (state) {
            case 1:
                // State 1: the SMS was sent, so the button is disabled showing 60 and the
                // countdown thread takes over the updates.
                SmsInput formelement = (SmsInput) findElement("sms");
                if (formelement != null) {
                    Thread thread = new SmsCountdownThread(this);
                    formelement.setButtonState(false,
                            String.format(StringResources.Strings.smsCountdownFormat, 60));
                    thread.start();
                }
                dismissDialog();
                state = 0;
                break;
            case 2:
                // A reply without "qn" shows error 2 and stops. Otherwise a new round of type 01
                // status queries starts, which pays once the status is "00".
                queryNumber = JsonUtil2.getString(jsonobject, "qn");
                if (queryNumber == null) {
                    showError(2);
                    break;
                }
                smsRetries = 5;
                requestSmsCode(queryNumber, "01");
                smsType = "01";
                break;
            case 3:
                // Same as the pre-check reply, but the round uses type 02, which shows the result
                // rows once the status is "00".
                queryNumber = JsonUtil2.getString(jsonobject, "qn");
                if (queryNumber == null) {
                    showError(2);
                    break;
                }
                smsRetries = 5;
                requestSmsCode(queryNumber, "02");
                smsType = "02";
                break;
            case 4:
                statusCode = JsonUtil2.getString(jsonobject, "status");
                // The round ends on status "00" or when no retries remain; otherwise the same
                // query is sent again with a longer wait.
                if (smsRetries <= 0 || statusCode.equalsIgnoreCase("00")) {
                    state = 0;
                    if (statusCode.equalsIgnoreCase("00")) {
                        if (smsType.equalsIgnoreCase("01")) {
                            // Type 01: the pre-check passed, so the payment is sent now.
                            submitPayment();
                        } else if (smsType.equalsIgnoreCase("02")) {
                            // Type 02: the rows stored here are the ones WaitView's table reads
                            // from payInfo.resultRows.
                            payInfo.resultRows = JsonUtil2.getJSONArray(jsonobject, "result");
                            dismissDialog();
                            state = 0;
                            payInfo.update();
                            openPage(8);
                        }
                    } else if (smsRetries <= 0) {
                        // Every retry was used without a "00" status.
                        showError(1);
                    }
                } else requestSmsCode(queryNumber, smsType);
                break;
            default:
                break;
        }
    }

    @Override
    protected final void initTopBar() {
        super.initTopBar();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ActionButton actionButton = new ActionButton(
                getContext(), StringResources.Strings.payFormTitle);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        topLayout.addView(actionButton, layoutParams);
    }

    @Override
    public final void retryIfPending() {
        // An open PIN keyboard is closed first; refreshActivity runs only when none was open.
        if (!tryCompletePin()) {
            refreshActivity();
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Countdown messages are dropped when the form has no SMS widget, and smsCountdown is then
        // not updated either.
        SmsInput formelement = (SmsInput) findElement("sms");
        if (formelement == null) {
            return false;
        }

        switch (message.what) {
            case 0:
                // what 0: arg1 seconds remain, and the value is kept in smsCountdown for rebuilds.
                smsCountdown = message.arg1;
                formelement.setButtonState(false,
                        String.format(StringResources.Strings.smsCountdownFormat, message.arg1));
                return true;
            case 1:
                // what 1: the countdown is over, so the button is enabled again with the retry
                // text.
                smsCountdown = 0;
                formelement.setButtonState(true, StringResources.Strings.smsRetryText);
                return true;
            default:
                break;
        }

        return false;
    }

    /**
     * Field initializers run before the constructor body, so both listeners exist when the
     * constructor's initLayout call attaches them.
     */
    private View.OnClickListener submitListener =
            new SubmitClickListener2(this);

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the keyboard of the "pwd" element, if the form has one, when the view leaves the
        // window.
        FormElement upPinWidget = findElement("pwd");
        if (upPinWidget != null) {
            ((UPPinWidget) upPinWidget).hideKeyboard();
        }
    }

    private View.OnClickListener cancelListener =
            new CancelClickListener3(this);

}
