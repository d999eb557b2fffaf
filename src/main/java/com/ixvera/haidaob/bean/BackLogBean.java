/*
 * A to-do item with only getters; the fields take their values from the JSON keys of the same
 * names when parsed with Gson.
 */
package com.ixvera.haidaob.bean;

/**
 * A to-do.
 */
public class BackLogBean {
    private String id;
    private String title;
    private String content;
    private String startTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * BackLogAdapter shows this value as the row date.
     */
    public String getStartTime() {
        return startTime;
    }
}
