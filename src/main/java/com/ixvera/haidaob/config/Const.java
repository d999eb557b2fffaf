package com.ixvera.haidaob.config;

/**
 * MessageEvent types posted on EventBus. All distinct; 66 is taken by the account cancellation.
 */
public class Const {
    public static final int isAddFollow = 1;      //新增跟进记录
    public static final int isAddVisit = 2;       //新增回访记录
    public static final int isAddShop = 3;        //新增店铺
    public static final int isShopEdit = 4;       //编辑店铺
    public static final int isShopChoose = 5;     //选择店铺 (day=名称, time=id, hour=地址)
    public static final int isPlanChange = 6;     //计划变更
    public static final int isBackLogChange = 7;  //待办变更
    public static final int isWithdrawApply = 8;  //提现申请
}
