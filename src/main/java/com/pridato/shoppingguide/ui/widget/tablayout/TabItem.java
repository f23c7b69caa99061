package com.pridato.shoppingguide.ui.widget.tablayout;

import java.io.Serializable;

/**
 * One tab of a CustomTabLayout: title is the shown text, name a key (e.g. the rush-buy round).
 */
public class TabItem implements Serializable {

    private String title;
    private String name;

    public TabItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
