/*
 * What the game reports to ThirdOperation for a registration or a payment: the registration or
 * pay type, the player's username, and the order's name, trade number, pay platform and money
 * (a decimal number as text, such as "12.5").
 */
package com.welrilio.sdk.domain;

public class ThirdParam {

    private String type;
    private String username;
    private String orderName;
    private String tradeNo;
    private String payPlatform;
    private String orderMoney;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    @Override
    public String toString() {
        return "ThirdParam{type=" + type + ", username=" + username + ", orderName=" + orderName
                + ", tradeNo=" + tradeNo + ", payPlatform=" + payPlatform + ", orderMoney=" + orderMoney + "}";
    }
}
