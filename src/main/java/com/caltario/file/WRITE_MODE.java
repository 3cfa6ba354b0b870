/*
 * Chooses how writeTextToSD writes: APPEND at the file's end, COVER after truncating.
 */
package com.caltario.file;

/**
 * @Description: 写文件的模式
 */
public enum WRITE_MODE {
	APPEND(1),
	COVER(0);
	private final int value;
	WRITE_MODE(int value){
		this.value = value;
	}
	public final int getValue(){
		return this.value;
	}
}
