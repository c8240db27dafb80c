/*
 * Groups three nullable lists of samples, and any one of them may be absent.
 */
package com.zenvolix.xintai.hwDevice.entity

data class Sensor(
    var accs: List<ACCs>?,
    var gyros: List<Gyros>?,
    var ppgs: List<PPGs>?
)
