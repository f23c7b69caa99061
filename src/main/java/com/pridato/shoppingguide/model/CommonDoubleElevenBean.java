/*
 * A banner entry from getDoubleElevenBanners: an image plus a jump type and jump value, filled by
 * Gson from the field names.
 */
package com.pridato.shoppingguide.model;

/**
 * 活动横幅
 */
public class CommonDoubleElevenBean {

    private String image;
    private int jump_type;
    private String jump_value;

    public String getImage() {
        return image;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
