/*
 * Holds one notice or article row parsed from a reply's result text through these setters, as
 * HomeActivity does for the article list.
 */
package com.dratevex.ResumeArtifact.model;

/**
 * One notice or article of a list reply; status 0 marks a new one.
 */
public class MessageResult {

    private String title;
    private String url;
    /**
     * Kept as the server's text and not parsed into a date here.
     */
    private String addtime;
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
