/*
 * Holds a list of DataBean entries, each carrying only a clicked flag. The list is created once
 * and getData returns it live, so callers add entries and set flags through it.
 */
package com.bridelix.ddsdk.bean;

import java.util.ArrayList;
import java.util.List;

public class FlowBean {

    private final List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private boolean clicked;

        public boolean isClicked() {
            return clicked;
        }

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }
    }
}
