// Synthetic view properties for layout fragment_xt_personal_v2, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_xt_personal_v2

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.AvatarView

val Activity.avatarLabel get() = findViewById<ImageView>(R.id.avatarLabel)!!
val Fragment.avatarLabel get() = requireView().findViewById<ImageView>(R.id.avatarLabel)!!
val Activity.avatarStroke get() = findViewById<ImageView>(R.id.avatarStroke)!!
val Fragment.avatarStroke get() = requireView().findViewById<ImageView>(R.id.avatarStroke)!!
val Activity.batteryIgnoreLayout get() = findViewById<LinearLayout>(R.id.batteryIgnoreLayout)!!
val Fragment.batteryIgnoreLayout get() = requireView().findViewById<LinearLayout>(R.id.batteryIgnoreLayout)!!
val Activity.entranceList get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.entranceList)!!
val Fragment.entranceList get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.entranceList)!!
val Activity.familyReportLayout get() = findViewById<ConstraintLayout>(R.id.familyReportLayout)!!
val Fragment.familyReportLayout get() = requireView().findViewById<ConstraintLayout>(R.id.familyReportLayout)!!
val Activity.ignoreBattery get() = findViewById<TextView>(R.id.ignoreBattery)!!
val Fragment.ignoreBattery get() = requireView().findViewById<TextView>(R.id.ignoreBattery)!!
val Activity.knowMoreAboutVip get() = findViewById<TextView>(R.id.knowMoreAboutVip)!!
val Fragment.knowMoreAboutVip get() = requireView().findViewById<TextView>(R.id.knowMoreAboutVip)!!
val Activity.personalAvatar get() = findViewById<AvatarView>(R.id.personalAvatar)!!
val Fragment.personalAvatar get() = requireView().findViewById<AvatarView>(R.id.personalAvatar)!!
val Activity.personalInfo get() = findViewById<TextView>(R.id.personalInfo)!!
val Fragment.personalInfo get() = requireView().findViewById<TextView>(R.id.personalInfo)!!
val Activity.personalLayout get() = findViewById<ConstraintLayout>(R.id.personalLayout)!!
val Fragment.personalLayout get() = requireView().findViewById<ConstraintLayout>(R.id.personalLayout)!!
val Activity.personalUserName get() = findViewById<TextView>(R.id.personalUserName)!!
val Fragment.personalUserName get() = requireView().findViewById<TextView>(R.id.personalUserName)!!
val Activity.rvTopFun get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvTopFun)!!
val Fragment.rvTopFun get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvTopFun)!!
val Activity.serviceLayout get() = findViewById<FrameLayout>(R.id.serviceLayout)!!
val Fragment.serviceLayout get() = requireView().findViewById<FrameLayout>(R.id.serviceLayout)!!
val Activity.serviceMsgTip get() = findViewById<ImageView>(R.id.serviceMsgTip)!!
val Fragment.serviceMsgTip get() = requireView().findViewById<ImageView>(R.id.serviceMsgTip)!!
val Activity.servicePkgLayout get() = findViewById<ConstraintLayout>(R.id.servicePkgLayout)!!
val Fragment.servicePkgLayout get() = requireView().findViewById<ConstraintLayout>(R.id.servicePkgLayout)!!
val Activity.vipExpiredDate get() = findViewById<TextView>(R.id.vipExpiredDate)!!
val Fragment.vipExpiredDate get() = requireView().findViewById<TextView>(R.id.vipExpiredDate)!!
val Activity.vipIcon get() = findViewById<ImageView>(R.id.vipIcon)!!
val Fragment.vipIcon get() = requireView().findViewById<ImageView>(R.id.vipIcon)!!
