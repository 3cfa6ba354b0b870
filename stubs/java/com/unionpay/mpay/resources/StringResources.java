/*
 * Stand-in for the UnionPay payment plug-in's texts of the order, card and pay pages
 * (com.unionpay.mpay.resources.StringResources, also imported under mpay.languages and mpay.res),
 * which are not part of this project.
 */
package com.unionpay.mpay.resources;

public final class StringResources {
	public static final class Strings {
		public static String actionText = "订单信息";
		public static String agreeText = "同意";
		public static String agreementLinkText = "<u>《银联在线支付用户服务协议》</u>";
		public static String agreementUncheckedText = "请先阅读并同意用户服务协议。";
		public static String backMessage = "确定要取消本次支付吗？";
		public static String bankListTitle = "选择银行卡";
		public static String cancelText = "取消";
		public static String cardAgreeText = "我已阅读并同意";
		public static String cardInfoTitle = "添加银行卡";
		public static String cardListTitle = "我的银行卡";
		public static String confirmText = "下一步";
		public static String deleteCancel = "取消";
		public static String deleteConfirm = "删除";
		public static String deletePrompt = "确定要删除这张银行卡吗？";
		public static String deleteText = "删除";
		public static String deleteTitle = "删除银行卡";
		public static String dialogTitle = "提示";
		public static String doneText = "完成";
		public static String editText = "编辑";
		public static String emptyFieldFormat = "请输入%s";
		public static String finishText = "完成";
		public static String invalidFieldFormat = "%s有误，请重新输入";
		public static String loadingText = "正在处理，请稍候…";
		public static String newCardText = "使用新卡支付";
		public static String okText = "确定";
		public static String payFormTitle = "银行卡支付";
		public static String resultTitle = "支付结果";
		public static String rootMessage = "您的手机已获取root权限，支付存在安全风险。";
		public static String smsCountdownFormat = "%d秒后重发";
		public static String smsRetryText = "重新获取";
		public static String submitText = "提交";
	}
}
