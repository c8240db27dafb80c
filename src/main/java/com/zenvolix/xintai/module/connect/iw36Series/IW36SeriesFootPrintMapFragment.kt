package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.module.connect.FootPrintMapAbsFragment

/**
 * Uses the shared foot print map behaviour unchanged for this series.
 */
class IW36SeriesFootPrintMapFragment : FootPrintMapAbsFragment()
