/*
 * Defines the known device series as a closed set of singleton objects, each pairing a numeric
 * device type code with a product string. Identified series take codes in steps of 100 from 100 to
 * 2500. ProductTypeIdentifyFailed uses code 0 for a device that matched no series.
 */
package com.zenvolix.xintai.entity

/**
 * Because the class is sealed, a when over ProductType that names every object needs no else
 * branch.
 */
sealed class ProductType(
    val deviceTypeCode: Int,
    val product: String
) {

    object GSeries : ProductType(100, "evmero_ring")

    object SSeries : ProductType(200, "bestlink-s")

    object FSeries : ProductType(300, "bestlink-f")

    object ASeries : ProductType(400, "bestlink-a")

    object JiAifSeries : ProductType(500, "jiai-f")

    object HwSeries : ProductType(600, "huawei")

    object WSeries : ProductType(700, "Y001")

    object KSeries : ProductType(800, "k9l")

    object YAKSeries : ProductType(900, "yak")

    object M3Series : ProductType(1000, "metamed-m")

    object N126Series : ProductType(1100, "n126")

    object IW36Series : ProductType(1200, "iw36")

    object ATSeries : ProductType(1300, "at")

    object RingSeries : ProductType(1400, "ring")

    object S6Series : ProductType(1500, "s6")

    object TwSeries : ProductType(1600, "tw-c1")

    object GT3sSeries : ProductType(1700, "bestlink-f-3s")

    object Vp21Series : ProductType(1800, "MF12-vp21")

    object Vc60Series : ProductType(1900, "MF12-vc60")

    object KBSeries : ProductType(2000, "kb-s10")

    object H102CSeries : ProductType(2100, "H102C")

    /**
     * Shares the product string "evmero_ring" with GSeries, so a product string alone does not
     * pick out one series.
     */
    object VeeSeries : ProductType(2200, "evmero_ring")

    object MF15 : ProductType(2300, "MF15")

    object Temp10 : ProductType(2400, "Temp10")

    object CwSeries : ProductType(2500, "coolwear_ring")

    /**
     * Code 0 lies outside the 100 to 2500 range of the identified series, so it never matches one
     * of their codes.
     */
    object ProductTypeIdentifyFailed : ProductType(0, "")
}
