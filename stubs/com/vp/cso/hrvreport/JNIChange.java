// Stand-in for the watch SDK's HRV report native bridge (com.vp.cso.hrvreport): the code only creates it.
package com.vp.cso.hrvreport;

public class JNIChange {
}
