/*
 * Serializable pair of two string fields with getters and setters; instances are held in the
 * category lists of Site and SubSrc.
 */
package com.calsabex.hotnews247.bean;

import java.io.Serializable;

/**
 * SubChannel
 */
public class SubChannel implements Serializable{
    
    private static final long serialVersionUID = 151802233708742536L;
    private String csg;
    private String cti;
    public String getCsg() {
        return csg;
    }
    public void setCsg(String csg) {
        this.csg = csg;
    }
    public String getCti() {
        return cti;
    }
    public void setCti(String cti) {
        this.cti = cti;
    }
}
