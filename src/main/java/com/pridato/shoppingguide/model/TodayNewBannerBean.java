/*
 * A banner entry from getTodayBanners: an image plus a jump type and jump value, filled by Gson
 * from the field names.
 */
package com.pridato.shoppingguide.model;

/**
 * 今日精选横幅
 */
public class TodayNewBannerBean {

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
