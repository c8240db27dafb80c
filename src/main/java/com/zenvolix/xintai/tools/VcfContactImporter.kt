/*
 * Holds the data types for importing vCard contacts: per-contact fields with phone and email
 * lists, and counts of successful, failed and skipped imports with error messages.
 */
package com.zenvolix.xintai.tools

import android.provider.ContactsContract

/**
 * VCF 联系人导入工具类
 */
class VcfContactImporter {

  /**
   * 导入结果统计
   */
  data class ImportResult(
    val successCount: Int,
    val failedCount: Int,
    val skippedCount: Int,
    val errors: List<String>
  )

  /**
   * type defaults to the Android contacts provider's mobile phone kind.
   */
  data class Phone(
    val number: String,
    val type: Int = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
  )

  /**
   * type defaults to the provider's "other" email kind.
   */
  data class Email(
    val email: String,
    val type: Int = ContactsContract.CommonDataKinds.Email.TYPE_OTHER
  )

  /**
   * VCF 联系人数据模型
   */
  data class VcfContact(
    var fullName: String = "",
    var familyName: String = "",
    var givenName: String = "",
    val phones: MutableList<Phone> = mutableListOf(),
    val emails: MutableList<Email> = mutableListOf(),
    var organization: String? = null,
    var title: String? = null,
    var note: String? = null,
    var address: String? = null,
    var url: String? = null
  )
}
