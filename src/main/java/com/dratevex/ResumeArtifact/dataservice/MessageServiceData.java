/*
 * Exposes the Message list kept in its private field through GetMessageList.
 */
package com.dratevex.ResumeArtifact.dataservice;

import com.dratevex.ResumeArtifact.model.Message;

import java.util.List;

public class MessageServiceData {
	private List<Message> MessageNameList;
	
	private Message message;
	
	public List<Message> GetMessageList()
	{
		return MessageNameList;
		
	}

}
