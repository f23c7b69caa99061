/*
 * Carries what the goods detail page is opened with. GoodsListAdapter sets the goods id and title
 * and the adapter's fromType, then passes the bean to IntentUtil.toGoodsDetail.
 */
package com.pridato.shoppingguide.model;

/**
 * 打开商品详情所需的数据
 */
public class IntentGoodsDetailBean {

    private int id;
    private int fromType;
    private String goodsName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
