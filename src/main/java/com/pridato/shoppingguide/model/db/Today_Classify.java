/*
 * A category from getTodayClassify, with its cid and name.
 */
package com.pridato.shoppingguide.model.db;

/**
 * 首页分类
 */
public class Today_Classify {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
