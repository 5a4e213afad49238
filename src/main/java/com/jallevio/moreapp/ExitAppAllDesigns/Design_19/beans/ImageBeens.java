/*
 * Holds two strings, backImage and buttons, fixed at construction and read only through the
 * getters.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19.beans;

public class ImageBeens {

    private String backImage, buttons;

    public ImageBeens(String backImage, String buttons) {
        this.backImage = backImage;
        this.buttons = buttons;
    }

    public String getBackImage() {
        return backImage;
    }

    public String getButtons() {
        return buttons;
    }
}
