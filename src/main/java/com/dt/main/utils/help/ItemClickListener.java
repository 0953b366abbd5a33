/*
 * Two callbacks, each handed the DataBean whose child rows expand or hide.
 */
package com.dt.main.utils.help;

/**
 * 数据的监听接口
 */
public interface ItemClickListener {

    void onExpandChildren(DataBean dataBean);

    void onHideChildren(DataBean dataBean);
}
