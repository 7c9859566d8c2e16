/*
 * Serializable holder for seven string fields with plain getters and setters and only the default
 * constructor, so instances start with every field null.
 */
package com.calsabex.hotnews247.bean;

import java.io.Serializable;

public class Comments implements Serializable {

    /**
     * Fixed stream id; changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 6832175161109118060L;
    private String _id;
    private String ti;
    private String dt;
    private String tl;
    private String usr;
    private String ua;
    private String spec;

    
    /**
     * The underscore from the field name is kept in the accessor names get_id and set_id.
     */
    public String get_id() {
        return _id;
    }
    public void set_id(String _id) {
        this._id = _id;
    }
    public String getTi() {
        return ti;
    }
    public void setTi(String ti) {
        this.ti = ti;
    }
    public String getDt() {
        return dt;
    }
    public void setDt(String dt) {
        this.dt = dt;
    }
    public String getTl() {
        return tl;
    }
    public void setTl(String tl) {
        this.tl = tl;
    }
    public String getUsr() {
        return usr;
    }
    public void setUsr(String usr) {
        this.usr = usr;
    }
    public String getUa() {
        return ua;
    }
    public void setUa(String ua) {
        this.ua = ua;
    }
    public String getSpec() {
        return spec;
    }
    public void setSpec(String spec) {
        this.spec = spec;
    }
}
