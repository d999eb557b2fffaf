package com.ixvera.haidaob.bean;

/**
 * Account cancellation; ListBean is one cancellation reason, a single-choice item like TypeStringBean.
 */
public class CancelAccountBean {

    public static class ListBean extends TypeStringBean {
    }
}
