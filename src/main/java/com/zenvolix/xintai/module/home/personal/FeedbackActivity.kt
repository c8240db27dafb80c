/*
 * Runs a feedback form screen where the user picks a type chip, writes feedback and a contact, and
 * adds images through a grid whose last cell is an add button. Every edit re-checks whether the
 * commit button may be enabled. On commit, the images still in the grid are uploaded one by one
 * off the main thread. Their keys are then posted with the form fields, and the form is reset on
 * success. Picked URIs and collected keys live in fields shared by picking, the grid and the
 * commit task.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.home.personal

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.FeedbackAttachment
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

@Deprecated("replace with tuXiaoCao")
class FeedbackActivity : CommonActivity() {

    companion object {

        /**
         * Shows the attachments followed by one add cell. When a fragment is given, images load
         * through it instead of through the context.
         */
        class AttachmentAdapter(context: Context, private val fragment: Fragment? = null) :
            ListAdapter<FeedbackAttachment>(context, null) {

            /**
             * A single shared fake entry is returned for any position past the real items, so the
             * last cell draws the add icon.
             */
            private val placeHolder = FeedbackAttachment(true)

            // one extra slot for the trailing "add attachment" placeholder
            override fun getItemCount(): Int {
                return super.getItemCount() + 1
            }

            override fun getItem(position: Int): FeedbackAttachment {
                // With two attachments the count is 3, and position 2 misses getOrNull and yields
                // the placeholder. A null collection also yields it.
                return collection?.getOrNull(position) ?: placeHolder
            }

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_feedback_attachment
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: FeedbackAttachment
            ) {

                // The placeholder hides its delete button and shows the add icon, while real
                // entries load the URI string stored as their key.
                if (entity.isFake) {
                    UIKit.gone(holder.containerView.findViewById<ImageView>(R.id.delAttachment))
                    holder.containerView.findViewById<ShapeableImageView>(R.id.attachmentImage)
                        .setImageResource(R.mipmap.ic_add_attachment)
                } else {
                    UIKit.visible(holder.containerView.findViewById<ImageView>(R.id.delAttachment))
                    if (fragment == null) {
                        ImageKit.with(context)
                            .load(entity.objectKey ?: "")
                            .into(holder.containerView.findViewById<ImageView>(R.id.attachmentImage))
                    } else {
                        ImageKit.with(fragment)
                            .load(entity.objectKey ?: "")
                            .into(holder.containerView.findViewById<ImageView>(R.id.attachmentImage))
                    }
                }

                // Deleting removes this exact entry and redraws the whole grid, and the
                // placeholder is never removed. The URI stays in picUriList but is skipped at
                // upload, since no grid entry matches it any more.
                holder.containerView.findViewById<ImageView>(R.id.delAttachment).setOnClickListener {
                    if (entity.isFake.not()) {
                        collection?.remove(entity)
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Holds every URI picked so far, including ones later deleted from the grid; upload filters it
     * against the grid's entries.
     */
    private var picUriList: List<Uri>? = null
    /**
     * Holds full URLs collected during one commit; the final block empties it.
     */
    private val objectKeyList = mutableListOf<String>()
    /**
     * Stays -1 until a chip is checked, then becomes 1, 2 or 3 and is sent as the type field.
     */
    private var typeId: Int = -1

    private lateinit var adapter: AttachmentAdapter
    override fun setViewLayout() = R.layout.activity_feedback

    override fun initialize() {
        setAppBarTitle(R.string.feedback)
        // bindEvent sets a click block on this adapter, so it must run after this assignment or
        // the lateinit read throws.
        adapter = AttachmentAdapter(this)
        findViewById<RecyclerView>(R.id.imageGrid).adapter = adapter
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }

        findViewById<EditText>(R.id.feedbackText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Shows the current length over 300, so 42 typed characters give 42/300. A null
                // editable counts as 0.
                findViewById<TextView>(R.id.leftTextCount).text =
                    "${(editable?.length ?: 0)}/300"
                changeCommitBtnStatus()
            }
        })
        // Only the placeholder cell opens the picker; taps on real images do nothing here.
        adapter.setOnItemClickBlock { _, position, _ ->
            if (adapter.getItem(position).isFake) {
                selectPhoto()
            }
        }
        findViewById<ChipGroup>(R.id.typeChipGroup).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                findViewById<Chip>(R.id.abnormal).id -> {
                    // 功能异常
                    typeId = 1
                }
                findViewById<Chip>(R.id.suggest).id -> {
                    // 建议
                    typeId = 2
                }
                findViewById<Chip>(R.id.other).id -> {
                    // 其他
                    typeId = 3
                }
            }
            changeCommitBtnStatus()
        }

        findViewById<EditText>(R.id.contactMsg).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                changeCommitBtnStatus()
            }
        })

        findViewById<TextView>(R.id.commit).setOnClickListener {
            uploadFeedBack()
        }
    }

    private fun changeCommitBtnStatus() {
        // Enabled only when a type chip is checked and both the feedback text and the contact are
        // non-empty. Each of the three listeners calls this check.
        findViewById<TextView>(R.id.commit).isEnabled =
            findViewById<ChipGroup>(R.id.typeChipGroup).checkedChipId != -1 &&
                    findViewById<EditText>(R.id.feedbackText).text.isNotEmpty()
                    && findViewById<EditText>(R.id.contactMsg).text.isNotEmpty()
    }

    private fun uploadFeedBack() {
        // Without a logged-in user nothing is sent and no dialog appears.
        val user = UserConfigMMKV.user ?: return
        // The progress dialog is shown before the task and hidden in the final block; a failure is
        // shown by runTask's own error toast.
        runTask({
            // Uploads run one after another, in pick order, for the picks still in the grid; each
            // returned object key is prefixed with the bucket host before it is sent.
            picUriList?.filter { uri -> adapter.collection.orEmpty().any { it.objectKey == uri.toString() } }?.forEachIndexed { index, it ->
                val objectKey = withContext(
                    Dispatchers.IO,
                    FeedbackActivityUploadFeedBackObjectKeyClosure1x1x1(
                        this@FeedbackActivity, it, user, index
                    )
                )
                // Filtering happens before indexing, so with picks A, B and C and A deleted, B
                // uploads with index 0 and C with index 1, and the URLs are appended in that
                // order.
                objectKeyList.add("https://feedback-bucket.example/" + objectKey)
            }
            // The map carries the texts as typed, the collected URLs and the chosen type id.
            val params = hashMapOf<String, Any>()
            params["content"] = findViewById<EditText>(R.id.feedbackText).text.toString()
            params["phone"] = findViewById<EditText>(R.id.contactMsg).text.toString()
            params["pictureList"] = objectKeyList
            params["type"] = typeId
            // The cache mode falls back to cached data when the network request fails. await
            // suspends the task until the parsed response arrives.
            postRequest(
                "/client/suggest/",
                params,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            ToastKit.show(R.string.commit_succeeded)
            // The form is cleared only once it was sent; a failure keeps it to be sent again.
            findViewById<ChipGroup>(R.id.typeChipGroup).clearCheck()
            findViewById<EditText>(R.id.feedbackText).setText("")
            adapter.clearData()
            findViewById<EditText>(R.id.contactMsg).setText("")
            // Dropping the URIs keeps earlier picks out of the next commit.
            picUriList = null

        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
            // Emptied whether the commit succeeded or failed, so URLs from one attempt never join
            // the next.
            objectKeyList.clear()
        })
    }

    override fun onImagePick(uri: Uri?) {
        uri ?: return
        // The URI string doubles as the entry's key, and the upload filter matches picks against
        // it.
        adapter.addData(FeedbackAttachment(false, uri.toString()))
        // Each pick is added to the earlier ones, so every image the grid shows is uploaded.
        picUriList = picUriList.orEmpty() + uri
    }
}
