/*
 * Home screen header showing the current profile's name, a collapsible list of family-member
 * avatars and a device state view. Clicking the name flips expandRv, rotates the arrow and grows
 * or shrinks the avatar list by animating its height. Tapping an avatar runs that same toggle,
 * then either starts RelativeHomeActivity (first entry) or stores the tapped relative as current
 * and refreshes the outlined items. relativeList is the adapter's own model list, so it is changed
 * in place and followed by notify calls. Connection, sync and click events for the device state
 * view are passed in by the host.
 */
package com.zenvolix.xintai.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.zenvolix.xintai.R
import com.zenvolix.xintai.commonDevice.ConnectState
import com.zenvolix.xintai.commonDevice.SyncStatus
import app.ui.binding.HomeHeadBinding
import com.zenvolix.xintai.databinding.ItemRvUserAvatarBinding
import com.zenvolix.xintai.entity.Relative
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.relative.RelativeHomeActivity
import com.zenvolix.xintai.tools.CollapseAnimation
import com.zenvolix.xintai.tools.ColorUtils
import com.zenvolix.xintai.tools.DeviceStateClickListener
import com.zenvolix.xintai.tools.ExpandAnimation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.zenvolix.xintai.image.ImageKit

class HomeHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * True while the avatar list is shown. Each name click flips it first, so the arrow angle and
     * the choice between expand and collapse both follow the new value.
     */
    private var expandRv: Boolean = false

    // The first entry is the "add family member" placeholder
    private val relativeList = mutableListOf(Relative(""))
    /**
     * attachToParent is true, so the inflated layout becomes a child of this FrameLayout.
     */
    private val binding =
        HomeHeadBinding.inflate(LayoutInflater.from(context),
            this,
            true
        )

    /**
     * initRv must run before setBindEvent, because setBindEvent reads rvUser.bindingAdapter, which
     * only exists after setup.
     */
    init {
        binding.currentUserName.text = UserRepository.getUser()?.nickName
        initRv()
        setBindEvent()
    }

    private fun initRv() {
        // The adapter's models are set to this same relativeList object, so changes made to it in
        // place appear once a notify call runs.
        binding.rvUser.setup {
            addType<Relative>(R.layout.item_rv_user_avatar)
            onBind {
                val model = getModel<Relative>()
                val itemBind = getBinding<ItemRvUserAvatarBinding>()
                // An entry whose familyUserId is null or empty shows the add icon instead of
                // loading an avatar.
                if (model.familyUserId.isNullOrEmpty()) {
                    itemBind.avatar.setImageResource(R.mipmap.ic_add_family)
                } else {
                    ImageKit.with(context)
                        .load(model.avatar)
                        .placeholder(R.mipmap.img_default_avatar)
                        .into(itemBind.avatar)
                }
                // Only the entry matching the current user id gets the stroke outline. Every other
                // entry gets null, so a recycled view loses an outline left from earlier.
                itemBind.avatarContainer.background =
                    if (UserRepository.getCurrentUserId() == model.familyUserId) {
                        ColorUtils.getDrawable(
                            context,
                            R.drawable.shape_stroke_r90
                        )
                    } else {
                        null
                    }
            }
        }.models = relativeList
    }

    private fun setBindEvent() {
        binding.currentUserName.setOnClickListener {
            expandRv = !expandRv
            // Rotation is an absolute target angle, so repeated clicks switch between 0 and 180
            // degrees.
            binding.arrow.animate().setDuration(200)
                .rotation(if (expandRv) 180f else 0f)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })

            if (expandRv) {
                binding.rvUser.also {
                    // Measures the full content height before the height is forced to 0.
                    it.measure(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    val initHeight = it.measuredHeight
                    val lp = it.layoutParams
                    // Height is set to 0 before the view is made visible, so it starts closed and
                    // ExpandAnimation grows it to initHeight.
                    lp.height = 0
                    it.visibility = View.VISIBLE
                    val animation = ExpandAnimation(it, initHeight)
                    // One millisecond per dp of height. For example, 300 px at density 2.0 gives
                    // 150 ms.
                    animation.duration =
                        (initHeight / it.context.resources.displayMetrics.density).toLong()
                    it.startAnimation(animation)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                        }

                        override fun onAnimationEnd(animation: Animation) {
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }
                    })
                }
            } else {
                binding.rvUser.let {
                    // The collapse starts from the height measured last.
                    val initHeight = it.measuredHeight
                    val out = CollapseAnimation(it, initHeight)
                    out.duration =
                        (initHeight / it.context.resources.displayMetrics.density).toLong()
                    it.startAnimation(out)
                    out.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                        }

                        override fun onAnimationEnd(animation: Animation) {
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }
                    })
                }
            }
        }

        binding.rvUser.bindingAdapter
            .onClick(R.id.avatarLayout) {
                // Re-runs the name click, which flips expandRv and starts the matching expand or
                // collapse animation.
                binding.currentUserName.performClick()
                // Position 0 is the "add family member" entry
                if (modelPosition == 0) {
                    binding.rvUser.also {
                        val initHeight = it.measuredHeight
                        val out = CollapseAnimation(it, initHeight)
                        out.duration =
                            (initHeight / it.context.resources.displayMetrics.density).toLong()
                        it.startAnimation(out)
                        out.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {
                            }

                            override fun onAnimationEnd(animation: Animation) {
                            }

                            override fun onAnimationRepeat(animation: Animation) {
                            }
                        })
                        // Starts RelativeHomeActivity after the collapse animation has been
                        // started.
                        RelativeHomeActivity.start(context)
                    }
                } else {
                    val currentRelative = getModel<Relative>()
                    // The choice is stored in UserRepository. The device state view is visible
                    // only when the chosen relative is the logged-in user.
                    UserRepository.setCurrentRelative(currentRelative)
                    binding.currentUserName.text = currentRelative.nickName
                    binding.deviceStateView.visibility =
                        if (currentRelative.familyUserId == UserRepository.getUser()?.uid) View.VISIBLE else View.INVISIBLE
                    // Refreshes the entry matching UserRepository's current user id, if one
                    // exists, and the tapped entry, so onBind works out their outlines again.
                    val index = relativeList.indexOfFirst { it.familyUserId == UserRepository.getCurrentUserId() }
                    if (index >= 0) {
                        binding.rvUser.bindingAdapter.notifyItemChanged(index)
                    }
                    binding.rvUser.bindingAdapter.notifyItemChanged(modelPosition)
                }
            }
    }

    /**
     * Suspends while fetching, then sets adapter data and view text, so it must resume on the
     * thread that owns the views. The placeholder is added first again, so position 0 stays the
     * add entry.
     */
    suspend fun loadRelativeList() {
        val list = UserRepository.fetchFamilyMembers()
        relativeList.clear()
        relativeList.add(Relative(""))
        relativeList.addAll(list)
        binding.rvUser.bindingAdapter.notifyDataSetChanged()

        // When another profile is current, its name comes from the fetched list. If no member
        // matches, the name text becomes null and shows empty.
        if (UserRepository.getCurrentUserId() != UserRepository.getUser()?.uid) {
            val currentRelative =
                list.find { it.familyUserId == UserRepository.getCurrentUserId() }
            binding.currentUserName.text = currentRelative?.nickName
            binding.deviceStateView.visibility = INVISIBLE
        } else {
            binding.currentUserName.text = UserRepository.getUser()?.nickName
            binding.deviceStateView.visibility = VISIBLE
        }

    }

    fun onConnectStatusChange(status: ConnectState) {
        binding.deviceStateView.onConnectStatusChange(status)
    }

    /**
     * Wraps the callback in DeviceStateClickListener before attaching it to the device state view.
     */
    fun onDeviceStatusClick(onClick: () -> Unit) {
        binding.deviceStateView.setOnClickListener(DeviceStateClickListener(onClick))
    }

    fun onSyncStatusChange(status: SyncStatus) {
        binding.deviceStateView.onSyncStatusChange(status)
    }
}
