package com.ixvera.haidaob.bean;

/**
 * EventBus message: type is a Const value (or 66, account cancelled). For Const.isShopChoose,
 * day = shop name, time = shop id, hour = shop address.
 */
public class MessageEvent {
    public int type;
    public String day;
    public String time;
    public String hour;

    public MessageEvent(int type) {
        this.type = type;
    }
}
