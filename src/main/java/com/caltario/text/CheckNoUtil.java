package com.caltario.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckNoUtil {

	/**
	 * 校验是否 同号(true is 同号。false is not 同号)
	 * @param no
	 * @return true or false
	 */
	public static boolean checkCommonNo(String no){
		String msg;
		long length =  no.length();
		boolean flag = checkNo(no);
		if(flag){
			char[] aa = no.toCharArray();
			for (int i = 0; i < aa.length-1; i++) {
				// Every digit must equal the one before it; a single digit passes because the loop
				// never runs.
				if(aa[i+1] - aa[i] != 0){
					flag = false;
					break;
				}
			}
		}
		msg = flag ? length + "位同号" + no : "不符合要求。";
		System.out.println(msg);
		return flag;
	}

	/**
	 * 校验是否 双连号(true is 双连号。false is not 双连号)
	 * @param no
	 * @return true or false
	 */
	public static boolean checkDoubleLinkNo(String no){
		String msg;
		boolean flag = false;
		long length =  no.length();
		if(!checkNo(no)){
			msg = "不符合要求。";
		} else {
			char[] aa = no.toCharArray();
			flag = true;
			// Only even lengths can pass. A window of three digits starting at an even index must be
			// equal-then-plus-one, and one starting at an odd index plus-one-then-equal, so "112233"
			// passes and "1122" does too, but "1223" does not.
			if(aa.length%2==0){
				for (int i = 0; i < aa.length-2; i++) {
					if(i%2==0 && (aa[i+1] - aa[i])==0 && aa[i+2] - aa[i+1] ==1 || i%2==1 && (aa[i+1] - aa[i])==1 && aa[i+2] - aa[i+1] ==0){
						continue;
					}else{
						flag = false;
						break;
					}
				}
			}else{
				flag = false;
			}
			msg = flag ? length + "位双连号" + no : "不符合要求。";
		}
		System.out.println(msg);
		return flag;
	}

	/**
	 * 校验是否 单连号(true is 单连号。false is not 单连号)
	 * @param no
	 * @return true or false
	 */
	public static boolean checkLinkNo(String no){
		String msg;
		long length =  no.length();
		boolean flag = checkNo(no);
		if(flag){
			char[] aa = no.toCharArray();
			for (int i = 0; i < aa.length-1; i++) {
				// Each digit must be exactly one more than the one before, comparing char codes,
				// so "123" passes, but "890" fails because 9 does not wrap to 0.
				if(aa[i+1] - aa[i] != 1){
					flag = false;
					break;
				}
			}
		}
		msg = flag ? length + "位连号" + no : "不符合要求。";
		System.out.println(msg);
		return flag;
	}

	/**
	 * 校验是否每位都是数字(true is 数字。false is not 数字)
	 * @param no
	 * @return true or false
	 */
	public static boolean checkNo(String no){
		// \d also matches non-ASCII Unicode digits, and an empty string fails because + needs at
		// least one digit.
		Pattern pattern = Pattern.compile("\\d+");
		Matcher isNum = pattern.matcher(no);
		return isNum.matches();
	}
	
	public static void main(String[] args) {
		System.out.println(CheckNoUtil.checkDoubleLinkNo("112233445566778899"));
		System.out.println(CheckNoUtil.checkLinkNo("123456789"));
		System.out.println(CheckNoUtil.checkCommonNo("666666666666666666"));
	}
}
