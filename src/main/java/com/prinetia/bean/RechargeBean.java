/*
 * Read-only holder of the wallet balance, kept as a string, and the coin packs on sale, each
 * pairing a coin amount with its money price.
 */
package com.prinetia.bean;

import java.util.List;

/**
 * The wallet balance and the coin packs on sale (wallet/virtual_currency/find_list).
 */
public class RechargeBean {

    private String balance;
    /**
     * The getter returns this list as it is held, not a copy, so it is null when nothing was set
     * and changes made by callers show here.
     */
    private List<VirtualCurrencyListBean> virtualCurrencyList;

    public String getBalance() {
        return balance;
    }

    public List<VirtualCurrencyListBean> getVirtualCurrencyList() {
        return virtualCurrencyList;
    }

    public static class VirtualCurrencyListBean {

        private int id;
        private String virtualCuurency;
        private String realMoney;

        public int getId() {
            return id;
        }

        public String getVirtualCuurency() {
            return virtualCuurency;
        }

        public String getRealMoney() {
            return realMoney;
        }
    }
}
