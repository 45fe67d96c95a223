package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by Share_mailParser.
 */
public class Share_mail {
	private String content;
	private String subject;

	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getSubject() { return subject; }
	public void setSubject(String subject) { this.subject = subject; }
}
