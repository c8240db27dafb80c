// Stand-in for the altania wear SDK: HiHealthWearData, the wear service's side of the kit's data bag; it is the
// kit's HiHealthKitData (the same typed values by key).
package com.altania.wear;

import com.altania.iwear.HiHealthKitData;

public class HiHealthWearData extends HiHealthKitData {
}
