/*
 * Holds one alarm slot, with its position, on flag, time and weekday string, and serializes it
 * into a compact text form with toStr.
 */
package com.zenvolix.xintai.entity

data class S6Alarm(
    var id: Int,  // 位置
    var isEnable: Boolean,  // 是否启用
    val hour: Int,
    val minute: Int,
    val weeks: String // 1234567，每天之间加号连接；最后一个!后0启用，1禁用
) {
    /**
     * Example: id 3, 07:05, weeks "135" and enabled gives "3=0705!1+3+5!0"; disabled ends in 1
     * instead.
     */
    fun toStr():String{
        val sb=StringBuilder()
        sb.append(id.toString()).append(String.format("=%02d%02d",hour,minute)).append("!")
        val l=weeks.length
        for (i in 0 until l){
            sb.append(weeks[i])
            if(i<weeks.length-1){
                sb.append("+")
            }
        }
        sb.append("!").append(if (isEnable)"0" else "1")
        return sb.toString()
    }
}
