/*
 * Builds a form for entering a health report: a required date and time, a remark field, and a grid
 * of picked photos that ends in an add tile. Picked images arrive from the host
 * HealthReportActivity through its onAtyImagePick hook. Each one is kept as a Uri in picUris and
 * mirrored in the adapter as a (false, uri string) pair, so both lists must always be changed
 * together. The commit button passes the selected family id to runTask, and uploadReportPics
 * copies each Uri into the image cache, uploads the copies through OssKit and shows the percentage
 * in the progress dialog. The hooks set on the activity in initialize are cleared again in
 * onDestroyView.
 */
package com.zenvolix.xintai.module.report

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.DatePickerDialogFragment
import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.common.ShowPhotoActivity
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.oss.OssKit
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showPermissionGuide
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.FileKit
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import java.io.File
import java.util.Calendar

class UploadReportFragment: CommonFragment() {

    /**
     * Kept in the same order as the adapter's data, so index i here is the photo at adapter
     * position i; onDeletePic depends on that.
     */
    private val picUris = mutableListOf<Uri>()

    /**
     * Assigned in initialize, and bindEvent reads it, so initialize must run before bindEvent.
     */
    private lateinit var adapter:PictureSelectedAdapter

    override fun setViewLayout(): Int {
        return R.layout.fragment_upload_report
    }

    /**
     * Does nothing; picked images reach this screen through the onAtyImagePick hook set in
     * initialize.
     */
    override fun onImagePick(uri: Uri?) {

    }

    override fun initialize() {
        setAppBarTitle(R.string.upload_report_info)
        val reportDateTitle = requireView().findViewById<TextView>(R.id.reportDateTitle)
        val spanStringBuilder = SpannableStringBuilder()
        spanStringBuilder.append(forString(R.string.report_time))
        val colorError = ResKit.forAttrColor(supportActivity, R.attr.colorError)
        val span = ForegroundColorSpan(colorError)
        // The span runs from the title's old length to its new length, covering only the asterisk;
        // for a title of length 4 it covers [4, 5).
        val index = spanStringBuilder.length
        spanStringBuilder.append("*")
        spanStringBuilder.setSpan(span, index, spanStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // SpannedString takes a fixed copy of the builder's text and spans.
        reportDateTitle.text = SpannedString(spanStringBuilder)
        val reportDate = requireView().findViewById<TextView>(R.id.reportDate)
        // The default date and time come from today, which is filled when the fragment is built,
        // not when the view is shown.
        reportDate.text = TimeKit.toPatternString(today.timeInMillis, "yyyy/MM/dd")
        val reportTime = requireView().findViewById<TextView>(R.id.reportTime)
        reportTime.text = TimeKit.toPatternString(today.timeInMillis, "HH:mm")

        adapter = PictureSelectedAdapter(supportActivity)
        val pictureRecyclerView = requireView().findViewById<RecyclerView>(R.id.pictureRecyclerView)
        pictureRecyclerView.adapter = adapter

        (supportActivity as? HealthReportActivity)?.checkFocusInEditText = { mv ->
            if (mv != null && mv.action == MotionEvent.ACTION_DOWN && !isFocusInEditText(mv)) {
                requireView().findViewById<EditText>(R.id.reportRemark).clearFocus()
            }
        }

        (supportActivity as? HealthReportActivity)?.onAtyImagePick = pick@{
            // A null pick is dropped, so picUris and the adapter stay the same length.
            if (it == null) return@pick
            picUris.add(it)
            // false marks a real photo, unlike the add tile's true.
            adapter.addData(listOf(false to it.toString()))
        }
    }

    val today = Calendar.getInstance()

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity!!.onBackPressedSupport()
        }
        requireView().findViewById<FrameLayout>(R.id.reportDateLayout).setOnClickListener {
            val year = Calendar.getInstance()
            // Moves the new calendar to the year before today's; if today's year is Y, it holds Y
            // − 1 and keeps the current month, day and time.
            TimeKit.setYear(year, TimeKit.getYear(today) - 1)
            DatePickerDialogFragment.show(parentFragmentManager, today, year) {
                UploadReportFragmentBindEventClosure2x1(this@UploadReportFragment).invoke(it)
            }
        }

