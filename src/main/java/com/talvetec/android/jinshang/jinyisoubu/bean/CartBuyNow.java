package com.talvetec.android.jinshang.jinyisoubu.bean;

/**
 * Answer of cart.checkout in mode cart: the checked cart items per shop, the default address, pay type, totals
 * and invoice. Same shape as the fastbuy answer, so its nested types are BuyNowBean's.
 */
public class CartBuyNow extends BuyNowBean {
}
