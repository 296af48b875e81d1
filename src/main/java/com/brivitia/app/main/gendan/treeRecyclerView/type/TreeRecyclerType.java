package com.brivitia.app.main.gendan.treeRecyclerView.type;

/**
 * Enum of different expand behaviours
 */

public enum TreeRecyclerType {

    /**
     * 显示所有元素
     */
    SHOW_ALL,

    /**
     * Any value other than SHOW_ALL lets a click toggle node expansion.
     */
    SHOW_EXPAND,

    SHOW_DEFAULT,

}
