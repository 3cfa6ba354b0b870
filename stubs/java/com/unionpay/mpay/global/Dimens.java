/*
 * Stand-in for the UnionPay payment plug-in's sizes in pixels (com.unionpay.mpay.global.Dimens,
 * also imported under mpay.config and mpay.ui), which are not part of this project: fixed sizes
 * in dp, scaled to the screen.
 */
package com.unionpay.mpay.global;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class Dimens {
	private static final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

	public static int screenWidth = metrics.widthPixels;
	public static int buttonHeight = dp(48);
	public static int smallButtonHeight = dp(32);
	public static int buttonSideMargin = dp(16);
	public static int sideMargin = dp(16);
	public static int margin = dp(10);
	public static int topMargin = dp(10);
	public static int itemMargin = dp(8);
	public static int cardMargin = dp(6);
	public static int contentBottomMargin = dp(8);
	public static int checkBoxSize = dp(24);
	public static int iconSize = dp(24);
	public static int dividerHeight = dp(1);
	public static int itemHeight = dp(48);
	public static int tabHeight = dp(48);
	public static int indicatorHeight = dp(4);
	public static int wrapperDotSize = dp(6);

	private static int dp(int value) {
		return Math.round(value * metrics.density);
	}
}
