/*
 * Static helpers for the client screens: a one-button message dialog and an exit confirmation
 * built from this package's listener classes, a screen-size lookup, a choice between an activity
 * and its parent, a delayed keyboard toggle, character counting by encoded byte length, and
 * stripping and checking the 86 or +86 prefix of a mobile number. The methods keep no state and do
 * not call one another.
 */
package com.fendario.ssmn.client.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.fendario.ssmn.MainTabActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Title: DialogUtil.java
 * @Description: 对话框通用工具类
 * 
 */
public final class DialogUtil {

	/**
	 * 通用错误提示弹出框
	 * 
	 * @param context
	 *            上下文对象
	 * @param title
	 *            标题
	 * @param message
	 *            内容
	 */
	public static void showMSG(Context context, String title, String message) {
		// The neutral button cancels the dialog rather than only dismissing it.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setNeutralButton("确定", new CancelClickListener()).show();
	}

	/**
	 * @Title: getWidthAndHeight
	 * @Description: 获取手机分辨率，分别为宽和高
	 * @param activity
	 *            当前Activity
	 * @return width<br>
	 *         result[0]:屏幕宽度<br>
	 *         result[1]:屏幕高度
	 */
	public static int[] getWidthAndHeight(Activity activity) {
		// result[0] is the width and result[1] is the height, both in pixels of the default
		// display.
		int[] result = new int[2];
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		// 获取屏幕宽度
		result[0] = metric.widthPixels;
		// 获取屏幕高度
		result[1] = metric.heightPixels;

		return result;
	}
	
	/**
	 * 返回Activity或者TabActivity
	 * @param activity
	 * @return
	 */
	public static Activity getActivity(Activity activity, String flag) {
		Activity pa;
		// Only the exact flag "yes" returns the activity itself. Null or any other value returns
		// its parent, which is null when the activity is not embedded in another.
		if (flag==null) {
			pa = activity.getParent();
		} else if ("yes".equals(flag)) {
			pa = activity;
		}else {
			pa = activity.getParent();
		}
		
		return pa;
		
	}

	/**
	 * 退出程序提示框
	 * 
	 * @param mainTab
	 *            需要关闭的主Activity
	 */
	public static void logoutMSG(MainTabActivity mainTab) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mainTab);
		builder.setTitle("退出程序").setMessage("您确定退出程序？").setPositiveButton("确定",
				new FinishClickListener(mainTab)).setNegativeButton("取消",
				new NoOpClickListener()).show();
	}

	/**
	 * 打开软键盘
	 * 
	 * @param context
	 *            上下文对象
	 */
	public static void openSoftInput(Context context) {
		// 延迟打开软键盘
		Handler handler = new Handler();
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one, normally the UI thread. After 500 ms the task toggles the keyboard; it
		// does not force it open.
		handler.postDelayed(new ShowSoftInputTask(context), 500);
	}
	
	 /**
     * 获取汉字的个数
     * @param searchText 实际字符串
     * @return 汉字个数
     */
    public static int getChineseCount(String searchText) {
        // Each char is encoded on its own with the platform default charset, which is UTF-8 on
        // Android and encodes most CJK characters as three bytes. Example: "ab中" gives 1.
        int count = 0;
        // 遍历传过来的字符串
        for (int i = 0; i < searchText.length(); i++) {
            // 得到的字符创建字符串，然后得到的是字节数组，数组的大小为长度
            byte[] bytes = String.valueOf(searchText.charAt(i)).getBytes();
            // 判断字节数是不是3，是的话说明是汉字
            if (bytes.length == 3) {// 3代表是汉字
                count++;
            }
        }

        return count;
    }
    
    /**
     * 获取英语的个数
     * @param searchText 实际字符串
     * @return 英语个数
     */
    public static int getEnglishCount(String searchText) {
        // Counts every char whose encoding is not three bytes, so digits, spaces and punctuation
        // count too. Example: "ab中 1" gives 4 (a, b, the space and 1). This count plus
        // getChineseCount always equals the string length.
        int count = 0;
        // 遍历传过来的字符串
        for (int i = 0; i < searchText.length(); i++) {
            // 得到的字符创建字符串，然后得到的是字节数组，数组的大小为长度
            byte[] bytes = String.valueOf(searchText.charAt(i)).getBytes();
            // 字节数不是3的话说明不是汉字
            if (bytes.length != 3) {
                count++;
            }
        }

        return count;
    }

    /**
	 * 初始化手机号
	 * 
	 * @param mobile
	 *            输入的手机号
	 * @return 处理完成的手机号
	 */
	public static String initMobile(String mobile) {
		if (null != mobile) {
			// The prefix is stripped whatever the length: "8613912345678" becomes "13912345678".
			// Null comes back as null. The "86" test cannot match "+86...", so the order of the
			// two tests does not matter.
			if (mobile.startsWith("86") ) {
				// 如果输入手机是以"86"开头
				mobile = mobile.substring(2, mobile.length());
			} else if(mobile.startsWith("+86")){
				// 如果输入手机是以"+86"开头
				mobile = mobile.substring(3, mobile.length());
				
			}
		}
		return mobile;
	}
	
	/**
	 * 检验手机号
	 * 
	 * @param cellPhone
	 *            手机号
	 * @return 验证结果（true，验证通过；false，验证失败）
	 */
	public static boolean checkValid(String cellPhone) {
		boolean result = false;
		if (null != cellPhone) {
			// A prefix is stripped only when the string has exactly the length of an 11-digit
			// number plus that prefix, so "+8613912345678" (14 chars) is checked as "13912345678".
			if (cellPhone.startsWith("86") && cellPhone.length() == 13) {
				// 如果输入手机是以"86"开头且长度为13位
				cellPhone = cellPhone.substring(2, cellPhone.length());
			} else if(cellPhone.startsWith("+86") && cellPhone.length() == 14){
				// 如果输入手机是以"+86"开头且长度为14位
				cellPhone = cellPhone.substring(3, cellPhone.length());
				
			}
			// Accepts exactly 11 digits starting with 13, 15 or 18. The pattern is compiled again
			// on every call.
			Pattern p = Pattern.compile("^(13[0-9]|15[0-9]|18[0-9])\\d{8}$");
			Matcher m = p.matcher(cellPhone);
			result = m.matches();
		}
		return result;
	}
}
