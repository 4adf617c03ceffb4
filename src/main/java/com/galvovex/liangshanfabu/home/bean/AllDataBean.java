/*
 * Groups three results into one object: a single Zsbean.ColumnsBean, a list of Zsbeans.ListBean
 * and a list of Zsbeanb.ColumnsBean. Each field stays null until its setter is called, and no
 * getter guards against that.
 */
package com.galvovex.liangshanfabu.home.bean;

import java.util.List;

public class AllDataBean {
    private Zsbean.ColumnsBean zcBean;
    private List<Zsbeans.ListBean> zlList;
    private List<Zsbeanb.ColumnsBean> list;

    public AllDataBean() {
    }

    public Zsbean.ColumnsBean getZcBean() {
        return zcBean;
    }

    public void setZcBean(Zsbean.ColumnsBean zcBean) {
        this.zcBean = zcBean;
    }

    public List<Zsbeans.ListBean> getZlList() {
        return zlList;
    }

    public void setZlList(List<Zsbeans.ListBean> zlList) {
        this.zlList = zlList;
    }

    public List<Zsbeanb.ColumnsBean> getList() {
        return list;
    }

    public void setList(List<Zsbeanb.ColumnsBean> list) {
        this.list = list;
    }
}
