/*
 * Shows a loading overlay inside any ComponentActivity's content view and swallows back presses
 * while it is visible. The helper registers itself as a lifecycle observer when built, so the
 * overlay and the back callback are removed when the activity is destroyed. showLoading adds one
 * overlay, and later calls only change its message. dismissLoading removes the overlay and the
 * callback together and is harmless when nothing is shown.
 */
package app.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.res.LayoutIds
import app.res.ViewIds

class ProgressDialogHelper(private val activity: ComponentActivity) : DefaultLifecycleObserver {

    private var loadingView: View? = null
    private var backCallback: OnBackPressedCallback? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * These overrides only call the defaults; onDestroy is the only lifecycle event that acts.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismissLoading()
    }

    fun showLoading(message: String?) {
        if (loadingView != null) {
            updateMessage(message)
            return
        }

        // Throws when the activity has no view with the content id.
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val view = LayoutInflater.from(activity)
            .inflate(LayoutIds.dialog_loading_progress, rootView, false)
        view.isClickable = true
        view.isFocusable = true

        bindMessage(view, message)
        rootView.addView(view)
        loadingView = view

        // An enabled no-op callback swallows back presses while the overlay is shown
        backCallback = activity.onBackPressedDispatcher.addCallback {
        }
    }

    fun updateMessage(message: String?) {
        loadingView?.let { bindMessage(it, message) }
    }

    fun dismissLoading() {
        // The ViewGroup check skips removal when the overlay was never shown or is already
        // detached, so repeated dismissals do no harm.
        loadingView?.parent.let {
            if (it is ViewGroup) {
                it.removeView(loadingView)
            }
        }
        loadingView = null

        // Removing the callback lets back presses reach the activity again.
        backCallback?.remove()
        backCallback = null
    }

    private fun bindMessage(view: View, message: String?) {
        val tvMsg = view.findViewById<TextView>(ViewIds.loadingStr)
        tvMsg?.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvMsg?.text = message ?: ""
    }
}
