// Stand-in for the lljjcoder city picker (not served by any registry): picker settings. The
// stand-in's list picker uses the title and the cancel colour; the other setters are accepted for
// the callers' chains (it has no wheels, preset region or confirm button).
package com.lljjcoder.citywheel;

public class CityConfig {
    private final String title;
    private final String cancelTextColor;

    private CityConfig(Builder b) {
        title = b.title;
        cancelTextColor = b.cancelTextColor;
    }

    public String getTitle() {
        return title;
    }

    /** "#rrggbb", or null. */
    public String getCancelTextColor() {
        return cancelTextColor;
    }

    public static class Builder {
        private String title = "选择地区";
        private String cancelTextColor;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder province(String province) {
            return this;
        }

        public Builder city(String city) {
            return this;
        }

        public Builder district(String district) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
