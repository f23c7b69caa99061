/*
 * An ad entry with an image url plus a jump type and jump value. getFloatAd returns a single one
 * and getAdBanners returns a list.
 */
package com.pridato.shoppingguide.model.db;

/**
 * 推广广告（浮动广告、广告横幅）
 */
public class Ad_Popularize_Data {

    private String img_url;
    private int jump_type;
    private String jump_value;

    public String getImg_url() {
        return img_url;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