        requireView().findViewById<FrameLayout>(R.id.reportTimeLayout).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager) {
                UploadReportFragmentBindEventClosure3x1(this@UploadReportFragment).invoke(it)
            }
        }
        adapter.setOnItemClickBlock { _, position, _ ->
            if (adapter.getItem(position).first) {
                // itemCount counts the add tile too, so a value below 6 means at most four photos
                // are present. For example, with five photos the count is 6 and the limit toast is
                // shown instead.
                if (adapter.itemCount < 6) {
                    showPermissionGuide(R.string.camera_storage_hint,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            arrayListOf(
                                Manifest.permission.READ_MEDIA_IMAGES
                            )
                        else
                            arrayListOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ), UploadReportFragmentBindEventClosure4x1(this), UploadReportFragmentBindEventClosure4x2)
                } else {
                    ToastKit.show(forString(R.string.upload_photo_limit).format(5))
                }
            } else {
                // Only photo rows reach this branch, and their second value is always the Uri
                // string.
                ShowPhotoActivity.showPhoto(supportActivity!!, adapter.getItem(position).second!!)
            }
        }
        // Removes the photo from both lists, then rebinds every row from the removed one to the
        // end, so each delete button picks up its new position.
        adapter.onDeletePic = { dataPosition, layoutPosition ->
            picUris.removeAt(dataPosition)
            adapter.removeData(layoutPosition)
            adapter.notifyItemRangeChanged(layoutPosition, adapter.itemCount - layoutPosition)
        }
        requireView().findViewById<TextView>(R.id.commit).setOnClickListener {
            // Without a selected family the click does nothing.
            val selectedFamilyId = UserConfigMMKV.selectedFamilyId ?: return@setOnClickListener
            runTask(this, UploadReportFragmentBindEventClosure6x1(this, selectedFamilyId), null, UploadReportFragmentBindEventClosure6x2(this), UploadReportFragmentBindEventClosure6x3(this))
        }
    }

    // 上传图片，返回完整的链接
    suspend fun uploadReportPics(): List<String>? {
        // Returns null both when no user is stored and when no photos are picked.
        val user = UserConfigMMKV.user ?: return null
        if (picUris.isEmpty()) return null
        val pics = mutableListOf<String>()
        picUris.forEachIndexed { index, uri ->
            val outFile = File(GlobalVar.obtain().imgCachePath, "survey_report_pic$index.jpg")
            FileKit.copyFileFromUri(supportActivity, uri, outFile)
            pics.add(outFile.absolutePath)
        }
        // A null result from uploadFiles yields null; otherwise each returned name is put after a
        // fixed base address to form a full link.
        return OssKit.uploadFiles(OssKit.genSurveyReportPicFolder(user.uid), OssKit.surveyReportPicName(user.uid, ".jpg"), pics) {
            setProgressDialogText("${it}%")
        }?.map {
            "https://report-files.example/$it"
        }
    }

    // 只比较纵向位置
    private fun isFocusInEditText(mv: MotionEvent): Boolean {
        val loc = intArrayOf(0, 0)
        requireView().findViewById<EditText>(R.id.reportRemark).getLocationInWindow(loc)
        val y = loc[1] + requireView().findViewById<EditText>(R.id.reportRemark).run { height }
        // Compares only the touch's y with the field's top and bottom in window coordinates; a top
        // of 300 and height of 120 accept 300 to 420 inclusive.
        return loc[1] <= mv.y.toInt() && mv.y.toInt() <= y
    }

    /**
     * Joins the strings with commas; each index is checked against picUris.size minus one to
     * decide whether a comma follows.
     */
    fun List<String>.toFormatString(): String {
        val sb = StringBuilder()
        forEachIndexed { index, s ->
            sb.append(s)
            if (index < picUris.size - 1) sb.append(",")
        }
        return sb.toString()
    }

    /**
     * Detaches the activity hooks so the activity stops calling into this fragment once its view
     * is gone.
     */
    override fun onDestroyView() {
        (supportActivity as? HealthReportActivity)?.checkFocusInEditText = null
        (supportActivity as? HealthReportActivity)?.onAtyImagePick = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Shows the data list plus one extra add tile at the end.
         */
        class PictureSelectedAdapter(context: Context): ListAdapter<Pair<Boolean, String?>>(context, null) {
            private val placeHolder = true to null

            override fun getItemCount(): Int {
                // The extra 1 is the trailing add tile.
                return super.getItemCount() + 1
            }

            override fun getItem(position: Int): Pair<Boolean, String?> {
                // Any position past the data, or any position when there is no collection, yields
                // the add tile; with three photos, position 3 is the add tile.
                return collection?.getOrNull(position) ?: placeHolder
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Pair<Boolean, String?>) {
                if (entity.first) {
                    // The add tile has no delete button.
                    holder.containerView.findViewById<ImageView>(R.id.delPic).gone()
                    holder.containerView.findViewById<ShapeableImageView>(R.id.reportPic).setImageResource(R.drawable.ic_add_report_pic)
                } else {
                    holder.containerView.findViewById<ImageView>(R.id.delPic).visible()
                    holder.containerView.findViewById<ImageView>(R.id.delPic).setOnClickListener {
                        // position is the one from bind time, which is why onDeletePic rebinds the
                        // rows after it.
                        onDeletePic?.invoke(position, holder.layoutPosition)
                    }
                    // A missing string is loaded as an empty string.
                    ImageKit.with(context).load(entity.second ?: "").into(holder.containerView.findViewById<ShapeableImageView>(R.id.reportPic))
                }
            }

            override fun setViewLayout(viewType: Int): Int {
                return R.layout.item_rv_upload_survey_report_pic
            }

            /**
             * The fragment sets this in bindEvent; until then, delete clicks do nothing.
             */
            var onDeletePic: ((dataPosition: Int, layoutPosition: Int) -> Unit)? = null

        }
    }
}
