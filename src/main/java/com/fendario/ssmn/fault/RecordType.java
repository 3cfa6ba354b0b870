/*
 * Kinds of errorrec rows. Each value is kept as the text "1" or "2", the form used as the
 * recordtype query argument and column value.
 */
package com.fendario.ssmn.fault;

/**
 * 记录类型
 * 
*/
public enum RecordType {
	RECORD_TYPE_ERROR(1), RECORD_TYPE_STATISTICS(2);
	private final String value;
	/**
	 * @Title: 构造方法
	 * @Description: 构造方法
	 */
	private RecordType(int value) {
		this.value = value+"";
	}

	public String getValue() {
		return value;
	}
}
