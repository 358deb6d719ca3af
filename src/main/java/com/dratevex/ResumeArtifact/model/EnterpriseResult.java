/*
 * Holds one enterprise row that fastjson fills from a list reply's result array through these
 * setters; keys the class lacks are skipped.
 */
package com.dratevex.ResumeArtifact.model;

/**
 * One enterprise of a list reply; status 0 marks one not yet opened.
 */
public class EnterpriseResult {

    /**
     * Kept as text, since the replies' ids arrive as strings such as "1".
     */
    private String id;
    private String title;
    private String url;
    /**
     * Defaults to 0, the unopened value, when the key is missing.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
