/*
 * One page of goods as getGoodsList returns it: a type, a total, a has_more flag and the list of
 * ListBean items.
 */
package com.pridato.shoppingguide.model;

import java.util.List;

/**
 * 一页商品列表
 */
public class DdqNewListBean {

    private int type;
    private int total;
    private boolean has_more;
    private List<ListBean> list;

    public int getType() {
        return type;
    }

    public int getTotal() {
        return total;
    }

    public boolean getHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 商品
     */
    public static class ListBean {

        /**
         * GoodsListAdapter shows title, price, coupon and pic for each item, and a click sends id
         * and title to the goods detail.
         */
        private int id;
        private String title;
        private String pic;
        private double price;
        /**
         * A coupon of 0 or less shows no coupon text in GoodsListAdapter; a coupon of 5 shows as
         * 券5元.
         */
        private int coupon;
        private int cid;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public double getPrice() {
            return price;
        }

        public int getCoupon() {
            return coupon;
        }

        public int getCid() {
            return cid;
        }
    }
}
