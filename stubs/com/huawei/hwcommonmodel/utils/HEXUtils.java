// Stand-in for the huawei wear kit's common model: its hex helpers are the project's altania HEXUtils.
package com.huawei.hwcommonmodel.utils;

public abstract class HEXUtils extends com.altania.tdcommonmodel.HEXUtils {
}
