/*
 * A level-1 tab entry: an id and the title that CategoryLevel1Adapter shows; the id has only a
 * setter.
 */
package com.pridato.shoppingguide.ui.fragment.index.category1.bean;

/**
 * 一级分类标签
 */
public class CategoryLevel1 {

    private int c_id;
    private String title;

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
