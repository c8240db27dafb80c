/*
 * Lists watch screen layouts, each tied to an int code, and resolves a code back to its constant
 * through getEWatchUIType. The codes fall in several ranges: 1 to 18 without 11, 48 to 90, the ZK
 * block, 123, 125, 126 and 0xff01. No two constants share a code, so the first match the lookup
 * finds is the only possible match.
 */
package com.evmero.protocol.model.enums;

public enum EWatchUIType {
    ROUND_240_240(1),

    RECT_240_240(2),
    RECT_240_280(3),
    RECT_240_280_QFN(4),
    ROUND_240_240_QFN(5),
    RECT_240_295(6),
    RECT_240_295_QFN(7),
    ROUND_360_360_QFN(8),
    RECT_240_280_BLACK_QFN(9),
    RECT_80_160(10),
    RECT_135_240_QFN(12),
    RECT_172_320_QFN(13),
    RECT_167_240_QFN(14),
    RECT_240_284_QFN(15),
    RECT_240_286_QFN(16),
    RECT_320_380_QFN(17),
    RECT_200_320_QFN(18),
    ROUND_JL_360_360(48),
    RECT_JL_240_280(49),
    RECT_JL_240_284(50),
    RECT_JL_240_286(51),
    RECT_JL_368_448(52),
    ROUND_JL_466_466(53),
    ROUND_JL_412_412(54),
    RECT_JL_320_380(55),
    RECT_JL_240_296(56),
    RECT_JL_320_386(57),
    RECT_JL_410_502(58),
    RECT_JL_240_292(59),
    ROUND_JL_240_240(60),
    RECT_JL_200_320(61),
    RECT_JL_172_320(62),
    ROUND_JL_390_390(63),
    RECT_JL_390_450(64),
    ROUND_JL_416_416(65),
    RECT_JL_240_296_APPLE(66),
    ROUND_JL_320_320(67),
    RECT_JL_240_280_APPLE(68),
    RECT_JL_240_284_APPLE(69),
    RECT_JL_240_286_APPLE(70),
    RECT_JL_368_448_APPLE(71),
    RECT_JL_320_380_APPLE(72),
    RECT_JL_320_386_APPLE(73),
    RECT_JL_410_502_APPLE(74),
    RECT_JL_240_292_APPLE(75),
    ROUND_JL_240_240_APPLE(76),
    ROUND_JL_360_360_APPLE(77),
    ROUND_JL_412_412_APPLE(78),
    ROUND_JL_466_466_APPLE(79),
    ROUND_JL_480_480(80),
    RECT_JL_240_240(81),
    RECT_JL_228_460(82),
    RECT_JL_320_360(83),
    ROUND_JL_360_360_QHYF(84),
    RECT_JL_410_502_TYPE1(85),
    RECT_JL_360_360(86),
    ROUND_JL_480_480_EARTH(87),
    RECT_JL_360_360_LANDSCAPE(88),
    RECT_JL_320_386_EARTH(89),
    RECT_JL_320_386_CANTON_TOWER(90),
    ROUND_JL_466_466_EARTH(123),
    RECT_JL_410_502_EARTH(125),
    RECT_JL_410_502_AURORA(126),
    /**
     * 0xff01 equals 65281 and is the only code above 126.
     */
    ROUND_360_360(0xff01),


    /**
     * The ZK codes 0x5b to 0x7a equal 91 to 122. They fill the gap between 90 and 123 even though
     * they are declared after 0xff01, and 0x60 (96) has no constant.
     */
    ZK_ROUND_466(0x5b),
    ZK_ROUND_360(0x5c),
    ZK_RECT_240_296(0x5d),
    ZK_RECT_240_280(0x5e),
    ZK_RECT_240_284(0x5f),
    ZK_RECT_200_320(0x61),
    ZK_RECT_240_296_YIHUI(0x62),
    ZK_RECT_368_448(0x63),
    ZK_RECT_240_284_XMD(0x64),
    ZK_RECT_172_320(0x65),
    ZK_RECT_320_386(0x66),
    ZK_ROUND_466_P569X(0x67),
    ZK_ROUND_360_P569X(0x68),
    ZK_RECT_240_296_P569X(0x69),
    ZK_RECT_240_280_P569X(0x6a),
    ZK_RECT_240_284_P569X(0x6b),
    ZK_RECT_200_320_P569X(0x6c),
    ZK_RECT_368_448_P569X(0x6d),
    ZK_RECT_172_320_P569X(0x6e),
    ZK_RECT_320_386_P569X(0x6f),
    ZK_RECT_410_502(0x70),
    ZK_RECT_410_502_P569X(0x71),
    ZK_RECT_390_450(0x72),
    ZK_RECT_390_450_P569X(0x73),
    ZK_RECT_360_360(0x74),
    ZK_RECT_360_360_P569X(0x75),
    ZK_ROUND_360_360_EARTH_P569X(0x76),
    ZK_RECT_320_38X_EARTH_P569X(0x77),
    ZK_ROUND_466_466_EARTH_P569X(0x78),
    ZK_RECT_410_502_EARTH_P569X(0x79),
    ZK_ROUND_240(0x7a);


    /**
     * The field is package-visible and not final, and the lookup loop reads it directly.
     */
    int value;

    private EWatchUIType(int value) {
        this.value = value;
    }

    // Falls back to ROUND_240_240 when no type matches the given value
    public static EWatchUIType getEWatchUIType(int ordinal) {
        // Linear scan that compares the argument with each constant's code. For example,
        // getEWatchUIType(0x5b) returns ZK_ROUND_466, while 11 or 0 match nothing and get the
        // fallback. The parameter holds a code, not an enum ordinal, so a constant's position in
        // the declaration has no bearing on the result.
        for (int i = 0; i < values().length; i++) {
            EWatchUIType[] types = values();
            EWatchUIType e = types[i];
            if (ordinal == e.value) {
                return e;
            }
        }
        return ROUND_240_240;
    }
}
