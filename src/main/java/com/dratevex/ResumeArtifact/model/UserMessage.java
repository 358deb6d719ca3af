/*
 * Holds the user record that is parsed from the result text of a login reply, whose fields are
 * then copied into UserPass.
 */
package com.dratevex.ResumeArtifact.model;

/**
 * The user record of a login reply.
 */
public class UserMessage {

    /**
     * A number here, while UserPass keeps it as an int too.
     */
    private int userid;
    private String username;
    private String avatar;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
