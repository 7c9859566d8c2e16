/*
 * Serializable record of a SubChannel list and five string fields, built either empty and filled
 * through setters or all at once by the full constructor. It matches Site except that logo is one
 * string rather than an array.
 */
package com.calsabex.hotnews247.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SubSrc implements Serializable {

    private static final long serialVersionUID = -7703977078116262247L;
    private ArrayList<SubChannel> categories;
    private String node;
    private String ti;
    private String bg;

    /**
     * A single string here, unlike Site's array form of logo.
     */
    private String logo;

    private String ex;
    
    /**
     * Leaves every field null, including categories, so callers must check before iterating.
     */
    public SubSrc(){}
    
    public SubSrc(ArrayList<SubChannel> categories, String node, String ti, String bg, String logo, String ex) {
        super();
        this.categories = categories;
        this.node = node;
        this.ti = ti;
        this.bg = bg;
        this.logo = logo;
        this.ex = ex;
    }

    /**
     * Returns the stored list itself, so changes made through it modify this object.
     */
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

}
