/*
 * Keeps the app's colour theme as one shared instance, each of whose fields holds a HexColorModel.
 * getInstance creates an empty instance on its first call, and setTheme swaps the shared instance
 * for another. Code should therefore fetch the theme through getInstance after a theme is loaded
 * rather than keep an older reference.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class ThemeModel implements Serializable {

    /**
     * The shared instance that getInstance reads and setTheme replaces. Because it is static, it
     * is not part of any serialized ThemeModel.
     */
    public static ThemeModel themeModel;
    /**
     * Every colour is null until a setter or a loaded theme supplies it, so callers need a
     * fallback for a missing colour.
     */
    HexColorModel secondaryDarkColor;
    HexColorModel secondaryColor;
    HexColorModel baseLightColor;
    HexColorModel baseColor;
    HexColorModel backgroundViewColor;
    HexColorModel backgroundViewLightColor;
    HexColorModel closeLabelColor;
    HexColorModel openLabelColor;
    HexColorModel backgroundViewDarkColor;
    HexColorModel offerBGColor;
    HexColorModel buttonsBGColor;
    HexColorModel textDarkColor;
    HexColorModel textLightColor;
    HexColorModel startOrderBGColor;

    /**
     * Private, so ordinary code goes through getInstance, though Java deserialization of this
     * Serializable class can still build instances without calling it.
     */
    private ThemeModel() {

    }

    /**
     * Creates a new instance only when none is stored, with every colour null. Until setTheme
     * runs, every getter on the returned object therefore returns null.
     */
    public static ThemeModel getInstance() {
        if (ThemeModel.themeModel == null) {
            ThemeModel.themeModel = new ThemeModel();
        }
        return ThemeModel.themeModel;
    }

    /**
     * Writes the static field rather than this object, so a call on any instance changes what
     * getInstance returns next. Passing null makes the next getInstance call create a fresh empty
     * theme, and references fetched earlier still point at the old object.
     */
    public void setTheme(ThemeModel model) {
        themeModel = model;
    }

    public HexColorModel getStartOrderBGColor() {
        return startOrderBGColor;
    }

    public void setStartOrderBGColor(HexColorModel startOrderBGColor) {
        this.startOrderBGColor = startOrderBGColor;
    }

    public HexColorModel getTextLightColor() {
        return textLightColor;
    }

    public void setTextLightColor(HexColorModel textLightColor) {
        this.textLightColor = textLightColor;
    }

    public HexColorModel getTextDarkColor() {
        return textDarkColor;
    }

    public void setTextDarkColor(HexColorModel textDarkColor) {
        this.textDarkColor = textDarkColor;
    }

    public HexColorModel getButtonsBGColor() {
        return buttonsBGColor;
    }

    public void setButtonsBGColor(HexColorModel buttonsBGColor) {
        this.buttonsBGColor = buttonsBGColor;
    }

    public HexColorModel getOfferBGColor() {
        return offerBGColor;
    }

    public void setOfferBGColor(HexColorModel offerBGColor) {
        this.offerBGColor = offerBGColor;
    }

    public HexColorModel getBaseColor() {
        return baseColor;
    }

    public void setBaseColor(HexColorModel baseColor) {
        this.baseColor = baseColor;
    }

    public HexColorModel getBackgroundViewDarkColor() {
        return backgroundViewDarkColor;
    }

    public void setBackgroundViewDarkColor(HexColorModel backgroundViewDarkColor) {
        this.backgroundViewDarkColor = backgroundViewDarkColor;
    }

    public HexColorModel getBackgroundViewLightColor() {
        return backgroundViewLightColor;
    }

    public void setBackgroundViewLightColor(HexColorModel backgroundViewLightColor) {
        this.backgroundViewLightColor = backgroundViewLightColor;
    }

    public HexColorModel getBackgroundViewColor() {
        return backgroundViewColor;
    }

    public void setBackgroundViewColor(HexColorModel backgroundViewColor) {
        this.backgroundViewColor = backgroundViewColor;
    }

    public HexColorModel getCloseLabelColor() {
        return closeLabelColor;
    }

    public void setCloseLabelColor(HexColorModel closeLabelColor) {
        this.closeLabelColor = closeLabelColor;
    }

    public HexColorModel getOpenLabelColor() {
        return openLabelColor;
    }

    public void setOpenLabelColor(HexColorModel openLabelColor) {
        this.openLabelColor = openLabelColor;
    }

    public HexColorModel getSecondaryDarkColor() {
        return secondaryDarkColor;
    }

    public void setSecondaryDarkColor(HexColorModel secondaryDarkColor) {
        this.secondaryDarkColor = secondaryDarkColor;
    }

    public HexColorModel getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(HexColorModel secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public HexColorModel getBaseLightColor() {
        return baseLightColor;
    }

    public void setBaseLightColor(HexColorModel baseLightColor) {
        this.baseLightColor = baseLightColor;
    }
}
