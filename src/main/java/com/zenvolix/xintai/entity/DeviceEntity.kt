/*
 * Identifies device product lines by comparing a reported product string against fixed
 * identifiers, and defines Int codes for connection protocols. Each predicate takes a nullable
 * string, returns false for null, and otherwise calls equals with ignoreCase against one constant
 * declared below. Because every check is a whole-string match, identifiers that share a prefix
 * never satisfy one another's predicates. The predicates hold no state and can be called in any
 * order.
 */
package com.zenvolix.xintai.entity

/**
 * Null falls through the elvis to false; any other value must equal the whole constant ignoring
 * case, so "BESTLINK-S" passes but "bestlink-s2" does not.
 */
fun isSSeries(product: String?): Boolean =
    product?.equals(S_SERIES_PRODUCT, ignoreCase = true) ?: false

/**
 * Whole-string match, so "bestlink-f-3s" (GT3S_SERIES_PRODUCT) returns false here even though it
 * starts with this value.
 */
fun isFSeries(product: String?): Boolean =
    product?.equals(F_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isASeries(product: String?): Boolean =
    product?.equals(A_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isJiAiSeries(product: String?): Boolean =
    product?.equals(JI_AI_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isHwSeries(product: String?): Boolean =
    product?.equals(HW_SERIES_PRODUCT, ignoreCase = true) ?: false

/**
 * W_SERIES_PRODUCT is upper case, yet "y001" still matches because case is ignored.
 */
fun isWSeries(product: String?): Boolean =
	product?.equals(W_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isKSeries(product: String?): Boolean =
	product?.equals(K_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isYAKSeries(product: String?): Boolean =
	product?.equals(YAK_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isM3Series(product: String?): Boolean =
    product?.equals(M3_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isN126Series(product: String?): Boolean =
    product?.equals(N126_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isIW36Series(product: String?): Boolean =
    product?.equals(IW36_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isAtSeries(product: String?): Boolean =
    product?.equals(AT_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isRingSeries(product: String?): Boolean =
    product?.equals(RING_SERIES_PRODUCT, ignoreCase = true) ?: false

/**
 * EVMERO_SERIES_PRODUCT and G_SERIES_PRODUCT hold the same string. Any product that matches this
 * check also equals G_SERIES_PRODUCT.
 */
fun isVeeSeries(product: String?): Boolean =
    product?.equals(EVMERO_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isS6Series(product: String?): Boolean =
    product?.equals(S6_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isTwSeries(product: String?): Boolean =
    product?.equals(TW_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isGT3sSeries(product: String?):Boolean =
    product?.equals(GT3S_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isVp21Series(product: String?):Boolean =
    product?.equals(VP21_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isVc60Series(product: String?):Boolean =
    product?.equals(VC60_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isKBSeries(product: String?):Boolean =
    product?.equals(KB_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isH102CSeries(product: String?):Boolean =
    product?.equals(H102C_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isMF15Series(product: String?):Boolean =
	product?.equals(MF15_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isTemp10Series(product: String?):Boolean =
	product?.equals(TEMP10_SERIES_PRODUCT, ignoreCase = true) ?: false

fun isCwSeries(product: String?):Boolean =
	product?.equals(COOL_SERIES_PRODUCT, ignoreCase = true) ?: false

const val BIO_4G_BP_MONITOR = "bioland"

const val XINTAI_PRODUCT = "xintai4g"

const val M3_SERIES_PRODUCT = "metamed-m"

const val N126_SERIES_PRODUCT = "n126"

const val IW36_SERIES_PRODUCT = "iw36"

const val AT_SERIES_PRODUCT = "at"

const val S_SERIES_PRODUCT = "bestlink-s"

const val F_SERIES_PRODUCT = "bestlink-f"

const val A_SERIES_PRODUCT = "bestlink-a"

const val JI_AI_SERIES_PRODUCT = "jiai-f"

const val K_SERIES_PRODUCT = "k9l"

const val YAK_SERIES_PRODUCT = "yak"

const val HW_SERIES_PRODUCT = "huawei"

const val W_SERIES_PRODUCT = "Y001"

const val S6_SERIES_PRODUCT = "s6"

/**
 * Upper case like W_SERIES_PRODUCT; isMF15Series accepts "mf15" too, and "MF12-vp21" or
 * "MF12-vc60" never match it.
 */
const val MF15_SERIES_PRODUCT = "MF15"

const val RING_SERIES_PRODUCT = "ring"

const val EVMERO_SERIES_PRODUCT = "evmero_ring"

/**
 * This value duplicates EVMERO_SERIES_PRODUCT. Changing one without the other splits them into
 * different products.
 */
const val G_SERIES_PRODUCT = "evmero_ring"

const val TW_SERIES_PRODUCT = "tw-c1"

const val GT3S_SERIES_PRODUCT = "bestlink-f-3s"

/**
 * VP21 and VC60 share the "MF12-" prefix; whole-string comparison keeps their predicates apart.
 */
const val VP21_SERIES_PRODUCT = "MF12-vp21"

const val VC60_SERIES_PRODUCT = "MF12-vc60"

const val KB_SERIES_PRODUCT = "kb-s10"

const val H102C_SERIES_PRODUCT = "H102C"

const val TEMP10_SERIES_PRODUCT = "Temp10"

const val WC_GLUCOMETER = "weice-vgm"

const val COOL_SERIES_PRODUCT = "coolwear_ring"


/**
 * Protocol codes are plain Ints; DEVICE_PROTOCOL_BT_4G uses 14, which stays clear of the codes 1
 * to 5.
 */
const val DEVICE_PROTOCOL_BT = 1

const val DEVICE_PROTOCOL_BT_4G = 14

const val DEVICE_PROTOCOL_2G = 2

const val DEVICE_PROTOCOL_3G = 3

const val DEVICE_PROTOCOL_4G = 4

const val DEVICE_PROTOCOL_5G = 5
