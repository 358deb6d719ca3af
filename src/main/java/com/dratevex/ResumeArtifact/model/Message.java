/*
 * Serializable holder for one message entry: an int image value, a name, a time kept as plain text
 * and a search flag. It has getters and setters only, and the serial version is fixed at 1.
 */
package com.dratevex.ResumeArtifact.model;

import java.io.Serializable;

public class Message implements Serializable {

    private static final long serialVersionUID = 1L;
    private int MessageStartImage;
    private String MessageName;
    /**
     * The time is stored as a String and never parsed, so any format the caller supplies is kept
     * as it is.
     */
    private String MessageTime;
    /**
     * Boxed, so it is null until setIsSeek is called, and callers that unboxed it must set it
     * first.
     */
    private Boolean isSeek;//判断是否在搜索

    public int getMessageStartImage() {
        return MessageStartImage;
    }

    public void setMessageStartImage(int messageStartImage) {
        MessageStartImage = messageStartImage;
    }

    public String getMessageName() {
        return MessageName;
    }

    public void setMessageName(String messageName) {
        MessageName = messageName;
    }

    public String getMessageTime() {
        return MessageTime;
    }

    public void setMessageTime(String messageTime) {
        MessageTime = messageTime;
    }

    public Boolean getIsSeek() {
        return isSeek;
    }

    public void setIsSeek(Boolean isSeek) {
        this.isSeek = isSeek;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
