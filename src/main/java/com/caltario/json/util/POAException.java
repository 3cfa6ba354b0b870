package com.caltario.json.util;

/**
 * JSON转换失败时抛出，code为错误码（25解析，32序列化）
 */
public class POAException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private final int code;

	public POAException(int code) {
		super("POA error " + code);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
