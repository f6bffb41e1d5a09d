package com.prinetia.bean;

/**
 * A gift and its price in coins (gift_bless/giftsAndBlessList, type "0"); id 1 is the flower, 2 the
 * cake.
 */
public class SendGiftBean {

    private int id;
    private String price;

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }
}
