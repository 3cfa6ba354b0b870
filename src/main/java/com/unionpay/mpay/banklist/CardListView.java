/*
 * Shows the bound cards from payInfo.boundCards as tappable rows, each with a delete button that
 * starts hidden, followed by a new-card button; an edit mode shows the delete buttons. Rows and
 * delete buttons are tagged with their position. RowClickListener and EditClickListener copy that
 * tag into selectedIndex, which then indexes boundCards, cardRows and the delete request. A delete
 * passes from EditClickListener's confirm dialog to DeleteCardClickListener's engine request and
 * then to onResult. onResult drops the card from boundCards and cardRows and renumbers the
 * remaining tags so the indexes stay aligned.
 */
package com.unionpay.mpay.banklist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mpay.global.Dimens;
import com.unionpay.mpay.resources.StringResources;
import com.unionpay.mpay.utils.JsonUtil2;
import com.unionpay.mpay.utils.Logger;
import com.unionpay.mpay.widgets.ActionButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List of bound cards from payInfo.boundCards, with an edit mode that shows a delete button on each
 * row. Each row's tag is its index into cardList.
 */
public final class CardListView extends BasePayView
{
  /**
   * Position of the last tapped row or delete button, read by getSelectedCardType and onResult.
   */
  int selectedIndex = 0;
  /**
   * Flipped by ToggleEditClickListener and by retryIfPending, then applied through updateEditMode.
   */
  boolean editing = false;
  private ActionButton actionButton = null;
  private TextView editLabel = null;
  /**
   * One entry per boundCards element, placeholders included, so entry j is card j.
   */
  private ArrayList cardRows = null;
  private View.OnClickListener rowClickListener = new RowClickListener(this);
  private View.OnClickListener deleteClickListener = new EditClickListener(this);
  private View.OnClickListener toggleEditListener = new ToggleEditClickListener(this);
  View.OnClickListener deleteCardListener = new DeleteCardClickListener(this);
  View.OnClickListener cancelListener = new CancelClickListener(this);
  /**
   * A single instance masks the number text of every row.
   */
  private TransformationMethod maskTransformation = new MaskingTransformation(this);

  public CardListView(Context paramContext)
  {
    super(paramContext);
    this.viewMode = 3;
    this.cardRows = new ArrayList(1);
    setBackgroundColor(-1444615);
    initTopBar();
    initLayout();
  }

