package com.peltemex.cmn.httpdata;

/**
 * 用于筛选数据
 */
public interface IFilterData {

    /**
     * 获取筛选ID
     */
    String getSk();

    /**
     * 获取筛选名字
     */
    String getName();

    /**
     * 获取星级序号
     */
    int getStarseq();
}
