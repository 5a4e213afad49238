/*
 * Stand-in for the colour picker library com.flask.colorpicker, which is not served by Maven Central: a small
 * working replacement with only the members the app calls. Its dialog offers a grid of colour swatches (the
 * initial colour and `density` hues) instead of a wheel, and, with showColorEdit(true), an editable "#AARRGGBB"
 * colour code; the positive button hands the chosen colour to the ColorPickerClickListener.
 */
package com.flask.colorpicker;

/**
 * Not a View here, unlike the library's ColorPickerView.
 */
public class ColorPickerView {

    /** Kept for the builder's wheelType(...); the stand-in draws the same swatch grid for every type. */
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private ColorPickerView() {
    }
}