  /**
   * Returns null for a null or empty array. Each entry must itself be an array: items 1 and 2 are
   * the label and the card number shown, and item 0 is what getSelectedCardType reads for
   * deletion.
   */
  private LinearLayout buildCardList(JSONArray paramJSONArray)
  {
    LinearLayout localLinearLayout;
    if ((paramJSONArray == null) || (paramJSONArray.length() == 0))
      localLinearLayout = null;
    else {
      localLinearLayout = new LinearLayout(this.context);
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
      localLayoutParams.topMargin = 0;
      localLinearLayout.setLayoutParams(localLayoutParams);
      localLinearLayout.setOrientation(1);
      localLinearLayout.setBackgroundColor(0);
      int i = Dimens.cardMargin;

      for (int j = 0; j < paramJSONArray.length(); j++) {
        String str2;
        RelativeLayout localRelativeLayout;
        LinearLayout.LayoutParams localLayoutParams1;
        try {
          JSONArray localJSONArray = paramJSONArray.getJSONArray(j);
          String str1 = localJSONArray.getString(1);
          str2 = localJSONArray.getString(2);
          localRelativeLayout = new RelativeLayout(this.context);
          localLayoutParams1 = new LinearLayout.LayoutParams(-1, -2);
          localLayoutParams1.setMargins(i, i, i, i);
          localRelativeLayout.setTag(Integer.valueOf(j));
          localRelativeLayout.setBackgroundDrawable(this.resourceFactory.getDrawable(2003));
          localRelativeLayout.setOnClickListener(this.rowClickListener);
          localRelativeLayout.setPadding(4, 0, 4, 0);
          localLinearLayout.addView(localRelativeLayout, localLayoutParams1);
          TextView localTextView1 = new TextView(this.context);
          localTextView1.setText(str1);
          // Giving the label an id lets the number view sit below it through rule 3 (BELOW); rule
          // 9 aligns the label to the parent's left.
          localTextView1.setId(localTextView1.hashCode());
          localTextView1.setTextSize(20.0F);
          localTextView1.setTextColor(-13421773);
          RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
          localLayoutParams2.addRule(9, -1);
          localTextView1.setPadding(i, i, 0, 0);
          localRelativeLayout.addView(localTextView1, localLayoutParams2);
          TextView localTextView2 = new TextView(this.context);
          localTextView2.setText(str2);
          localTextView2.setTextSize(20.0F);
          localTextView2.setTextColor(-16758391);
          localTextView2.setTransformationMethod(this.maskTransformation);
          RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(-1, -2);
          localLayoutParams3.addRule(3, localTextView1.getId());
          localTextView2.setPadding(i, 0, 0, i);
          localRelativeLayout.addView(localTextView2, localLayoutParams3);
          TextView localTextView3 = new TextView(this.context);
          localTextView3.setText(StringResources.Strings.deleteText);
          localTextView3.setTextSize(16.0F);
          localTextView3.setTextColor(-1);
          localTextView3.setGravity(17);
          // Starts invisible and is added as the row's last child, which updateRowButtons relies
          // on to find it.
          localTextView3.setVisibility(View.INVISIBLE);
          localTextView3.setOnClickListener(this.deleteClickListener);
          localTextView3.setBackgroundDrawable(this.resourceFactory.getDrawable(2006));
          localTextView3.setTag(Integer.valueOf(j));
          localTextView3.setPadding(i, 0, i, 0);
          RelativeLayout.LayoutParams localLayoutParams4 = new RelativeLayout.LayoutParams(-2, Dimens.smallButtonHeight);
          // Rules 11 and 15 pin the button to the right edge and centre it vertically.
          localLayoutParams4.addRule(11, -1);
          localLayoutParams4.addRule(15, -1);
          localLayoutParams4.rightMargin = i;
          localRelativeLayout.addView(localTextView3, localLayoutParams4);
          this.cardRows.add(localRelativeLayout);
        } catch (JSONException localJSONException) {
          localJSONException.printStackTrace();
          // A hidden placeholder keeps row positions equal to cardList indexes.
          RelativeLayout localPlaceholder = new RelativeLayout(this.context);
          localPlaceholder.addView(new View(this.context));
          localPlaceholder.setVisibility(View.GONE);
          localLinearLayout.addView(localPlaceholder);
          this.cardRows.add(localPlaceholder);
        }
      }

      // editLabel is the new-card button, and updateEditMode hides it while editing.
      this.editLabel = new TextView(this.context);
      this.editLabel.setText(StringResources.Strings.newCardText);
      // Tag 100 passes through RowClickListener like a row index and ends up in
      // payInfo.selectedCardIndex.
      this.editLabel.setTag(Integer.valueOf(100));
      this.editLabel.setTextColor(-1);
      this.editLabel.setTextSize(20.0F);
      this.editLabel.setGravity(17);
      int j = Dimens.buttonHeight;
      Drawable localDrawable = this.resourceFactory.getDrawable(2008);
      this.editLabel.setBackgroundDrawable(localDrawable);
      this.editLabel.setOnClickListener(this.rowClickListener);
      LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(-1, j);
      // Double the card margin on top and both sides, so a margin of 10 gives 20.
      int k = 2 * i;
      localLayoutParams5.topMargin = k;
      localLayoutParams5.rightMargin = k;
      localLayoutParams5.leftMargin = k;
      localLinearLayout.addView(this.editLabel, localLayoutParams5);
    }
    return localLinearLayout;
  }

