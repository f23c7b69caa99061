/*
 * A banner entry from getHalfFareBanners: an image url plus a jump type and jump value, filled by
 * Gson from the field names.
 */
package com.pridato.shoppingguide.model;

/**
 * 每日半价横幅
 */
public class HalfFareNewBannerBean {

    private String url;
    private int jump_type;
    private String jump_value;

    public String getUrl() {
        return url;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
