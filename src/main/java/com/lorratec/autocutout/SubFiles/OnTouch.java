package com.lorratec.autocutout.SubFiles;

public interface OnTouch {

    void removeBorder();
}
