/*
 * Serializable holder for an ad slot's title, images and target URL. There are no setters, so the
 * values are only filled by deserialization or reflection.
 */
package com.calsabex.hotnews247.bean;

import java.io.Serializable;

/**
 * 首页广告位：标题、图片和点击打开的网页地址
 */
public class Billboard implements Serializable {

    /**
     * A fixed UID keeps already serialized instances readable after the class changes, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String ti;
    private String[] images;
    private String url;

    public String getTi() {
        return ti;
    }

    public String[] getImages() {
        return images;
    }

    public String getUrl() {
        return url;
    }
}
