/*
 * Carries a user's membership state, ECG quota and price, device and doctor binding, and doctor
 * team data, plus three derived getters that are recomputed on each access. realDoctorAvatar
 * appends doctorAvatar to a fixed base path, giving the bare base when it is null.
 * teamOrDoctorName falls back to doctorName when the team name is null or empty.
 */
package com.zenvolix.xintai.entity

/**
 * For freeMemberQualifications, vipState 0 with isRegisterWithOneYear true gives true, while
 * vipState 1 always gives false.
 */
data class VipInfoEntity(
    val vipDuid:String?,
    /**
     * vip类型
     */
    val vipType: Int?,
    val userName:String?,
    /**
     * vip状态
     */
    val vipState: Int,
    val effectiveDate: Long?,
    val repostMonthNumber:Int?,
    val repostInterpretNumber:Int?,
    val ecgNumber:Int?,
    /**
     * 心电价格
     */
    val ecgPrice: Number?,
    /**
     * 是否已经绑定设备
     */
    val isBindingDevice:Boolean,
    /**
     * 是否已经注册了一年
     */
    val isRegisterWithOneYear:Boolean,
    /**
     * 是否已经绑定医生
     */
    val hasBindDoctor:Boolean,
    /**
     * 医院名
     */
    val hospitalName:String?,
    /**
     * 科室名
     */
    val departmentName:String?,
    val deptId:Long,
    /**
     * 医生头像
     */
    val doctorAvatar:String?,
    val doctorName:String?,
    /**
     * 职称
     */
    val doctorTechnical:String?,
    val doctorUid:String?,
    val doctorTeamVoList: List<DoctorTeam>?,
    val doctorTeamName:String?,
    /**
     * 服务包状态
     */
    val servicePackageStatus: Int
){
    /**
     * 是否有免费会员资格
     */
    val freeMemberQualifications:Boolean
        get() = vipState != 1 && isRegisterWithOneYear

    /**
     * 医生头像完整地址
     */
    val realDoctorAvatar
    get() = "https://api.health-app.example/admin${doctorAvatar?:""}"

    /**
     * 团队名，没有则为医生名
     */
    val teamOrDoctorName: String?
    get() = if (doctorTeamName.isNullOrEmpty()) doctorName else doctorTeamName
}
