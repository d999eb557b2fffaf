/*
 * A goods category with its sub-categories, both carrying a checked flag for selection. Only
 * checked has a setter; the other fields are set only from JSON by field name.
 */
package com.ixvera.haidaob.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods category with its sub-categories (children).
 */
public class BigType {
    private String id;
    private String categoryName;
    private boolean checked;
    /**
     * Starts as an empty list, so an instance whose children are never assigned returns an empty
     * list, not null.
     */
    private List<ChildrenBean> children = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<ChildrenBean> getChildren() {
        // Returns the live list; changes to it change this category.
        return children;
    }

    /**
     * A sub-category; its checked flag is separate from the parent's and is not kept in step with
     * it here.
     */
    public static class ChildrenBean {
        private String id;
        private String categoryName;
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
