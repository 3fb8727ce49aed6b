/*
 * Holds one message: id, title, content and a read flag. Content and the flag have setters, so a
 * message can get its body and be marked read later, which also drops the marker toString puts
 * before an unread title.
 */
package com.selvora.game.sdk.net.model;

public class MessageInfo {
	private int id;
	private String title;
	private String content;
	private boolean read;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	/** The list's line: the title, marked while unread. */
	@Override
	public String toString() {
		return (read ? "" : "● ") + title;
	}
}
