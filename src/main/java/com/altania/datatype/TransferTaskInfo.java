/*
 * Holds up to three untyped objects for a transfer task, each stored and returned through
 * ResultUtils.commonFunc. Callers must know and cast the real type of each slot, since nothing
 * here records it.
 */
package com.altania.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

public class TransferTaskInfo {

    /**
     * 需要传输的包的信息
     */
    private Object objectInfo1;

    private Object objectInfo2;

    private Object objectInfo3;

    /**
     * The accessors are named object1 to object3 while the fields are objectInfo1 to objectInfo3.
     */
    public Object getObject1() {
        return ResultUtils.commonFunc(objectInfo1);
    }

    public Object getObject2() {
        return ResultUtils.commonFunc(objectInfo2);
    }

    public Object getObject3() {
        return ResultUtils.commonFunc(objectInfo3);
    }

    /**
     * Each setter fills only its own slot; the other two keep their values.
     */
    public void setObject1(Object object) {
        this.objectInfo1 = ResultUtils.commonFunc(object);
    }

    public void setObject2(Object object) {
        this.objectInfo2 = ResultUtils.commonFunc(object);
    }

    public void setObject3(Object object) {
        this.objectInfo3 = ResultUtils.commonFunc(object);
    }
}
