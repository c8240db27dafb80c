// Stand-in for the altania wear SDK: paging of a data query (limit, offset, order).
package com.altania.iwear;

public class HiHealthDataQueryOption {
    private final int limit;
    private final int offset;
    private final int order;

    public HiHealthDataQueryOption(int limit, int offset, int order) {
        this.limit = limit;
        this.offset = offset;
        this.order = order;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public int getOrder() {
        return order;
    }
}
