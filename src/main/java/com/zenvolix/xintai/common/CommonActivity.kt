/*
 * Base screen that runs a fixed setup sequence in onCreate and offers shared app bar, window
 * colour, progress dialog and photo picking helpers. Subclasses supply a layout id and override
 * the empty hooks, which onCreate calls in a set order after the content view exists. A single
 * lazily built loading dialog is reused by the show, update and dismiss methods. Photo picking
 * goes through a permission guide and then a picker registered when the activity is constructed,
 * and the result arrives in onImagePick.
 */
package com.zenvolix.xintai.common

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.LanguageKit
import com.zenvolix.xintai.tools.showPermissionGuide
import com.google.android.material.appbar.MaterialToolbar
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.then

import me.yokeyword.fragmentation.SupportActivity

abstract class CommonActivity : SupportActivity(), Toolbar.OnMenuItemClickListener, DialogInterface.OnDismissListener {

    /**
     * When true, any touch down on the view that UIKit reports as touched while it holds focus
     * hides the soft keyboard.
     */
    var autoHideKeyboard: Boolean = true

    abstract fun setViewLayout(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LanguageKit.updateLanguageSetting(this)
        handleSavedInstanceState(savedInstanceState)
        // A layout id of 0 skips setContentView, so a subclass can build its views itself.
        setViewLayout().takeIf { it != 0 }?.run { setContentView(this) }
        // Must run after setContentView, because it looks up views that only exist once the layout
        // is set.
        bindAppBarBack()
        initialize()
        bindEvent()
        doExtra()
    }

    protected fun bindAppBarBack() {
        // Either id may be absent from a layout; the safe calls make a missing button a no-op.
        findViewById<ImageView>(R.id.appBarIconButton)?.setOnClickListener { onBackPressedSupport() }
        findViewById<ImageView>(R.id.appBarLeftButton)?.setOnClickListener { onBackPressedSupport() }
    }

    fun setAppBarTitle(@StringRes strId: Int) {
        findViewById<MaterialToolbar>(R.id.toolbar)?.setTitle(strId)
        findViewById<TextView>(R.id.appBarTitle)?.setText(strId)
    }

    fun setAppBarTitle(string: String) {
        findViewById<MaterialToolbar>(R.id.toolbar)?.title = string
        findViewById<TextView>(R.id.appBarTitle)?.text = string
    }

    protected fun setAppBarOptionButton(@DrawableRes imgResId: Int) {
        findViewById<ImageView>(R.id.appBarRightButton)?.run {
            UIKit.visible(this)
            setImageResource(imgResId)
        }
        findViewById<ImageView>(R.id.collapseAppBarRightButton)?.run {
            UIKit.visible(this)
            setImageResource(imgResId)
        }
    }

    fun setStatusBarColor(@AttrRes attrId: Int) {
        window.statusBarColor = ResKit.forAttrColor(this, attrId)
    }

    protected fun setBackgroundColor(@AttrRes attrId: Int) {
        window.decorView.setBackgroundColor(ResKit.forAttrColor(this, attrId))
    }

    /**
     * Lazily gets or creates the ViewModel in the activity's own viewModelStore, falling back to
     * the activity's default factory when none is given.
     */
    inline fun <reified VM : ViewModel> ComponentActivity.activityScopeViewModels(
        noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
    ): Lazy<VM> {
        val factoryPromise = factoryProducer ?: {
            defaultViewModelProviderFactory
        }
        return ViewModelLazy(VM::class, { viewModelStore }, factoryPromise)
    }

    protected open fun handleSavedInstanceState(savedInstanceState: Bundle?) {}

    protected open fun initialize() {}

    protected open fun bindEvent() {}

    protected open fun doExtra() {}

    override fun onMenuItemClick(item: MenuItem?): Boolean = false

    /**
     * Built on first use by any progress method, so even a dismiss can create it; the activity is
     * its dismiss listener.
     */
    private val progressDialog: Dialog by lazy {
        View.inflate(this, R.layout.dialog_loading_progress, null).let {
            Dialog(this, R.style.LoadingDialogTheme).apply {
                this.setContentView(it)
                this.setCanceledOnTouchOutside(true)
                this.setOnDismissListener(this@CommonActivity)
                val params = this.window?.attributes
                params?.gravity = Gravity.CENTER
                this.window?.attributes = params
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
    }

    /**
     * Exceptions other than IllegalStateException propagate to the caller.
     */
    open fun dismissProgressDialog() = try {
        progressDialog.isShowing.then(progressDialog.dismiss())
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }

    open fun showProgressDialog(@StringRes stringId: Int, cancelable: Boolean = false) {
        // A string id of 0 shows nothing.
        if (stringId != 0) showProgressDialog(ResKit.strRes(this, stringId), cancelable)
    }

    open fun setProgressDialogText(content: String) {
        // Posts to the UI thread, so it may be called from a background thread.
        runOnUiThread {
            progressDialog.findViewById<TextView>(R.id.progressText)?.text = content
        }
    }

    open fun showProgressDialog(message: String, cancelable: Boolean = false) {
        try {
            progressDialog.setCancelable(cancelable)
            progressDialog.show()
            // The message is applied on every show, so one dialog serves several calls with
            // different text.
            progressDialog.findViewById<TextView>(R.id.progressText)?.text = message
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun onImagePick(uri: Uri?) {}


    /**
     * Picks READ_MEDIA_IMAGES on Android 13 and later, otherwise READ_EXTERNAL_STORAGE; only the
     * granted path launches the picker, and the picked image reaches onImagePick.
     */
    fun selectPhoto(onBeforeCancel: () -> Unit = {}, onDenied: ((Boolean, Boolean) -> Unit)? = null) {
        showPermissionGuide(
            R.string.camera_storage_hint,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayListOf(Manifest.permission.READ_MEDIA_IMAGES) else arrayListOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), { pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }, onBeforeCancel, onDenied)
    }

    /**
     * Registered in a property initializer so the launcher exists before the activity starts, as
     * the result API requires.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        // Callback is invoked after the user selects one uri or cancels the selection UI
        onImagePick(uris.getOrNull(0))
    }


    override fun dispatchTouchEvent(mv: MotionEvent?): Boolean {
        return if (mv == null) super.dispatchTouchEvent(mv)
        else if (autoHideKeyboard && mv.action == MotionEvent.ACTION_DOWN) {
            if (UIKit.isViewBeingTouched(currentFocus, mv)) {
                UIKit.hideKeyboard(this)
            }
            super.dispatchTouchEvent(mv)
        } else super.dispatchTouchEvent(mv)
    }
}
