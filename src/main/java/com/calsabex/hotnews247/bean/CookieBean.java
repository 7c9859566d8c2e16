/*
 * Serializable holder for three string values with plain getters and setters; each stays null
 * until set.
 */
package com.calsabex.hotnews247.bean;

import java.io.Serializable;

public class CookieBean implements Serializable {

    /**
     * Fixed stream id; changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = -68117232192285788L;

    private String remember_me;
    
    private String sessID247buzzed;
    
    private String domain;

    public String getRemember_me() {
        return remember_me;
    }

    public void setRemember_me(String remember_me) {
        this.remember_me = remember_me;
    }

    public String getSessID247buzzed() {
        return sessID247buzzed;
    }

    public void setSessID247buzzed(String sessID247buzzed) {
        this.sessID247buzzed = sessID247buzzed;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
    
}
