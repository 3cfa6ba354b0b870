/*
 * Builds the order screen from the shared payInfo and handles the reply to its confirm button. The
 * constructor adds the top bar, then initLayout stacks a card table, an expandable selection row
 * and the confirm button, each placed below the one before by view id. ConfirmClickListener starts
 * the request. onResult closes the loading dialog, and parseBankResponse either stores bank lists
 * and opens page 4 or stores rules and opens page 6; any other reply is reported as error 2. The
 * back key raises a dialog that can cancel the request.
 */
package com.unionpay.mpay.banklist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mpay.global.Dimens;
import com.unionpay.mpay.resources.StringResources;
import com.unionpay.mpay.utils.JsonUtil2;
import com.unionpay.mpay.utils.Logger;
import com.unionpay.mpay.widgets.ActionButton;
import com.unionpay.mpay.widgets.DividerWidget;
import com.unionpay.mpay.widgets.StringLabel;
import com.unionpay.mpay.widgets.TableWidget;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayOrderView extends BasePayView
{
	/**
	 * Row below the card table; stays null when there are no cards, which makes refreshExpandArea
	 * do nothing.
	 */
	private LinearLayout expandArea = null;
	private View.OnClickListener confirmListener = new ConfirmClickListener(this);
	private View.OnClickListener expandListener = new ExpandClickListener(this);

	public PayOrderView(Context context)
	{
		super(context);
		this.viewMode = 2;
		setBackgroundColor(-1444615);

		initTopBar();

		initLayout();
		// Warn the user when the device appears to be rooted
		boolean rooted = new File("/system/bin/su").exists();
		if (rooted)
		{
			// The alert has one OK button, whose handler only closes the dialog.
			RootWarningListener rootListener = new RootWarningListener(this);
			dialog.setListeners(rootListener, null);
			dialog.showAlert(StringResources.Strings.dialogTitle, StringResources.Strings.rootMessage, StringResources.Strings.okText);
		}
	}

	/**
	 * Fills each table row. The first cards.length() rows get a card label. When moreItem exists,
	 * the next row gets a divider and the one after gets a label for moreItem. With 3 cards and
	 * moreItem, initLayout asks for 5 rows: rows 0 to 2 are cards, row 3 is the divider and row 4
	 * is the more label.
	 */
	private void addBankCards(TableWidget table, int width)
	{
		int rows = table.getRowCount();
		int strLabelWidth = width - 4 * 8;
		LinearLayout layout;
		for (int i = 0; i < rows; i++)
		{
			layout = table.getRow(i);
			layout.setPadding(4, 0, 4, 0);
			// If reading a card fails, the stack trace is printed and the label is still added
			// with a null item.
			JSONObject itemData = null;
			if (i < payInfo.cards.length())
			{
				try
				{
					itemData = payInfo.cards.getJSONObject(i);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				layout.addView(new StringLabel(context, strLabelWidth, itemData));
			}
			else
			{
				// j counts rows past the last card, so j == 0 is the divider row.
				int j = i - payInfo.cards.length();
				JSONObject moreBanks = this.payInfo.moreItem;
				if (payInfo.moreItem != null)
				{
					int margin = Dimens.margin;
					if (j == 0)
					{
						DividerWidget divider = new DividerWidget(this.context, -4731932);
						int dividerHeight = Dimens.dividerHeight;
						// The divider spans the row (-1 is MATCH_PARENT) at dividerHeight, inset
						// by the margin on both sides.
						LinearLayout.LayoutParams paramsTemp = new LinearLayout.LayoutParams(-1, dividerHeight);
						paramsTemp.rightMargin = margin;
						paramsTemp.leftMargin = margin;
						layout.addView(divider, paramsTemp);
					}
					else
					{
						StringLabel moreLabel = new StringLabel(this.context, moreBanks);
						layout.addView(moreLabel);
					}
				}
			}
		}
	}

	/**
	 * Returns 0 on success or 2 for a rejected reply, which onResult passes to showError.
	 * isSafeToProceed picks the fields read, the same test ConfirmClickListener uses to choose
	 * loadBanks over submitBank.
	 */
	private int parseBankResponse(JSONObject data)
	{
		int exception = 2;
		if (isSafeToProceed())
		{
			JSONArray banks = JsonUtil2.getJSONArray(data, "banks");
			String hasMore = JsonUtil2.getString(data, "has_more");
			// Both fields must be present, and has_more must have one character per bank list; for
			// example, two lists need a two-character has_more.
			if ((banks == null) || (hasMore == null) || (banks.length() != hasMore.length()))
				return exception;
			int count = 0;
			try
			{
				// Lists from an earlier reply are dropped before the new ones are added.
				this.payInfo.bankLists.clear();
				for (int i = 0; i < banks.length(); i++)
				{
					this.payInfo.bankLists.add(banks.getJSONArray(i));
					// count only records whether any list is non-empty: [[x],[]] gives 1, while
					// [[],[]] gives 0 and is rejected.
					if (banks.getJSONArray(i).length() > 0)
						count = 1;
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				return exception;
			}
			finally
			{
				// Without a non-empty bank list the response is rejected, even after an unexpected error
				if (count == 0)
					return exception;
			}

			// has_more is stored and page 4 opened only after every list was read.
			this.payInfo.hasMoreFlags = JsonUtil2.getString(data, "has_more");
			openPage(4);
			return 0;
		}
		int result = 0;
		// Otherwise the reply must carry a non-empty rules array; missing or empty rules give 2
		// and no page change.
		this.payInfo.rules = JsonUtil2.getJSONArray(data, "rules");
		if ((this.payInfo.rules == null) || (this.payInfo.rules.length() == 0))
			result = exception;
		else
			openPage(6);
		return result;
	}

	final String getBankText(int index)
	{
		// Returns "" when there is no bank data. Otherwise it takes field index of the entry at
		// selectedCardIndex: 0 is submitted, and 1 and 2 are shown.
		return payInfo.boundCards != null ? JsonUtil2.getStringAt((JSONArray) JsonUtil2.getObjectAt(payInfo.boundCards, payInfo.selectedCardIndex), index) : "";
	}

	/**
	 * Rebuilds the row below the table from payInfo. Old children are removed first, so calls from
	 * both initLayout and onAttachedToWindow don't stack views. The row is hidden when
	 * payInfo.expanded is false; otherwise it shows a title, an optional subtitle and an arrow
	 * icon.
	 */
	private void refreshExpandArea()
	{
		if (expandArea == null)
			return;
		this.expandArea.removeAllViews();
		if (!this.payInfo.expanded)
		{
			this.expandArea.setVisibility(View.GONE);
			return;
		}
		this.expandArea.setVisibility(View.VISIBLE);
		LinearLayout textLayout = new LinearLayout(this.context);
		textLayout.setOrientation(1);
		textLayout.setGravity(19);
		TextView title = new TextView(this.context);
		int selectedIndex = this.payInfo.selectedCardIndex;
		// When isSafeToProceed is true a fixed title is shown; otherwise fields 1 and 2 of the
		// selected bound card become title and subtitle.
		title.setText(isSafeToProceed() ? StringResources.Strings.bankListTitle : getBankText(1));
		title.setTextSize(20.0F);
		title.setGravity(16);
		title.setTextColor(-13421773);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
		title.setPadding(Dimens.margin, Dimens.margin, 0, Dimens.margin);
		textLayout.addView(title, params);
		if (!isSafeToProceed())
		{
			TextView subTitle = new TextView(this.context);
			subTitle.setTextSize(20.0F);
			subTitle.setTextColor(-16758391);
			subTitle.setText(getBankText(2));
			subTitle.setPadding(Dimens.margin, 0, 0, Dimens.margin);
			textLayout.addView(subTitle, new LinearLayout.LayoutParams(-2, -2));
		}
		LinearLayout iconLayout = new LinearLayout(this.context);
		iconLayout.setOrientation(0);
		iconLayout.setGravity(21);
		ImageView arrow = new ImageView(this.context);
		int iconSize = Dimens.iconSize;
		int color = -1;
		int iconId = 1000;
		arrow.setImageDrawable(resourceFactory.getStateDrawable(iconId, color, iconSize));
		arrow.setPadding(0, 0, Dimens.margin, 0);
		iconLayout.addView(arrow);
		LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(-2, -2);
		arrowParams.weight = 0.7F;
		// Text and icon share the row side by side; the icon group takes weight 0.3 and full
		// height.
		expandArea.addView(textLayout);
		params = new LinearLayout.LayoutParams(-2, -1);
		params.weight = 0.3F;
		expandArea.addView(iconLayout, params);
		this.expandArea.setOnClickListener(this.expandListener);
		this.expandArea.setBackgroundDrawable(resourceFactory.getDrawable(2003));
	}

	@Override
	protected final void initLayout()
	{
		super.initLayout();

		JSONArray cards = this.payInfo.cards;
		// Content is built only when payInfo has at least one card; otherwise a warning is logged
		// and expandArea stays null.
		if ((cards != null) && (cards.length() > 0))
		{
			RelativeLayout.LayoutParams rule1 = new RelativeLayout.LayoutParams(-1, -2);
			rule1.leftMargin = Dimens.margin;
			rule1.rightMargin = rule1.leftMargin;
			// This chain sets the left, right and top margins all to Dimens.margin.
			rule1.topMargin = rule1.rightMargin;
			int width = Dimens.screenWidth - rule1.leftMargin - 4;
			int rows = cards.length();
			// moreItem adds two rows, one for the divider and one for the more label, both filled
			// by addBankCards.
			if (this.payInfo.moreItem != null)
			{
				rows++;
				rows++;
			}
			TableWidget table = new TableWidget(this.context, rows);
			table.setPadding(2, 2, 2, 2);
			Logger.info("uppay", "tbView id:" + table.hashCode());
			table.setBackgroundDrawable(resourceFactory.getDrawable(1013));
			// Views take their hashCode as id so later RelativeLayout rules can refer to them:
			// rule 3 (BELOW) puts the expand row under the table and the button under the expand
			// row.
			table.setId(table.hashCode());
			addBankCards(table, width);
			this.contentLayout.addView(table, rule1);
			this.expandArea = new LinearLayout(this.context);
			this.expandArea.setId(this.expandArea.hashCode());
			this.expandArea.setPadding(2, 2, 2, 2);
			this.expandArea.setOrientation(0);
			RelativeLayout.LayoutParams rule4 = new RelativeLayout.LayoutParams(-1, -2);
			rule4.leftMargin = Dimens.margin;
			rule4.rightMargin = Dimens.margin;
			rule4.topMargin = Dimens.topMargin;
			rule4.addRule(3, table.getId());
			rule4.addRule(14, -1);
			contentLayout.addView(expandArea, rule4);
			// Filled now from the current payInfo; onAttachedToWindow fills it again.
			refreshExpandArea();
			TextView payButton = new TextView(this.context);
			payButton.setText(StringResources.Strings.confirmText);
			payButton.setTextSize(25.0F);
			int color = -1;
			payButton.setTextColor(color);
			int gravity = 17;
			payButton.setGravity(gravity);
			int buttonHeight = Dimens.buttonHeight;
			int backgroundId = 2008;
			payButton.setBackgroundDrawable(resourceFactory.getDrawable(backgroundId));
			payButton.setId(payButton.hashCode());
			payButton.setOnClickListener(confirmListener);
			RelativeLayout.LayoutParams rule5 = new RelativeLayout.LayoutParams(-1, buttonHeight);
			rule5.leftMargin = Dimens.sideMargin;
			rule5.rightMargin = rule5.leftMargin;
			rule5.topMargin = Dimens.topMargin;
			rule5.addRule(3, this.expandArea.getId());
			rule5.addRule(14, -1);
			contentLayout.addView(payButton, rule5);
		}
		else
		{
			Logger.warn("uppay", "order info not exist!!!");
		}
	}

	/**
	 * Closes the loading dialog, then shows an error only when parseBankResponse returns non-zero.
	 */
	@Override
	public final void onResult(JSONObject result)
	{
		dismissDialog();
		int error = parseBankResponse(result);
		if (error != 0)
			showError(error);
	}

	@Override
	protected final void initTopBar()
	{
		super.initTopBar();
		// Rule 13 (CENTER_IN_PARENT) centres the action title in the top bar.
		RelativeLayout.LayoutParams rule = new RelativeLayout.LayoutParams(-1, -2);
		ActionButton payTitle = new ActionButton(this.context, StringResources.Strings.actionText);
		int ruleTrue = -1;
		rule.addRule(13, ruleTrue);
		topLayout.addView(payTitle, rule);
	}

	/**
	 * Logs the back key and asks for confirmation: OK marks the request cancelled and exits
	 * through CancelClickListener2, while cancel only closes the dialog.
	 */
	@Override
	public final void retryIfPending()
	{
		Logger.info("uppay", "pressed back key!");
		CancelClickListener2 okListener = new CancelClickListener2(this);
		DismissClickListener cancelListener = new DismissClickListener(this);
		dialog.setListeners(okListener, cancelListener);
		dialog.showAlert(StringResources.Strings.dialogTitle, StringResources.Strings.backMessage,
				StringResources.Strings.okText, StringResources.Strings.cancelText);
	}

	/**
	 * Rebuilds the expand row on every attach so it matches the current payInfo.
	 */
	@Override
	protected final void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		refreshExpandArea();
	}
}
