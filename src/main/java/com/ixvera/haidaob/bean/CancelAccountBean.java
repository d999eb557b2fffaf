package com.ixvera.haidaob.bean;

/**
 * Account cancellation; ListBean is one cancellation reason.
 */
public class CancelAccountBean {

    public static class ListBean {
        private String id;
        private String name;
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
