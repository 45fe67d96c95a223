package com.talvonia.httpdata;

import java.io.Serializable;

/**
 * A message the server sent about a followed flight (state change, gate, belt...), as stored in
 * the local database: its text, when it was generated, whether it was read ("unread"/"read")
 * and the id of the notification that announced it.
 */
public class SubscribeMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String messageId = "";
	private String subscribeId = "";
	private String messageContent = "";
	private String messageGenerateTime = "";
	private String readFlag = "unread";
	private String notifyId = "";

	public SubscribeMessage(String messageId, String subscribeId, String messageContent, String messageGenerateTime,
			String readFlag, String notifyId) {
		this.messageId = messageId;
		this.subscribeId = subscribeId;
		this.messageContent = messageContent;
		this.messageGenerateTime = messageGenerateTime;
		this.readFlag = readFlag;
		this.notifyId = notifyId;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getSubscribeId() {
		return subscribeId;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public String getMessageGenerateTime() {
		return messageGenerateTime;
	}

	public String getReadFlag() {
		return readFlag;
	}

	public String getNotifyId() {
		return notifyId;
	}
}
