/*
 * Shows one report's uploaded pictures and the list of interpretations written for it. initialize
 * creates the two adapters and attaches them to their lists. It must run before bindEvent and
 * updateUI, because both use the lateinit adapters. doExtra fetches the report by the id taken
 * from the arguments. On success, updateUI fills the header texts and hands each list to its
 * adapter; when nothing comes back, the fragment shows a toast and pops itself.
 */
package com.zenvolix.xintai.module.report

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ShowPhotoActivity
import com.zenvolix.xintai.entity.SurveyReport
import com.zenvolix.xintai.entity.SurveyReportItem
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.invisible
import com.jstudio.jkit.show
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.tryAwait

class ReportInterpretResultFragment : CommonFragment() {

    /**
     * Read lazily from the "arg1" argument. It is null when the fragment has no arguments.
     */
    private val reportId: String? by lazy {
        this.arguments?.getString("arg1")
    }

    /**
     * Both adapters are assigned in initialize; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var picAdapter: ReportPicAdapter
    private lateinit var resultAdapter: InterpretResultAdapter


    companion object {

        /**
         * Each entry is one picture URL string.
         */
        class ReportPicAdapter(context: Context) : ListAdapter<String>(context, null) {

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_feedback_attachment
            }

            override fun fillContent(holder: Holder, position: Int, entity: String) {
                // The delete button in the shared item layout is hidden with invisible, so it
                // keeps its space but cannot be tapped.
                holder.containerView.findViewById<ImageView>(R.id.delAttachment).invisible()
                ImageKit.loadOssUrl(ImageKit.with(context), entity)
                    .placeHolder().into(holder.containerView.findViewById<ShapeableImageView>(R.id.attachmentImage))
            }
        }

        class InterpretResultAdapter(context: Context) : ListAdapter<SurveyReportItem>(context, null) {

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_report_interpret_result
            }

            override fun fillContent(holder: Holder, position: Int, entity: SurveyReportItem) {
                // When the item has no type name, a generic title from resources is used instead.
                holder.containerView.findViewById<TextView>(R.id.interpretTitle).text = entity.reportTypeName ?: forString(R.string.report_data)
                holder.containerView.findViewById<TextView>(R.id.interpretContent).text = entity.explainContent ?: ""
                holder.containerView.findViewById<TextView>(R.id.interpretTime).text = forString(R.string.interpret_time) + ": " + entity.createTime

                // only the first of several comma-separated pictures is shown
                val picture = entity.pictures?.let { if (it.contains(",")) it.split(",").first() else it }
                ImageKit.loadOssUrl(ImageKit.with(context), picture)
                    .placeHolder().into(holder.containerView.findViewById<ShapeableImageView>(R.id.interpretPicture))
                // A click listener is set only when a picture exists; otherwise any listener left
                // from a previously bound item is cleared.
                holder.containerView.findViewById<ShapeableImageView>(R.id.interpretPicture).setOnClickListener(null)
                picture?.let { url ->
                    holder.containerView.findViewById<ShapeableImageView>(R.id.interpretPicture).setOnClickListener {
                        ShowPhotoActivity.showPhoto(context, url)
                    }
                }
                // The old bitmap is cleared first, so a recycled row whose item has no sign does
                // not keep the previous row's signature.
                holder.containerView.findViewById<ImageFilterView>(R.id.doctorSignature).setImageBitmap(null)
                // Only the text after the last comma is decoded, so a prefix such as a data-URI
                // header is dropped. Base64.decode throws on malformed input. When the bytes are
                // not an image, decodeByteArray returns null and the view stays empty.
                entity.sign?.split(",")?.lastOrNull()?.let {
                    val doctorSign = Base64.decode(it, Base64.DEFAULT)
                    val sign = BitmapFactory.decodeByteArray(doctorSign, 0, doctorSign.size)
                    holder.containerView.findViewById<ImageFilterView>(R.id.doctorSignature).setImageBitmap(sign)
                }

            }

        }
    }

    override fun initialize() {
        setAppBarTitle(R.string.report_detail)

        picAdapter = ReportPicAdapter(supportActivity)
        resultAdapter = InterpretResultAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.pictureRecyclerView).adapter = picAdapter
        requireView().findViewById<RecyclerView>(R.id.reportResultRecyclerView).adapter = resultAdapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        // Tapping a picture opens the full-screen viewer with that position's URL.
        picAdapter.setOnItemClickBlock { view, i, iItem ->
            ShowPhotoActivity.showPhoto(supportActivity, picAdapter.getItem(i))
        }
    }

    override fun doExtra() {
        // The progress dialog is shown in onStart and dismissed in onFinally, so it closes whether
        // the task succeeds or fails.
        runTask(this, {
            // tryAwait yields null instead of throwing, so a network error and a missing body both
            // lead to the null branch.
            val report = "/check/report/$reportId".getRequest(hashMapOf()).toParser(ResultBodyDataParser<SurveyReport>(typeOf<SurveyReport>().javaType)).tryAwait()
            if (null == report) {
                ToastKit.show(R.string.content_error)
                // The screen is left here, and the return skips updateUI, which would need a
                // non-null report.
                pop()
                return@runTask
            }
            updateUI(report)
        }, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    private fun updateUI(report: SurveyReport) {
        // The last three characters of uploadTime are cut off. For example, "12:34:56" becomes
        // "12:34". A null uploadTime shows as an empty string after the label.
        val surveyResultText = forString(R.string.report_time) + ": " +(report.uploadTime?.removeRange((report.uploadTime?.length?:3)-3, (report.uploadTime?.length?:3)) ?: "")
        requireView().findViewById<TextView>(R.id.reportDate).text = surveyResultText
        requireView().findViewById<TextView>(R.id.reportRemark).text = forString(R.string.remark)+": "+report.remarks
        // The remark row is visible only when remarks is neither null nor empty.
        requireView().findViewById<TextView>(R.id.reportRemark).show(!report.remarks.isNullOrEmpty())
        // A comma-separated string "a,b" becomes two picture items; null pictures passes null to
        // the adapter.
        picAdapter.setData(report.pictures?.split(",")?.toMutableList())
        resultAdapter.setData(report.explainList.toMutableList())
        // This runs after setData, so itemCount reflects the new list and the tip appears only
        // when there are no interpretations.
        requireView().findViewById<View>(R.id.interpretFlagTip).show(resultAdapter.itemCount == 0)
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_report_interpret_result
    }
}
