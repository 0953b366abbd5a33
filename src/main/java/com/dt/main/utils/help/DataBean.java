package com.dt.main.utils.help;

/**
 * A help centre row: a question (TYPE_PARENT) or the answer shown under it (TYPE_CHILD).
 */
public class DataBean {
    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    private String id;
    private int type;
    private String parentLeftTxt;
    private String childLeftTxt;
    private DataBean childBean;
    private boolean isExpand;

    public DataBean(String id, int type, String parentLeftTxt, String childLeftTxt) {
        this.id = id;
        this.type = type;
        this.parentLeftTxt = parentLeftTxt;
        this.childLeftTxt = childLeftTxt;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getParentLeftTxt() {
        return parentLeftTxt;
    }

    public String getChildLeftTxt() {
        return childLeftTxt;
    }

    public DataBean getChildBean() {
        return childBean;
    }

    /** The bean whose answer is shown when this question is opened. */
    public void setChildBean(DataBean childBean) {
        this.childBean = childBean;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
