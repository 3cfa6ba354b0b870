package com.caltario.text;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {
	public final static String EMPTY = "";

	/**
	 * 如果是空字符串,替换成新的。
	 * @param s
	 * @param newS
	 * @return String
	 */
	public static String defaultIfEmpty(final String s, final String newS){
		// This returns newS only for a non-null blank string; null is returned unchanged.
		return s == null || !s.trim().equals(EMPTY) ? s : newS;
	}

	/**
	 * 如果是空字符串或null,替换成新的。
	 * @param s
	 * @param newS
	 * @return String
	 */
	public static String defaultIfEmptyOrNull(final String s, final String newS){
		return s == null || s.trim().equals(EMPTY) ? newS : s;
	}
	
	/**
	 * 如果是null,替换成新的。
	 * @param s
	 * @param newS
	 * @return String
	 */
	public static String defaultIfNull(final String s, final String newS){
		return s != null ? s : newS;
	}
	
	/**
	 * 获取符合条件的字符串中的最小索引值
	 * @param s
	 * @param splitStrings
	 * @return Int
	 */
	private static int findFirstIndexInSplit(final String s, final String[] splitStrings) {
		int index = 0;
		if (s != null) {
			// Defaults to the full length, so when no separator is found the whole rest of the
			// string becomes one piece.
			int splitIndex = s.length();
			if (splitStrings != null && splitStrings.length > 0) {
				for (int i = 0; i < splitStrings.length; i++) {
					final int indexInt = s.indexOf(splitStrings[i]);
					if(indexInt >= 0 && indexInt < splitIndex)splitIndex = indexInt;
				}
			}
			index = splitIndex;
		}
		return index;
	}
	
	/**
	 * s字符串以splitStrings分割之后返回list
	 * @param s
	 * @param splitStrings
	 * @return List<String>
	 */
	public static List<String> getCutStringList(String s,final String[] splitStrings, final boolean cutEmpty) {
		List<String> list = new ArrayList<String>();
		// A blank or null s is added whole only when cutEmpty is not set; a non-blank s is split.
		if(isEmptyOrNull(s)){
			if(!cutEmpty)list.add(s);
		}else{
			if(splitStrings != null && splitStrings.length > 0){
				list = getRecursionList(list, s, splitStrings, cutEmpty);
			}else{
				list.add(s);
			}
		}
		return list;
	}
	
	/**
	 * 递归分割字符串s
	 * @param list
	 * @param s
	 * @param splitStrings
	 * @return List<String>
	 */
	private static List<String> getRecursionList(List<String> list, String s, final String[] splitStrings, final boolean cutEmpty) {
		try {
			int index = findFirstIndexInSplit(s, splitStrings);
			// The piece before the first separator is kept. The rest resumes after the whole
			// separator found at index.
			final String _s = s.substring(0, index);
			if(!isEmptyOrNull(_s))list.add(_s);
			else if(!cutEmpty)list.add(_s);
			if(s.length() != index)
				getRecursionList(list, s.substring((index + separatorLength(s, index, splitStrings)),s.length()), splitStrings, cutEmpty);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 返回在index处匹配的分隔符长度,未匹配时返回1
	 * @param s
	 * @param index
	 * @param splitStrings
	 * @return int
	 */
	private static int separatorLength(final String s, final int index, final String[] splitStrings) {
		for (int i = 0; i < splitStrings.length; i++) {
			if (splitStrings[i].length() > 0 && s.startsWith(splitStrings[i], index)) return splitStrings[i].length();
		}
		return 1;
	}
	
	/**
	 * s是否为null或空字符串
	 * @param s
	 * @return boolean
	 */
	public static boolean isEmptyOrNull(final String s){
		return s != null && s.trim().length() != 0 ? false : true;
	}
	
	/**
	 * 去空格并转换成空字符串
	 * @param s
	 * @return String
	 */
	public static String trimToEmpty(final String s){
		return s != null ? s.trim() : EMPTY;
	}
	
	/**
	 * 去空格并转换成null
	 * @param s
	 * @return String
	 */
	public static String trimToNull(final String s){
		// The result is untrimmed when non-blank: " a " comes back as " a ".
		return s != null ? (s.trim().equals(EMPTY) ? null : s) : null;
	}

}
