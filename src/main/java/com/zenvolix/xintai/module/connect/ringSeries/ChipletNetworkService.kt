/*
 * Declares a Kotlin singleton object that has no members or behavior yet.
 */
package com.zenvolix.xintai.module.connect.ringSeries

object ChipletNetworkService
