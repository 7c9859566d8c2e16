/*
 * Serializable record of a list of SubChannel entries, several string fields and a string array
 * under logo, all set through setters.
 */
package com.calsabex.hotnews247.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 网站
 */
public class Site implements Serializable {

    private static final long serialVersionUID = -1371813054880806370L;
    
    /**
     * The getter returns this list itself, not a copy, so callers' changes show up here; it is
     * null until set.
     */
    private ArrayList<SubChannel> categories;
    private String node;
    private String ti;
    private String bg;
    /**
     * Held as an array here, while SubSrc holds logo as a single string, so the two types are not
     * interchangeable for this field.
     */
    private String[] logo;
    private String ex;
    
    public ArrayList<SubChannel> getCategories() {
        return categories;
    }
    public void setCategories(ArrayList<SubChannel> categories) {
        this.categories = categories;
    }
    public String getNode() {
        return node;
    }
    public void setNode(String node) {
        this.node = node;
    }
    public String getTi() {
        return ti;
    }
    public void setTi(String ti) {
        this.ti = ti;
    }
    public String getBg() {
        return bg;
    }
    public void setBg(String bg) {
        this.bg = bg;
    }
    public String[] getLogo() {
        return logo;
    }
    public void setLogo(String[] logo) {
        this.logo = logo;
    }
    public String getEx() {
        return ex;
    }
    public void setEx(String ex) {
        this.ex = ex;
    }
    

}
