/*
 * Plain bean holding eleven URL strings named for sections such as basic info, job, project,
 * education, experience, preview, about us and statement. Each has one getter and one setter, and
 * there is no validation or link between fields, so callers fill in whichever ones they need.
 */
package com.dratevex.ResumeArtifact.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * renaming a field changes it, which stops older serialized copies from loading.
 */
public class GetKeyValue implements Serializable {

    /**
     * All fields start as null, and each getter returns null until its setter has been called.
     */
    private String basicurl;
    private String joburl;
    private String practiceurl;
    private String projecturl;
    private String eduurl;
    private String learnurl;
    private String experienceurl;
    private String otherurl;
    private String previewurl;
    private String aboutusurl;
    private String statementurl;

    public String getBasicurl() {
        return basicurl;
    }

    /**
     * The setters store the value exactly as given, with no trimming, null check or URL format
     * check.
     */
    public void setBasicurl(String basicurl) {
        this.basicurl = basicurl;
    }

    public String getJoburl() {
        return joburl;
    }

    public void setJoburl(String joburl) {
        this.joburl = joburl;
    }

    public String getPracticeurl() {
        return practiceurl;
    }

    public void setPracticeurl(String practiceurl) {
        this.practiceurl = practiceurl;
    }

    public String getProjecturl() {
        return projecturl;
    }

    public void setProjecturl(String projecturl) {
        this.projecturl = projecturl;
    }

    public String getEduurl() {
        return eduurl;
    }

    public void setEduurl(String eduurl) {
        this.eduurl = eduurl;
    }

    public String getLearnurl() {
        return learnurl;
    }

    public void setLearnurl(String learnurl) {
        this.learnurl = learnurl;
    }

    public String getExperienceurl() {
        return experienceurl;
    }

    public void setExperienceurl(String experienceurl) {
        this.experienceurl = experienceurl;
    }

    public String getOtherurl() {
        return otherurl;
    }

    public void setOtherurl(String otherurl) {
        this.otherurl = otherurl;
    }

    public String getPreviewurl() {
        return previewurl;
    }

    public void setPreviewurl(String previewurl) {
        this.previewurl = previewurl;
    }

    public String getAboutusurl() {
        return aboutusurl;
    }

    public void setAboutusurl(String aboutusurl) {
        this.aboutusurl = aboutusurl;
    }

    public String getStatementurl() {
        return statementurl;
    }

    public void setStatementurl(String statementurl) {
        this.statementurl = statementurl;
    }
}
