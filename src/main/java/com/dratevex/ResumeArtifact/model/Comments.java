/*
 * Holds one comment from a server list reply, which fastjson fills through these setters from the
 * keys "username", "content" and "ismy".
 */
package com.dratevex.ResumeArtifact.model;

/**
 * One comment on an enterprise; ismy is 1 for the user's own.
 */
public class Comments {

    private String username;
    private String content;
    /**
     * Stays 0 when the reply has no "ismy" key.
     */
    private int ismy;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsmy() {
        return ismy;
    }

    public void setIsmy(int ismy) {
        this.ismy = ismy;
    }
}
