/*
 * Pairs two int values, thumb and frm, with plain getters and setters and no checks.
 */
package com.lorratec.autocutout.Model;

public class frm_Model {

    int thumb,frm;

    public frm_Model(int thumb, int frm) {
        this.thumb = thumb;
        this.frm = frm;
    }

    public int getThumb() {
        return thumb;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public int getFrm() {
        return frm;
    }

    public void setFrm(int frm) {
        this.frm = frm;
    }
}
