/*
 * Serializable holder for a name, two int image values and a search flag. Every field is read and
 * written only through its getters and setters, and the serial version is fixed at 1.
 */
package com.dratevex.ResumeArtifact.model;

import java.io.Serializable;

public class Funny implements Serializable {

    private static final long serialVersionUID = 1L;
    private int FunnyStartImage;
    private String FunnyName;
    private int FunnyEndImage;

    /**
     * This is a boxed Boolean, so it stays null until setIsSeek is called, and code that unboxes
     * getIsSeek() must set it first.
     */
    private Boolean isSeek; //判断是不是在搜索

    public Boolean getIsSeek() {
        return isSeek;
    }

    public void setIsSeek(Boolean isSeek) {
        this.isSeek = isSeek;
    }

    public int getFunnyStartImage() {
        return FunnyStartImage;
    }

    public void setFunnyStartImage(int funnyStartImage) {
        FunnyStartImage = funnyStartImage;
    }

    public int getFunnyEndImage() {
        return FunnyEndImage;
    }

    public void setFunnyEndImage(int funnyEndImage) {
        FunnyEndImage = funnyEndImage;
    }

    public String getFunnyName() {
        return FunnyName;
    }

    public void setFunnyName(String funnyName) {
        FunnyName = funnyName;
    }

    /**
     * A static accessor, so the fixed version can be read without an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
