/*
 * Holds one wine recognition answer as plain strings, read only through getters. There are no
 * setters or constructor, so fields are filled only by code that writes fields directly, such as a
 * field-based JSON mapper, and any missing key stays null. Serializable lets the whole answer
 * travel in an Intent extra.
 */
package com.solrabex.qrcode.lingshi.tool.bean;

import java.io.Serializable;

/**
 * 红酒识别的结果。
 */
public class ResultResponse implements Serializable {
    /**
     * With field-name mapping, renaming any field stops it being filled.
     */
    private String wineNameCn;
    private String countryCn;
    private String regionCn;
    private String subRegionCn;
    private String wineryCn;
    private String classifyByColor;
    private String classifyBySugar;
    private String color;
    private String grapeCn;
    private String tasteTemperature;
    private String description;

    public String getWineNameCn() {
        return wineNameCn;
    }

    public String getCountryCn() {
        return countryCn;
    }

    public String getRegionCn() {
        return regionCn;
    }

    public String getSubRegionCn() {
        return subRegionCn;
    }

    public String getWineryCn() {
        return wineryCn;
    }

    public String getClassifyByColor() {
        return classifyByColor;
    }

    public String getClassifyBySugar() {
        return classifyBySugar;
    }

    public String getColor() {
        return color;
    }

    public String getGrapeCn() {
        return grapeCn;
    }

    public String getTasteTemperature() {
        return tasteTemperature;
    }

    public String getDescription() {
        return description;
    }
}
