/*
 * A base fragment that inflates a layout chosen by the subclass and wires an optional back button.
 * On lazy initialisation it runs the hooks initialize, bindEvent and doExtra in that order, and
 * skips the later two if the host activity is finishing or destroyed. Helpers write a title or
 * button image into whichever app-bar views the layout holds. Progress-dialog calls are forwarded
 * to a CommonActivity host. Photo picking shows a permission guide first, then the system picker,
 * and the first result reaches onImagePick.
 */
package com.zenvolix.xintai.common

import android.Manifest.permission
import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.showPermissionGuide
import com.google.android.material.appbar.MaterialToolbar
import com.jstudio.jkit.visible
import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.SupportFragment

abstract class CommonFragment : SupportFragment(), Toolbar.OnMenuItemClickListener,
    DialogInterface.OnDismissListener {
    @LayoutRes
    protected abstract fun setViewLayout(): Int

    // Only the first picked image is passed on
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        onImagePick(uris.getOrNull(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back button is optional: layouts without R.id.backPress get no handler, and a click
        // goes through the activity's support back handling.
        view.findViewById<ImageView>(R.id.backPress)?.setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A layout id of 0 means the subclass supplies no layout, so SupportFragment's own
        // onCreateView result is used instead.
        val layout = setViewLayout()
        return (if (layout != 0) inflater.inflate(layout, container, false) else null)
            ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initialize()
        if (!supportActivity.isFinishing && !supportActivity.isDestroyed) {
            bindEvent()
            // The check is repeated because bindEvent may finish the activity, and in that case
            // doExtra does not run.
            if (!supportActivity.isFinishing && !supportActivity.isDestroyed) {
                doExtra()
            }
        }
    }

    protected open fun initialize() {}

    protected open fun bindEvent() {}

    protected open fun doExtra() {}

    override fun onDismiss(dialog: DialogInterface?) {}

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return false
    }

    protected fun setAppBarTitle(@StringRes strId: Int) {
        // view!! throws if called before the view exists or after it is destroyed. Both toolbar
        // styles are tried, and a missing one is ignored.
        view!!.findViewById<MaterialToolbar>(R.id.toolbar)?.setTitle(strId)
        view!!.findViewById<TextView>(R.id.appBarTitle)?.setText(strId)
    }

    protected fun setAppBarTitle(string: String) {
        view!!.findViewById<MaterialToolbar>(R.id.toolbar)?.title = string
        view!!.findViewById<TextView>(R.id.appBarTitle)?.text = string
    }

    protected fun setAppBarOptionButton(@DrawableRes imgResId: Int) {
        // The normal and collapsed right-hand buttons both get the same image, so either app-bar
        // style shows it.
        view!!.findViewById<ImageView>(R.id.appBarRightButton)?.run {
            visible()
            setImageResource(imgResId)
        }
        view!!.findViewById<ImageView>(R.id.collapseAppBarRightButton)?.run {
            visible()
            setImageResource(imgResId)
        }
    }

    /**
     * Without the JvmName the property getter would share a JVM name and signature with
     * getSupportActivity() below.
     */
    @get:JvmName("supportActivityOf")
    val supportActivity: SupportActivity get() = _mActivity

    fun getSupportActivity(): SupportActivity = _mActivity

    /**
     * The ViewModel is created on first access from the activity's store, so all fragments of that
     * activity share one instance. With no factory given, the fragment's default factory is used.
     */
    inline fun <reified VM : ViewModel> Fragment.activityScopeViewModels(
        noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
    ): Lazy<VM> {
        val factoryPromise =
            factoryProducer ?: { defaultViewModelProviderFactory }

        return ViewModelLazy(VM::class, { requireActivity().viewModelStore }, factoryPromise)
    }

    /**
     * The owner defaults to the receiver fragment, giving one instance per fragment. Passing
     * another owner shares that owner's instance.
     */
    inline fun <reified VM : ViewModel> Fragment.fragmentScopeViewModels(
        noinline ownerProducer: () -> ViewModelStoreOwner = { this },
        noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
    ): Lazy<VM> {
        val factoryProducer = factoryProducer ?: { defaultViewModelProviderFactory }
        return ViewModelLazy(VM::class, { ownerProducer().viewModelStore }, factoryProducer)
    }

    open fun onImagePick(uri: Uri?) {}

    /**
     * onBeforeCancel and onDenied are handed to showPermissionGuide unchanged.
     */
    fun selectPhoto(onBeforeCancel: () -> Unit = {}, onDenied: ((Boolean, Boolean) -> Unit)? = null) {
        showPermissionGuide(
            R.string.camera_storage_hint,
            arrayListOf<String>().apply {
                // Android 13 (API 33) and above ask for READ_MEDIA_IMAGES, and older versions ask
                // for READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    add(permission.READ_MEDIA_IMAGES)
                } else {
                    add(permission.READ_EXTERNAL_STORAGE)
                }
            },
            {
                // This runs only as the success callback of the permission guide. The picker is
                // limited to images.
                pickMedia.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            },
            onBeforeCancel,
            onDenied
        )
    }

    /**
     * This and the other progress-dialog helpers do nothing and return null when the host activity
     * is not a CommonActivity.
     */
    open fun showProgressDialog(
        message: String,
        cancelable: Boolean = false
    ) = (activity as? CommonActivity)?.showProgressDialog(message, cancelable)

    open fun showProgressDialog(
        @StringRes stringId: Int,
        cancelable: Boolean = false
    ) = (activity as? CommonActivity)?.showProgressDialog(stringId, cancelable)

    open fun setProgressDialogText(
        content: String
    ) = (activity as? CommonActivity)?.setProgressDialogText(content)

    open fun dismissProgressDialog() = (activity as? CommonActivity)?.dismissProgressDialog()
}
