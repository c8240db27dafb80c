package com.altania.tdfitnessmgr.deviceadapter.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.List;

/**
 * Class name:DataRealtimeFramePageList <br/>
 * Class description:实时帧页面列表<br>
 * Param code start:
 *   pages(页面列表)
 *   count(页面数量)
 * Param code end:
 */
public class DataRealtimeFramePageList {
    /**
     * 页面数量.
     */
    private int count;
    /**
     * 页面列表.
     */
    private List<Integer> pages;

    /**
     * The count is stored separately and is not checked against the size of pages.
     */
    public int getCount() {
        return ResultUtils.commonFunc(count);
    }

    /**
     * Pages has no default, so it is null until set.
     */
    public List<Integer> getPages() {
        return ResultUtils.commonFunc(pages);
    }

    public void setCount(int count) {
        this.count = ResultUtils.commonFunc(count);
    }

    public void setPages(List<Integer> pages) {
        this.pages = ResultUtils.commonFunc(pages);
    }
}
