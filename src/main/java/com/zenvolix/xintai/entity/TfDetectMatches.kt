/*
 * Pairs a url with a list of DetectBoxe values.
 */
package com.zenvolix.xintai.entity

data class TfDetectMatches(
    val detect_boxes: List<DetectBoxe>,
    val url: String
)
