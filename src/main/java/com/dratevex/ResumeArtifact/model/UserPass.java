/*
 * Holds the logged-in user's details for the whole process in one instance that is built when the
 * class loads. Until a login sets them, the fields stay 0 or null.
 */
package com.dratevex.ResumeArtifact.model;

/**
 * The logged-in user of this session.
 */
public class UserPass {

    /**
     * Eager creation, so getInstance never returns null and needs no locking.
     */
    private static final UserPass instance = new UserPass();

    private int userid;
    private String userName;
    private String avatar;
    private String email;

    private UserPass() {
    }

    public static UserPass getInstance() {
        return instance;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
