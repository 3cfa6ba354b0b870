/*
 * Submit handler for CardInfoView, ignored while a dialog shows. It hides any PIN keyboard and
 * checks each element first for being filled, then for being valid, stopping at the first failure
 * with its message. Next it requires the agreement box. On success it sends the comma-joined
 * values to payEngine and sets up state 102 with five retries.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

import com.unionpay.mpay.resources.StringResources;
import com.unionpay.mpay.utils.Logger;
import com.unionpay.mpay.widgets.FormElement;

import java.util.Iterator;

final class SubmitClickListener
  implements View.OnClickListener
{
  final CardInfoView owner;

  SubmitClickListener(CardInfoView paramCardInfoView)
  {
    this.owner = paramCardInfoView;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (!this.owner.isDialogShowing()) {
      this.owner.handlePinInput();
      boolean bool1 = true;
      Iterator localIterator = this.owner.elements.iterator();
      while (localIterator.hasNext()) {
        FormElement localFormElement = (FormElement)localIterator.next();
        if (!localFormElement.isFilled()) {
          this.owner.showErrorMessage(String.format(StringResources.Strings.emptyFieldFormat, new Object[] { localFormElement.getLabel() }));
          bool1 = false;
          break;
        }
        if (!localFormElement.isValid()) {
          this.owner.showErrorMessage(String.format(StringResources.Strings.invalidFieldFormat, new Object[] { localFormElement.getLabel() }));
          bool1 = false;
          break;
        }
      }
      if (bool1)
        if ((this.owner.agreeCheckBox == null) || (this.owner.agreeCheckBox.isChecked()))
        {
          this.owner.dialog.showLoading(StringResources.Strings.loadingText);
          StringBuffer localStringBuffer = new StringBuffer();
          // Each value gets a leading comma and substring(1) drops the first, so the values a, b
          // and c give "a,b,c".
          for (int i = 0; i < this.owner.elements.size(); i++) {
            localStringBuffer.append(",");
            localStringBuffer.append(((FormElement)this.owner.elements.get(i)).getValue());
          }

          Logger.debug("uppay", "payElements ready");
          this.owner.payEngine.submitPay(localStringBuffer.toString().substring(1));
          // The string is built before clearSensitiveWidgets runs on the list, so the submitted
          // values are read first.
          CardInfoView.clearSensitiveWidgets(this.owner.elements);
          // State 102 makes onResult read the next reply as the payment answer.
          this.owner.state = 102;
          this.owner.retryCount = 5;
        } else {
          this.owner.showErrorMessage(StringResources.Strings.agreementUncheckedText);
        }
    }
  }
}