  /**
   * Applies the current editing flag to the rows, then sets the top button to done or edit text
   * and hides the new-card button while editing. Callers flip editing before calling this.
   */
  final void updateEditMode()
  {
    updateRowButtons();
    String str;
    if (this.editing) {
      str = StringResources.Strings.doneText;
      this.editLabel.setVisibility(View.INVISIBLE);
    }
    else {
      str = StringResources.Strings.editText;
      this.editLabel.setVisibility(View.VISIBLE);
    }
    this.actionButton.setButtonText(str);
  }

  /**
   * In edit mode, delete buttons get visibility 0 (VISIBLE) and rows get drawable 1013. Otherwise
   * buttons get 4 (INVISIBLE) and rows get drawable 2003. Every row and button is retagged with
   * its current position, so after row 1 of rows 0, 1 and 2 is removed, the old row 2 is tagged 1.
   */
  private void updateRowButtons()
  {
    if ((this.cardRows != null) && (this.cardRows.size() != 0))
    {
      int k;
      int i;
      if (this.editing) {
        i = 1013;
        k = 0;
      } else {
        i = 2003;
        k = 4;
      }
      for (int j = 0; j < this.cardRows.size(); j++) {
        ViewGroup localViewGroup = (ViewGroup)this.cardRows.get(j);
        // the last child of each row is its delete button
        int m = localViewGroup.getChildCount() - 1;
        localViewGroup.getChildAt(m).setVisibility(k);
        localViewGroup.getChildAt(m).setTag(Integer.valueOf(j));
        localViewGroup.setTag(Integer.valueOf(j));
        localViewGroup.setBackgroundDrawable(this.resourceFactory.getDrawable(i));
      }
    }
  }

  /**
   * Returns item 0 of the selected card's entry, or null when the lookup throws.
   */
  final String getSelectedCardType()
  {
    String str = null;
    try {
      str = this.payInfo.boundCards.getJSONArray(this.selectedIndex).getString(0);
    } catch (JSONException localJSONException) {
      Logger.debug("uppay", " retriveSelectedCardType() error!!!");
    }
    return str;
  }

  @Override
  protected final void initLayout()
  {
    super.initLayout();
    LinearLayout localLinearLayout = buildCardList(this.payInfo.boundCards);
    if (localLinearLayout != null) {
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
      this.contentLayout.addView(localLinearLayout, localLayoutParams);
    }
  }

  /**
   * Handles the delete reply. The row is hidden before it leaves cardRows, and updateRowButtons
   * then retags the rest. When no cards remain, hasBoundCard is cleared, selectedCardIndex becomes
   * -1 and the activity refreshes.
   */
  @Override
  public final void onResult(JSONObject paramJSONObject)
  {
    dismissDialog();
    // Replaces boundCards with JsonUtil2.removeAt's result at selectedIndex, keeping it aligned
    // with cardRows, which loses the same index next.
    this.payInfo.boundCards = JsonUtil2.removeAt(this.payInfo.boundCards, this.selectedIndex);
    ((RelativeLayout)this.cardRows.get(this.selectedIndex)).setVisibility(View.GONE);
    this.cardRows.remove(this.selectedIndex);
    updateRowButtons();
    if (this.payInfo.boundCards.length() == 0) {
      this.payInfo.hasBoundCard = false;
      this.payInfo.selectedCardIndex = -1;
      refreshActivity();
    }
  }

  @Override
  protected final void initTopBar()
  {
    super.initTopBar();
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
    // The top button starts with the edit text, and a click toggles edit mode.
    this.actionButton = new ActionButton(getContext(), StringResources.Strings.cardListTitle, StringResources.Strings.editText);

    this.actionButton.setOnClickListener(this.toggleEditListener);
    localLayoutParams.addRule(13, -1);
    this.topLayout.addView(this.actionButton, localLayoutParams);
  }

  @Override
  public final void retryIfPending()
  {
    // While editing, this only leaves edit mode instead of running the base behaviour.
    if (this.editing) {
      this.editing = (!this.editing);
      updateEditMode();
    } else {
      super.retryIfPending();
    }
  }
}
