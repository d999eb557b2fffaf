// Stand-in for the lljjcoder city picker (not served by any registry): a picked district (its name).
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
