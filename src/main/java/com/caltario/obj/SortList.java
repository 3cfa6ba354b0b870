/*
 * Sorts a list in place by the value that a caller-named, no-argument method returns on each
 * element, read through reflection on every comparison. The pattern decides whether that value's
 * text is parsed as an int, parsed as a float or compared as a string, and isASC flips the order.
 * A null list or a blank method name throws before sorting; any failure inside a comparison is
 * printed and counted as equal.
 */
package com.caltario.obj;

import com.caltario.text.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 功能：List集合元素排序
 */
public class SortList<E> {
	
	public void sort(List<E> list, final String method, final Sort_Pattern pattern, final boolean isASC) throws Exception {
		if(null == list){
			throw new Exception("---list is null!---");
		}
		if(StringUtil.isEmptyOrNull(method)){
			throw new Exception("---method is null!---");
		}
		// Collections.sort is stable, so elements that compare as 0 keep their original order,
		// including every pair whose lookup, call or parse fails. A null pattern ends in the
		// catch-all with the same result.
		Collections.sort(list, new Comparator() {
			public int compare(Object v1, Object v2) {
				try {
					Method method1 = v1.getClass().getMethod(method);
					Method method2 = v2.getClass().getMethod(method);
					String tmp1 = method1.invoke(v1).toString();
					String tmp2 = method2.invoke(v2).toString();
					// The getter's result goes through toString and then a parse, so "10" against
					// "9" under INTEGER gives 1 and, with isASC, returns BIG, putting 10 after 9;
					// under STRING, "10" sorts first.
					if(SORTTYPE_INTEGER.equals(pattern.getPattern())){
						int tmpInt = (Integer.valueOf(tmp1)).intValue() - (Integer.valueOf(tmp2)).intValue();
						// Equal values give 0.
						if(tmpInt == 0)return 0;
						if(tmpInt > 0)return isASC ?BIG :SMALL;
						else return isASC ?SMALL :BIG;
					}else if(SORTTYPE_FLOAT.equals(pattern.getPattern())){
						float tmpInt = (Float.valueOf(tmp1)).floatValue() - (Float.valueOf(tmp2)).floatValue();
						if(tmpInt == 0)return 0;
						if(tmpInt > 0)return isASC ?BIG :SMALL;
						else return isASC ?SMALL :BIG;
					}else if(SORTTYPE_STRING.equals(pattern.getPattern())){
						return isASC ?method1.invoke(v1).toString().compareTo(method2.invoke(v2).toString())
								:method2.invoke(v2).toString().compareTo(method1.invoke(v1).toString());
					}
					return 0;
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return 0;
			}
		});
	}
	
	private static final String SORTTYPE_INTEGER = "integer";
	private static final String SORTTYPE_FLOAT = "float";
	private static final String SORTTYPE_STRING = "string";

	private static final int BIG = 1;
	private static final int SMALL = -1;
	
	public static enum Sort_Pattern{
		INTEGER(SORTTYPE_INTEGER),FLOAT(SORTTYPE_FLOAT), STRING(SORTTYPE_STRING);
		private String pattern;
		private Sort_Pattern(String pattern){
			this.pattern = pattern;
		}
		final String getPattern(){
			return this.pattern;
		}
	}
}
