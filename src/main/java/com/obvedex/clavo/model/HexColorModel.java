/*
 * Stores a color string and converts it with Color.parseColor on each getHexColor call, so
 * "#FF0000" gives 0xFFFF0000. An unrecognized string throws IllegalArgumentException.
 */
package com.obvedex.clavo.model;

import android.graphics.Color;

import java.io.Serializable;

public class HexColorModel implements Serializable {

    String hexColor;

    public int getHexColor() {
        return Color.parseColor(hexColor);
    }

    public void setHexColor(String hexColor) {
        this.hexColor = hexColor;
    }
}
