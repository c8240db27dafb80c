// Stand-in for Fragmentation (me.yokeyword): the fragment contract the screens call.
package me.yokeyword.fragmentation

import android.os.Bundle

interface ISupportFragment {
    fun onLazyInitView(savedInstanceState: Bundle?)
    fun onSupportVisible()
    fun onSupportInvisible()
    fun onBackPressedSupport(): Boolean
    fun setFragmentResult(resultCode: Int, bundle: Bundle?)
    fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?)

    companion object {
        const val RESULT_CANCELED = 0
        const val RESULT_OK = -1
        const val STANDARD = 0
        const val SINGLETOP = 1
        const val SINGLETASK = 2
    }
}
