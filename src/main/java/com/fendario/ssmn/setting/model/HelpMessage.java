/*
 * Mutable holder for one help entry: an id, a key, a question and its answer, all plain strings.
 */
package com.fendario.ssmn.setting.model;

/**
 * No validation is done, so each field stays null until its setter is called and accepts any
 * value.
 */
public final class HelpMessage {
	private String answer;
	private String id;
	private String key;
	private String question;
	
	public final String getAnswer() {
		return this.answer;
	}

	public final String getId() {
		return this.id;
	}

	public final String getKey() {
		return this.key;
	}

	public final String getQuestion() {
		return this.question;
	}

	public final void setAnswer(String answer) {
		this.answer = answer;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setKey(String key) {
		this.key = key;
	}

	public final void setQuestion(String question) {
		this.question = question;
	}
}
