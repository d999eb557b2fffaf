/*
 * Holds the HTTP endpoints the app calls, most of them built by appending a path to a base formed
 * from a configurable host. It also holds two standalone agreement pages and a helper that turns a
 * stored picture path into a full address. Every endpoint string is computed once when the class
 * is initialized, so they all use the host read at that moment.
 */
package com.ixvera.haidaob.api;

import com.ixvera.commoncore.utils.StringUtils;

public class NetUrlUtils
{
    /**
     * The host comes from the api.http system property, or the built-in default if the property is
     * unset. It must be set before the class is first used. It should end in "/" because BASEURL
     * is appended to it with no separator.
     */
    public static String HTTP = System.getProperty("api.http", "https://203.0.113.10:8081/");
    /**
     * These fields are not final, but their values are fixed at class load. Reassigning HTTP later
     * does not change BASEURL or any endpoint built from it.
     */
    public static String BASEURL = HTTP + "haidiao/api/v1/";
    public static String REGISTER = BASEURL + "user/register";
    /**
     * Both agreement pages are complete addresses and do not follow api.http.
     */
    public static String AGREE_REGISTER = "http://h5.site.example/h5/haidaosjd.html";
    public static String AGREE_PRIVATE = "http://h5.site.example/h5/ys.html";
    public static String USER_LOGIN = BASEURL + "user/b1Login";        //分支一登录
    public static String HOME_INDEX_DATA = BASEURL + "user/queryB1UserHeader";    //自己头部
    public static String HOME_INDEX_Bottom = BASEURL + "user/queryB1UserLower";    //下级

    public static String HOME_NOTICE_DATA = BASEURL + "message/queryUserB1Message";    //消息列表
    /**
     * ORDER_BUY_LIST and USER_MONTH_AMOUNT hold the same path, but changing one leaves the other
     * unchanged.
     */
    public static String ORDER_BUY_LIST = BASEURL + "order/queryB1Order";          //采购商品列表

    //查询商品类型
    public static String USER_GET_PRODUCT_TYPE = BASEURL + "goodsCategory/queryHomeCategory";
    public static String USER_GET_ALL_FALLOW = BASEURL + "user/queryAllB1UserFollowVo";
    /**
     * USER_GET_SHOP_LIST and USER_COMPANY_SHOP_LIST hold the same path and are separate fields.
     */
    public static String USER_GET_SHOP_LIST = BASEURL + "user/queryB1UserShop";
    public static String USER_ADD_FOLLOW_RECORD = BASEURL + "user/addB1UserFollow";
    public static String USER_UPLOAD_PICTURE = BASEURL + "common/uploadImageAli";
    public static String USER_FALLOW_RECORD_DISPLAY = BASEURL + "user/queryB1UserFollow";
    public static String USER_ADD_VISIT_RECORD = BASEURL + "user/addB1UserVisit";
    public static String COMPANY_ADD_SHOP = BASEURL + "user/addB1UserShop";

    public static String USER_ALL_VISIT = BASEURL + "user/queryAllB1UserVisitVo";
    public static String USER_VISIT_RECORD_DISPLAY = BASEURL + "user/queryB1UserVisit";
    public static String USER_WALLECT_BALANCE = BASEURL + "account/queryAccount";
    public static String USER_WALLET_DETAIL = BASEURL + "withdraw/queryWithdrawDetail";
    public static String USER_WITHDRAW_APPLY = BASEURL + "withdraw/applyWithdraw";
    public static String USER_COMPANY_SHOP_LIST = BASEURL + "user/queryB1UserShop";
    public static String USER_GET_SHOP_INFORMATION = BASEURL + "user/queryB1User";
    public static String USER_GET_FOLLOW_RECORD_SHOP = BASEURL + "user/queryB1UserFollowVo";
    public static String SHOP_ORDER_BUY = BASEURL + "order/queryShopOrder";
    public static String SHOP_ORDER_DETAIL = BASEURL + "order/queryByOrderId";
    public static String USET_PLAN_WEEK_MONTH = BASEURL + "user/queryUserPlan";
    public static String USER_WOOK_PLAN_DETAIL = BASEURL + "user/getUserPlan";   //获取详情
    public static String USER_ADD_PLAN = BASEURL + "user/addUserPlan";            //添加计划
    public static String USER_CHANGE_PLAN = BASEURL + "user/updateUserPlan";       //修改计划
    public static String USER_DELETE_PLAN = BASEURL + "user/deleteUserPlan";    //删除计划
    public static String USER_BACKLOG_SHOW = BASEURL + "user/queryUserMatter";    //查询待办
    public static String USER_BACKLOG_DETAIL = BASEURL + "user/getUserMatter";    //查询待办明细
    public static String USER_ADD_BACKLOG = BASEURL + "user/addUserMatter";    //添加待办
    public static String USER_DELETE_BACKLOG = BASEURL + "user/deleteUserMatter";    //删除待办
    public static String USER_SCAN_CODE_BIND = BASEURL + "goods/updateBindingGoods";    //绑定二维码
    public static String USER_MONTH_AMOUNT = BASEURL + "order/queryB1Order";         //月业绩
    public static String SEND_MESSAGE = BASEURL + "sms/testSend";    //发送短信
    public static String LOGIN_FORGET = BASEURL + "user/forgetPwdB1";    //忘记密码

    public static String CHECK_SHOP_FOR_TYPE = BASEURL + "user/queryTypeUser";    //检查是否为类型下单客户
    public static String CHANGE_SHOP = BASEURL + "user/updateB1UserShop";         //更改店铺
    public static String SUBMIT_CANCEL_ACCOUNT = BASEURL + "user/cancelAccount";    //注销账号
    /**
     * Returns "" for a path that StringUtils.isEmpty reports as empty, and returns any path
     * starting with "http" (which includes https) unchanged. Any other path gets the fixed storage
     * host in front of it: for example, "goods/a.jpg" becomes that host followed by "goods/a.jpg".
     */
    public static String createPhotoUrl(String imagePath)
    {
        if (StringUtils.isEmpty(imagePath)) {
            return "";
        } else if (imagePath.startsWith("http")) {
            return imagePath;
        } else {
            return "https://oss.storage.example/"+imagePath;
        }
    }

}
