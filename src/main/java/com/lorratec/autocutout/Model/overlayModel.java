/*
 * Pairs a thumbnail resource id, which OverlayAdpter decodes into a bitmap, with a second int
 * named frame.
 */
package com.lorratec.autocutout.Model;

public class overlayModel {

    int thum,frame;

    public overlayModel(int thum,int frame) {
        this.thum = thum;
        this.frame=frame;
    }

    public int getThum() {
        return thum;
    }

    public void setThum(int thum) {
        this.thum = thum;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }
}
