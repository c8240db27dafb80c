/*
 * Holds one report pushed during a GPS file transfer: an index and the byte value for that index.
 * The array is cloned on set and on get.
 */
package com.altania.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

/**
 * @Description:gps文件传输过程中主动上报的数据对象
 */
public class GpsFileTransferActiveReport
{
    //当前的index
    private int index = 0;

    //value的数值为当前index对应的byte数组的值
    private byte[] value = null;

    public int getIndex()
    {
        return ResultUtils.commonFunc(index);
    }

    public byte[] getValue()
    {
        return null != value ? ResultUtils.commonFunc(value.clone()) : null;
    }

    public void setIndex(int index)
    {
        this.index = ResultUtils.commonFunc(index);
    }

    public void setValue(byte[] value)
    {
        // A null value is ignored, so the previous array, or the initial null, stays in place.
        if (value != null){
            this.value = ResultUtils.commonFunc(value.clone());
        }
    }
}
