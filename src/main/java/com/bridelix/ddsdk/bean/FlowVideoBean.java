/*
 * Holds one FlowBean.DataBean, created together with this bean and returned live by getData.
 */
package com.bridelix.ddsdk.bean;

public class FlowVideoBean {

    private final FlowBean.DataBean data = new FlowBean.DataBean();

    public FlowBean.DataBean getData() {
        return data;
    }
}
