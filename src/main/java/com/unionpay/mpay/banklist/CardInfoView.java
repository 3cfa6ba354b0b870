/*
 * Builds a card-entry form from payInfo.rules, checks it, and drives SMS and payment requests
 * through payEngine. The constructor sets up the top bar and then initLayout, which turns each
 * rule object into a form widget and keeps the widgets in elements in rule order. The submit and
 * SMS paths read values from that list. Every server reply comes back through onResult, which
 * branches on state: an SMS reply starts the countdown, a payment reply yields a query id, and
 * status replies are polled through requestSms while retryCount lasts. SubmitClickListener and
 * KeyboardHideClickListener read and write state, retryCount, elements and agreeCheckBox directly.
 */
package com.unionpay.mpay.banklist;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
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
import com.unionpay.mpay.widgets.CertIdInput;
import com.unionpay.mpay.widgets.CertTypeInput;
import com.unionpay.mpay.widgets.ElementListener;
import com.unionpay.mpay.widgets.ExpireInput;
import com.unionpay.mpay.widgets.FormElement;
import com.unionpay.mpay.widgets.HiddenField;
import com.unionpay.mpay.widgets.MobileInput;
import com.unionpay.mpay.widgets.NameInput;
import com.unionpay.mpay.widgets.PanInput;
import com.unionpay.mpay.widgets.SmsInput;
import com.unionpay.mpay.widgets.StringLabel;
import com.unionpay.mpay.widgets.TextInput;
import com.unionpay.mpay.widgets.UPPinWidget;
import com.unionpay.mpay.widgets.ValueElement;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card-entry form built from payInfo.rules. Submission runs as a state machine in state: 100
 * idle, 101 SMS request sent, 102 payment submitted, 103 polling status with queryId.
 */
