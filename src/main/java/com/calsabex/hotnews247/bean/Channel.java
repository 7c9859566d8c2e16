/*
 * Serializable holder for four string fields, filled either by the no-argument constructor with
 * setters or by the full constructor.
 */
package com.calsabex.hotnews247.bean;

import java.io.Serializable;

public class Channel implements Serializable {

    /**
     * A fixed id keeps earlier serialized instances readable after compatible edits; changing it
     * makes them fail to deserialize.
     */
    private static final long serialVersionUID = -4342161793414529768L;

    private String ti;
    private String nav;
    private String pa;
    private String cover;
    public Channel(){}
    /**
     * Arguments are stored in order as given; any may be null.
     */
    public Channel(String ti, String nav, String pa, String cover){
        this.ti = ti;
        this.nav = nav;
        this.pa = pa;
        this.cover = cover;
    }
    
    public String getTi() {
        return ti;
    }
    public void setTi(String ti) {
        this.ti = ti;
    }
    public String getPa() {
        return pa;
    }
    public void setPa(String pa) {
        this.pa = pa;
    }
    public String getCover() {
        return cover;
    }
    public void setCover(String cover) {
        this.cover = cover;
    }
    public String getNav() {
        return nav;
    }
    public void setNav(String nav) {
        this.nav = nav;
    }
}
