/*
 * Stand-in for the UnionPay payment plug-in's shared payment state (com.unionpay.uppay.TabInitializer),
 * which is not part of this project: the fields that its pages read and write, nothing more.
 */
package com.unionpay.uppay;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TabInitializer {
	public static final class Request {
		// "success", "fail" or "cancel", handed back as "pay_result" on exit
		public String result = "";
		public int reqId = 0;
		public String resultAction = null;
	}

	public final Request request = new Request();
	public String resultUrl = "";
	public boolean checkRequired = false;
	public int checkStatus = 0;
	// order page: order rows, the "more" row and whether the bank or card row shows
	public JSONArray cards = null;
	public JSONObject moreItem = null;
	public boolean expanded = false;
	// bank list: one array per tab and one character per tab, '0' when the tab has no more banks
	public ArrayList<JSONArray> bankLists = new ArrayList<JSONArray>();
	public String hasMoreFlags = "";
	public String bankType = null;
	public String bankId = null;
	// the form elements of the chosen bank or card, and the entrust rules
	public JSONArray rules = null;
	public JSONArray entrustRules = null;
	// bound cards: [id, title, number] each; 100 selects a new card, -1 none
	public boolean hasBoundCard = false;
	public JSONArray boundCards = null;
	public int selectedCardIndex = -1;
	public String presetPan = null;
	public String presetMobile = null;
	public String tradeId = null;
	public String tradeType = null;
	public String tradeMode = null;
	public JSONArray resultRows = null;

	// the plug-in refreshes its own records after a payment; this state keeps none
	public void update() {
	}

	public void clearSelection() {
		selectedCardIndex = -1;
	}
}
