/*
 * Serializable news item whose fields are named after the API's JSON keys. Nested News lists hold
 * channel posts and related items.
 */
package com.calsabex.hotnews247.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新闻。Field names follow the API's JSON keys, so Gson fills them directly.
 */
public class News implements Serializable {

    /**
     * Fixed, so serialized News objects are still accepted after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Fields are matched to the JSON keys by name, so renaming one leaves it unset after parsing.
     * A key missing from the JSON leaves null, or 0 for the int fields.
     */
    private String _id;
    private String pa;
    private String ti;
    private String[] images;
    private String src;
    private int tc;
    /** ISO 8601 time, e.g. 2026-12-01T08:30:00.000Z */
    private String dt;
    private int style;
    private String color;
    private String logo;
    private SubSrc node;
    private String ch;
    /**
     * Each nested entry is itself a News, so a news item can carry whole trees of items.
     */
    private ArrayList<News> channelposts;
    private ArrayList<News> related;
    private String ep;
    private int pv;
    private String spec;
    private String[] tg;
    private String url;

    /**
     * Only the first eleven fields have setters; the rest are only filled by parsing.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getPa() {
        return pa;
    }

    public void setPa(String pa) {
        this.pa = pa;
    }

    public String getTi() {
        return ti;
    }

    public void setTi(String ti) {
        this.ti = ti;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its elements changes this News.
     */
    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getTc() {
        return tc;
    }

    public void setTc(int tc) {
        this.tc = tc;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public SubSrc getNode() {
        return node;
    }

    public String getCh() {
        return ch;
    }

    public ArrayList<News> getChannelposts() {
        return channelposts;
    }

    public ArrayList<News> getRelated() {
        return related;
    }

    public String getEp() {
        return ep;
    }

    public int getPv() {
        return pv;
    }

    public String getSpec() {
        return spec;
    }

    public String[] getTg() {
        return tg;
    }

    public String getUrl() {
        return url;
    }
}
