/*
 * Plain holder for one contact's name and number, with getters, setters and a debug string; both
 * fields stay null until set.
 */
package com.fendario.ssmn.store.entity;

public final class ContactInfo {
	/**名称 */
	private String contactsName;
	/**号码 */
	private String contactsNum;
	public final String getContactsName() {
		return contactsName;
	}
	public final String getContactsNum() {
		return contactsNum;
	}
	public final void setContactsName(String contactsName) {
		this.contactsName = contactsName;
	}
	public final void setContactsNum(String contactsNum) {
		this.contactsNum = contactsNum;
	}
	@Override
	public final String toString() {
		// The label reads StoreItemEntity rather than this class's name.
		return "StoreItemEntity [contactsNum=" + contactsNum
				+ ", contactsName=" + contactsName + "]";
	}
}
