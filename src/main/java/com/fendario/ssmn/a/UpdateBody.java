/*
 * Pairs a boxed updateFlag, which is null when absent, with an UpdateInfo object from the message
 * package. No constructor is declared, so the implicit no-argument one applies.
 */
package com.fendario.ssmn.a;

import com.fendario.ssmn.message.UpdateInfo;

public final class UpdateBody {
	private Integer updateFlag;
	private UpdateInfo updateInfo;
	
	public final Integer getUpdateFlag() {
		return updateFlag;
	}
	public final UpdateInfo getUpdateInfo() {
		return updateInfo;
	}
	public final void setUpdateFlag(Integer updateFlag) {
		this.updateFlag = updateFlag;
	}
	public final void setUpdateInfo(UpdateInfo updateInfo) {
		this.updateInfo = updateInfo;
	}
	
	
	
}
