/*
 * Shows which doctor the user is bound to, with up to three avatars, or a "not bound" title when
 * there is none. loadDoctorInfo fetches the VIP info and sends it either to refresh or to
 * showNoData. showNoData also runs at construction, so the avatars stay hidden until a fetch
 * succeeds with a bound doctor.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.zenvolix.xintai.entity.VipInfoEntity
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.DeviceStateClickListener
import app.ui.binding.ViewHomeDoctorInfoBinding
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.R

class HomeDoctorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding: ViewHomeDoctorInfoBinding =
        ViewHomeDoctorInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        showNoData()
    }

    /**
     * Avatar 1 shows the bound doctor, and avatars 2 and 3 show the first two entries of
     * doctorTeamVoList.
     */
    private fun refresh(entity: VipInfoEntity) {
        binding.apply {
            arrayOf(doctorAvatar1,doctorAvatar2,doctorAvatar3).forEach {
                it.isVisible = entity.hasBindDoctor
            }
            container.isVisible = true
            // This return leaves refresh itself, because apply is inline. loadDoctorInfo only
            // calls refresh when a doctor is bound, so that caller never reaches this branch.
            if (!entity.hasBindDoctor) {
                doctorTitle.setText(R.string.not_binded_doctor)
                return
            }
            doctorTitle.text = context.getString(R.string.bind_doctor) + ": " + entity.teamOrDoctorName
            if (entity.doctorAvatar.isNullOrEmpty()) {
                doctorAvatar1.setImageResource(R.drawable.ic_def_doctor)
            } else {
                ImageKit.with(context).load(entity.doctorAvatar).avatar()
                    .into(doctorAvatar1)
            }

            val doctors = entity.doctorTeamVoList
            // The elvis operator binds tighter than the comparison, so a null list counts as size
            // 0. For example, a team of two shows avatar 2 (entry 0) and hides avatar 3.
            doctorAvatar2.isVisible = doctors?.size ?: 0 > 1
            if (doctorAvatar2.isVisible) {
                val doctorTeamVo = doctors?.get(0)
                if (doctorTeamVo != null) {
                    if (doctorTeamVo.avatar.isNullOrEmpty()) {
                        doctorAvatar2.setImageResource(R.drawable.ic_def_doctor)
                    } else {
                        ImageKit.with(context).load(doctorTeamVo.avatar).avatar()
                            .into(doctorAvatar2)
                    }
                }
            }
            // Avatar 3 needs at least three entries and shows entry 1, not entry 2.
            doctorAvatar3.isVisible = doctors?.size ?: 0 > 2
            if (doctorAvatar3.isVisible) {
                val doctorTeamVo = doctors?.get(1)
                if (doctorTeamVo != null) {
                    if (doctorTeamVo.avatar.isNullOrEmpty()) {
                        doctorAvatar3.setImageResource(R.drawable.ic_def_doctor)
                    } else {
                        ImageKit.with(context).load(doctorTeamVo.avatar).avatar()
                            .into(doctorAvatar3)
                    }
                }
            }

        }
    }

    /**
     * Unlike refresh, this leaves the container's visibility as it was.
     */
    private fun showNoData() {
        arrayOf(binding.doctorAvatar1, binding.doctorAvatar2, binding.doctorAvatar3).forEach {
            it.isVisible = false
        }
        binding.doctorTitle.setText(R.string.not_binded_doctor)
    }

    suspend fun loadDoctorInfo() {
        val entity = UserRepository.fetchVipInfo()
        // A failed or empty fetch and an unbound user get the same "not bound" display.
        if (entity == null || !entity.hasBindDoctor) {
            showNoData()
        } else {
            refresh(entity)
        }
    }

    /**
     * Taps are taken on the whole container, not on the individual avatars.
     */
    fun onLayoutClick(onClick: () -> Unit) {
        binding.container.setOnClickListener(DeviceStateClickListener(onClick))
    }

}
