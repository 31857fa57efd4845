package com.valbetor.shanxian.listener;

/**
 * 筛选条件选择监听
 */
public interface OnStoreFilterListener {

    /**
     * 分类
     *
     * @param gType       小分类
     * @param typeName    小分类名字
     */
    void onCategoryClick(String gType, String typeName);

    /**
     * 距离
     *
     * @param km          公里数
     * @param fourth      值
     * @param placeHolder String.xml占位符 0km
     */
    void onNearClick(int km, String fourth, String placeHolder);

    /**
     * 排序
     *
     * @param key         key
     * @param placeHolder String.xml占位符 xx排序
     */
    void onSortClick(String key, String placeHolder);

    /**
     * 重置按钮
     */
    void onFilterReset();

    /**
     * 确定按钮
     * @param gType       小分类
     * @param key         排序key
     * @param fourth      值
     */
    void onFilterConfirm(String gType, String key, String fourth);

}
