/*
 * A banner entry that getBanners returns for any banner kind: a url plus a jump type and jump
 * value, filled by Gson.
 */
package com.pridato.shoppingguide.model;

/**
 * 抢购页横幅
 */
public class RushBuyBannerBean {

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
