/*
 * Stand-in for the XF SDK's answer to a login or a payment.
 */
package com.xfsdk.define;

public class OnlineUser {
    private final String userId;
    private final String token;
    private final String orderId;
    private final String money;

    public OnlineUser(String userId, String token, String orderId, String money) {
        this.userId = userId;
        this.token = token;
        this.orderId = orderId;
        this.money = money;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMoney() {
        return money;
    }
}
