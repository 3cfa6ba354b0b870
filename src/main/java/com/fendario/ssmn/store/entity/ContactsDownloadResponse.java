/*
 * Pairs a server ResponseHeader with a list of ContactInfo as the reply to a contacts download;
 * both fields stay null until their setters run.
 */
package com.fendario.ssmn.store.entity;

import com.fendario.ssmn.a.ResponseHeader;

import java.util.ArrayList;

public class ContactsDownloadResponse {
	
	private ResponseHeader header;
	private ArrayList<ContactInfo> body;
	
	public ArrayList<ContactInfo> getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(ArrayList<ContactInfo> body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
	@Override
	public String toString() {
		// The body is printed through the list's toString, which calls ContactInfo.toString for
		// each element.
		return "RespDownloadContacts [header=" + header + ", body=" + body
				+ "]";
	}
}
