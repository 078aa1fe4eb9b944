/*
 * Holds one product property entry as plain text values: name, unit, price, item number, market
 * price, stock, a key and a SKU id. Values go in and out only through their own setters and
 * getters, with no checks, parsing or derived values, so each value reads back exactly as it was
 * set and a field never set reads as null.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean;

import java.io.Serializable;

public class PropertyBean implements Serializable {


    /**
     * Name and unit are kept as separate strings, and nothing in the class ties the unit to the
     * price or stock values.
     */
    private String proprty_name;

    private String proprty_unit;

    /**
     * 价格
     */
    private String property_money;

    public String getSku_id() {
        return sku_id;
    }

    public String getProprty_name() {
        return proprty_name;
    }

    public String getProprty_unit() {
        return proprty_unit;
    }

    public String getProperty_money() {
        return property_money;
    }

    public String getBn() {
        return bn;
    }

    public String getMkt_price() {
        return mkt_price;
    }

    /**
     * Stock comes back as text, so a caller that needs a count must parse it, and that parse fails
     * on null or non-numeric text.
     */
    public String getStore() {
        return store;
    }

    public String getKey() {
        return key;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setProprty_name(String proprty_name) {
        this.proprty_name = proprty_name;
    }

    public void setProprty_unit(String proprty_unit) {
        this.proprty_unit = proprty_unit;
    }

    public void setProperty_money(String property_money) {
        this.property_money = property_money;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public void setMkt_price(String mkt_price) {
        this.mkt_price = mkt_price;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 编号
     */
    private String bn;

    /**
     * 市场价
     */
    private String mkt_price;

    /**
     * 库存
     */
    private String store;

    private String key;

    /**
     * sku_id
     */
    private String sku_id;


}
