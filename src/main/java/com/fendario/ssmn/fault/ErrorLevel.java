package com.fendario.ssmn.fault;

/**
 * 错误级别
 * 1：FATAL：严重错误信息
 * 2：ERROR：普通错误信息
 * 9：STATS：统计信息
 * 
*/
public enum ErrorLevel {
	/**
	 * The declared order differs from the numeric values, so store getValue, not the ordinal.
	 */
	ERROR_LEVEL_ERROR(2), ERROR_LEVEL_FATAL(1), ERROR_LEVEL_STATS(9);
	private final int value;

	/**
	 * @Title: 构造方法
	 * @Description: 构造方法
	 */
	private ErrorLevel(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
