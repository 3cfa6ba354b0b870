/*
 * Stand-in for the UnionPay payment plug-in's texts of the bank pages and error dialogs
 * (com.unionpay.mpay.strings.Strings), which are not part of this project.
 */
package com.unionpay.mpay.strings;

public final class Strings {
	public static final Strings current = new Strings();

	public final String alertTitle = "提示";
	public final String okText = "确定";
	public final String generalError = "支付出错，请稍后再试。";
	public final String certificateNetworkError = "网络连接失败，请检查网络后再试。";
	public final String inputError = "输入有误，请检查后重新输入。";
	public final String certificateError = "安全证书校验失败。";
	public final String notInstalledError = "未安装银联支付控件。";
	public final String cancelError = "支付已取消。";
	public final String walletError = "钱包服务出错。";
	public final String msgFormatError = "服务器返回的数据有误。";
	public final String cardListError = "获取银行卡列表失败。";
	public final String bankListTitle = "选择银行";
	public final String firstTabTitle = "借记卡";
	public final String secondTabTitle = "信用卡";
	public final String thirdTabTitle = "其他";
	public final String moreBanks = "更多银行…";
	public final String loading = "正在加载…";
}
