/*
 * One round as getRounds returns it, with round, name and status strings. It is Serializable so it
 * can be stored in a Bundle or Intent extra.
 */
package com.pridato.shoppingguide.model;

import java.io.Serializable;

/**
 * 抢购场次
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String name;
    private String status;

    public String getRound() {
        return round;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