public final class CardInfoView extends BasePayView
  implements ElementListener
{
  /**
   * Polls left for the current payment. SubmitClickListener resets it to 5 and requestSms spends
   * one per call, so at most five polls follow one submit.
   */
  int retryCount = 5;
  /**
   * Widgets in rule order. The comma-joined submit string follows this order.
   */
  ArrayList elements = null;
  int state = 100;
  /**
   * Taken from the payment reply's qn field and reused for every status poll.
   */
  private String queryId = "";
  /**
   * Stays null when there are no rules, and submit then treats the agreement as accepted.
   */
  CheckBox agreeCheckBox = null;
  private View.OnClickListener submitListener = new SubmitClickListener(this);
  private View.OnClickListener agreementListener = new KeyboardHideClickListener(this);

  public CardInfoView(Context paramContext)
  {
    super(paramContext);
    this.viewMode = 2;
    // Must exist before initLayout runs, because buildFormLayout appends each widget to it.
    this.elements = new ArrayList(1);
    setBackgroundColor(-1444615);
    initTopBar();
    initLayout();
  }

  /**
   * Returns null for a null or empty rules array, and then no checkbox or submit button is made.
   * Otherwise a vertical layout holds one widget per recognised rule type, then a horizontal
   * agreement row, then the submit button. A rule whose type matches none of the listed names adds
   * nothing.
   */
  private ViewGroup buildFormLayout(Context paramContext, JSONArray paramJSONArray)
  {
    LinearLayout localLinearLayout;
    if ((paramJSONArray == null) || (paramJSONArray.length() <= 0))
      localLinearLayout = null;
    else {
      localLinearLayout = new LinearLayout(paramContext);
      localLinearLayout.setOrientation(1);
      FormElement localFormElement = null;
      LinearLayout.LayoutParams localLayoutParams = null;
      int i = Dimens.itemMargin;
      for (int j = 0; j < paramJSONArray.length(); j++) {
        try {
          JSONObject localJSONObject = paramJSONArray.getJSONObject(j);
          localFormElement = null;
          String str = JsonUtil2.getString(localJSONObject, "type");
          // Widget width is the screen width less four item margins, so a 720-pixel screen with a
          // 16-pixel margin gives 656.
          int k = Dimens.screenWidth - 4 * Dimens.itemMargin;
          // Types match ignoring case. SmsInput receives this view as its ElementListener, and the
          // PIN widget also gets payEngine's PIN key.
          if ("pan".equalsIgnoreCase(str))
            localFormElement = new PanInput(this.context, k, localJSONObject);
          else if ("mobile".equalsIgnoreCase(str))
            localFormElement = new MobileInput(this.context, k, localJSONObject);
          else if ("sms".equalsIgnoreCase(str))
            localFormElement = new SmsInput(this.context, k, localJSONObject, this);
          else if ("cvn2".equalsIgnoreCase(str))
            localFormElement = new Cvn2Input(this.context, k, localJSONObject);
          else if ("expire".equalsIgnoreCase(str))
            localFormElement = new ExpireInput(this.context, k, localJSONObject);
          else if ("pwd".equalsIgnoreCase(str))
            localFormElement = new UPPinWidget(this.context, this.payEngine.getPinKey(), k, localJSONObject);
          else if ("text".equalsIgnoreCase(str))
            localFormElement = new TextInput(this.context, k, localJSONObject);
          else if ("string".equalsIgnoreCase(str))
            localFormElement = new StringLabel(this.context, localJSONObject);
          else if ("cert_id".equalsIgnoreCase(str))
            localFormElement = new CertIdInput(this.context, k, localJSONObject);
          else if ("cert_type".equalsIgnoreCase(str))
            localFormElement = new CertTypeInput(this.context, k, localJSONObject);
          else if ("name".equalsIgnoreCase(str))
            localFormElement = new NameInput(this.context, k, localJSONObject);
          else if ("hidden".equalsIgnoreCase(str)) {
            localFormElement = new HiddenField(this.context, localJSONObject);
          }
          // Full width and wrapped height, with item margins on top, left and right; only the last
          // rule's widget also gets a bottom margin.
          localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
          localLayoutParams.topMargin = i;
          localLayoutParams.leftMargin = i;
          localLayoutParams.rightMargin = i;
          if (j == paramJSONArray.length() - 1)
            localLayoutParams.bottomMargin = i;
        } catch (JSONException localJSONException) {
          localJSONException.printStackTrace();
          Logger.info("uppay", "");
        }
        if (localFormElement != null) {
          localLinearLayout.addView(localFormElement, localLayoutParams);
          this.elements.add(localFormElement);
        }
      }
      LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-1, -2);
      localLayoutParams1.leftMargin = Dimens.sideMargin;
      localLayoutParams1.rightMargin = localLayoutParams1.leftMargin;
      localLayoutParams1.topMargin = i;
      LinearLayout localLinearLayout1 = new LinearLayout(this.context);
      localLinearLayout1.setOrientation(0);
      this.agreeCheckBox = new CheckBox(this.context);
      // Starts checked, so submit passes the agreement test unless the user unticks it.
      this.agreeCheckBox.setChecked(true);
      this.agreeCheckBox.setText(StringResources.Strings.agreeText);
      this.agreeCheckBox.setButtonDrawable(this.resourceFactory.getStateDrawable(2004, -1, Dimens.checkBoxSize));
      this.agreeCheckBox.setTextSize(15.0F);
      LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-2, -2);
      localLinearLayout1.addView(this.agreeCheckBox, localLayoutParams2);
      TextView localTextView1 = new TextView(this.context);
      localTextView1.setText(Html.fromHtml(StringResources.Strings.agreementLinkText));
      localTextView1.setTypeface(Typeface.MONOSPACE, 2);
      localTextView1.setTextSize(16.0F);
      localTextView1.setTextColor(-16758391);
      // Tapping the agreement text goes through KeyboardHideClickListener, which hides keyboards
      // and opens page 7.
      localTextView1.setOnClickListener(this.agreementListener);
      localLinearLayout1.addView(localTextView1, new LinearLayout.LayoutParams(-2, -2));
      localLinearLayout.addView(localLinearLayout1, localLayoutParams1);
      TextView localTextView2 = new TextView(this.context);
      localTextView2.setText(StringResources.Strings.submitText);
      localTextView2.setTextSize(25.0F);
      localTextView2.setTextColor(-1);
      localTextView2.setGravity(17);
      int j = Dimens.buttonHeight;
      localTextView2.setBackgroundDrawable(this.resourceFactory.getDrawable(2008));
      localTextView2.setOnClickListener(this.submitListener);
      LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-1, j);
      localLayoutParams3.topMargin = Dimens.itemMargin;
      localLayoutParams3.leftMargin = Dimens.itemMargin;
      localLayoutParams3.rightMargin = localLayoutParams3.topMargin;
      localLinearLayout.addView(localTextView2, localLayoutParams3);
    }

    return localLinearLayout;
  }

  /**
   * Sends one status poll for paramString1 with paramString2, moving to state 103 so the reply is
   * read as a status.
   */
  private void requestSms(String paramString1, String paramString2)
  {
    this.state = 103;
    Logger.info("uppay", "" + this.retryCount);
    // the wait grows by 4 seconds with each retry
    int i = (5 - this.retryCount) * 4 + 4;
    Logger.info("uppay", "wait time=" + i);
    this.payEngine.queryStatus(paramString1, paramString2, i);
    // Decremented after the call, so this poll's wait uses the count before it is spent.
    this.retryCount -= 1;
  }

  /**
   * Returns the value of the first element whose type matches ignoring case, or an empty string
   * when none matches.
   */
  private String getElementValue(String paramString)
  {
    String str = "";
    Iterator localIterator = this.elements.iterator();
    while (localIterator.hasNext()) {
      FormElement localFormElement = (FormElement)localIterator.next();
      if (localFormElement.getType().equalsIgnoreCase(paramString)) {
        str = ((ValueElement)localFormElement).getValue();
        break;
      }
    }
    Logger.debug("uppay", paramString + " value read");
    return str;
  }

  /**
   * Returns the first element whose type matches ignoring case, or null. Resetting to null on each
   * miss keeps the last element from being returned when nothing matches.
   */
  private FormElement findElement(String paramString)
  {
    FormElement localFormElement = null;
    Iterator localIterator = this.elements.iterator();
    while (localIterator.hasNext()) {
      localFormElement = (FormElement)localIterator.next();
      if (localFormElement.getType().equalsIgnoreCase(paramString))
        break;
      localFormElement = null;
    }
    return localFormElement;
  }

  /**
   * Hides the first PIN widget whose keyboard is showing and returns true, or returns false when
   * none is showing. retryIfPending uses the result to decide whether the call only closes a
   * keyboard.
   */
  final boolean handlePinInput()
  {
    boolean bool = false;
    Iterator localIterator = this.elements.iterator();

    while (localIterator.hasNext()) {
      FormElement localFormElement = (FormElement)localIterator.next();
      if (((localFormElement instanceof UPPinWidget)) && (((UPPinWidget)localFormElement).isKeyboardShown())) {
        ((UPPinWidget)localFormElement).hideKeyboard();
        bool = true;
        break;
      }

    }

    return bool;
  }

  @Override
  protected final void initLayout()
  {
    super.initLayout();
    // Empties the content area the base layout set up before the form is added.
    this.contentLayout.removeAllViews();
    ViewGroup localViewGroup = buildFormLayout(this.context, this.payInfo.rules);
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
    if (localViewGroup != null)
      this.contentLayout.addView(localViewGroup, localLayoutParams);
  }

  /**
   * Only an SmsInput change with no dialog open sends an SMS request. The pan field is checked
   * before mobile, and the first one that is empty or invalid shows its message and stops the
   * request. The payload puts a comma before each present value, so pan 1234 and mobile 5678 give
   * ",1234,5678", and with neither field it is empty.
   */
  @Override
  public final void onElementChanged(FormElement paramFormElement)
  {
    if (((paramFormElement instanceof SmsInput)) && (!isDialogShowing()))
    {
      FormElement localFormElement1 = findElement("mobile");
      FormElement localFormElement2 = findElement("pan");
      String str1 = "";
      if (localFormElement2 != null) {
        if (!localFormElement2.isFilled())
        {
          this.showErrorMessage(String.format(StringResources.Strings.emptyFieldFormat, new Object[] { localFormElement2.getLabel() }));
          return;
        }if (!localFormElement2.isValid())
        {
          this.showErrorMessage(String.format(StringResources.Strings.invalidFieldFormat, new Object[] { localFormElement2.getLabel() }));
          return;
        }
        str1 = "," + localFormElement2.getValue();
      }
      if (localFormElement1 != null) {
        if (!localFormElement1.isFilled())
        {
          this.showErrorMessage(String.format(StringResources.Strings.emptyFieldFormat, new Object[] { localFormElement1.getLabel() }));
          return;
        }if (!localFormElement1.isValid())
        {
          this.showErrorMessage(String.format(StringResources.Strings.invalidFieldFormat, new Object[] { localFormElement1.getLabel() }));
          return;
        }
        str1 = str1 + "," + localFormElement1.getValue();
      }
      this.waitingResponse = false;
      // State 101 tells onResult that the next reply answers this SMS request.
      this.state = 101;
      this.dialog.showLoading(StringResources.Strings.loadingText);
      Logger.debug("uppay", "sms elements ready");
      this.payEngine.sendSms(this.payInfo.tradeId, str1);
    }
  }

  /**
   * Every reply is handled according to the current state, and in state 100 or any unknown state
   * it is ignored.
   */
  @Override
  public final void onResult(JSONObject paramJSONObject)
  {
    switch (this.state)
    {
    case 100:
    default:
      break;
    case 101:
      // After the SMS reply, starts the SMS widget's countdown, closes the loading dialog and
      // returns to idle.
      FormElement localFormElement = findElement("sms");
      if (localFormElement != null)
        ((SmsInput)localFormElement).startCountdown();
      this.dialog.dismiss();
      this.state = 100;
      break;
    case 102:
      // A missing or empty qn shows error 2 and leaves the state at 102.
      this.queryId = JsonUtil2.getString(paramJSONObject, "qn");
      if ((this.queryId == null) || (this.queryId.length() <= 0)) {
        showError(2);
        break;
      }
      requestSms(this.queryId, "03");
      break;
    case 103:
      // Polls again while retries remain and the status is not 00. After the first poll retryCount
      // is 4. A 00 on any poll stores the pan and mobile values and opens page 6. A non-00 on the
      // fifth poll finds retryCount at 0, so the view goes idle and shows error 1.
      String str = JsonUtil2.getString(paramJSONObject, "status");
      if ((this.retryCount > 0) && (!str.equalsIgnoreCase("00"))) {
        requestSms(this.queryId, "03");
      } else {
        this.state = 100;
        if (str.equalsIgnoreCase("00")) {
          dismissDialog();
          this.payInfo.presetPan = getElementValue("pan");
          this.payInfo.presetMobile = getElementValue("mobile");
          Logger.debug("uppay", "pan and mobile stored");
          openPage(6);
        }
        else if (this.retryCount <= 0)
          showError(1);
      }
      break;
    }
  }

  @Override
  protected final void initTopBar()
  {
    super.initTopBar();
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
    ActionButton localActionButton = new ActionButton(getContext(), StringResources.Strings.cardInfoTitle);
    // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
    localLayoutParams.addRule(13, -1);
    this.topLayout.addView(localActionButton, localLayoutParams);
  }

  /**
   * If a PIN keyboard was showing, this call only hides it; otherwise it clears the card selection
   * and refreshes the activity.
   */
  @Override
  public final void retryIfPending()
  {
    if (!handlePinInput()) {
      this.payInfo.clearSelection();
      refreshActivity();
    }
  }
}
