package com.fendario.ssmn.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码校验（15位或18位）
 */
public final class IdCardValidator {

	/** 前17位的加权因子 */
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	/** 加权和除以11的余数对应的校验码 */
	private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/**
	 * 校验身份证号码：位数、数字、出生日期、第18位校验码
	 * 
	 * @return 通过时返回"success"，否则返回错误原因
	 */
	public static String IDCardValidate(String IDStr) {
		if (IDStr == null || (IDStr.length() != 15 && IDStr.length() != 18)) {
			return "身份证号码长度应该为15位或18位。";
		}
		// 15位号码在年份前补"19"，与18位号码的前17位格式相同
		String body = IDStr.length() == 18 ? IDStr.substring(0, 17)
				: IDStr.substring(0, 6) + "19" + IDStr.substring(6, 15);
		if (!body.matches("\\d+")) {
			return "身份证号码15位号码都应为数字；18位号码除最后一位外，都应为数字。";
		}

		// 出生日期
		String birthday = body.substring(6, 14);
		Date birthDate;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			format.setLenient(false);
			birthDate = format.parse(birthday);
		} catch (ParseException e) {
			return "身份证生日无效。";
		}
		if (Integer.parseInt(birthday.substring(0, 4)) < 1900 || birthDate.after(new Date())) {
			return "身份证生日不在有效范围。";
		}

		// 第18位校验码
		if (IDStr.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (body.charAt(i) - '0') * WEIGHTS[i];
			}
			if (Character.toUpperCase(IDStr.charAt(17)) != CHECK_CODES[sum % 11]) {
				return "身份证无效，不是合法的身份证号码。";
			}
		}
		return "success";
	}
}
