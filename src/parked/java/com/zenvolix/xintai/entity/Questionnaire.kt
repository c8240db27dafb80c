package com.zenvolix.xintai.entity

import com.zenvolix.xintai.tools.DateUtils2

/**
 * 问卷实体类
 */
data class Questionnaire(
    var coverUrl: String?,
    var createTime: String?,
    var createUserUid: String?,
    var diseaseType: Int,
    var duid: String?,
    var evaluationBasis: String?,
    var explains: String?,
    var explanationPid: Long,
    var language: String?,
    var lastDate: String?,
    var pictureUrl: String?,
    var pid: Long,
    var questionNum: Int,
    var releaseStatus: Int,
    var remark: String?,
    var title: String?
) {
    /**
     * Parses lastDate with the pattern "yyyy-MM-dd HH:mm:ss" into epoch millis. Returns null when
     * lastDate is null, so callers must handle the missing case.
     */
    fun getLastDateTime(): Long? {
        return lastDate?.let { DateUtils2.toMillis(it, "yyyy-MM-dd HH:mm:ss") };
    }

}
