/*
 * Carries an evaluation card's text, images, button label and jump target with parameters.
 */
package com.zenvolix.xintai.entity

data class Evaluation(
    var title: String?,
    var subTitle: String?,
    var iconImg: String?,
    var bgImg: String?,
    var button: String?,
    var jumpType: String?,
    var params: JumpParams?
)
