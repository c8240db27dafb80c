/*
 * Container fragment whose back press pops its own child stack while more than one child remains,
 * and otherwise passes the back press to the activity.
 */
package com.zenvolix.xintai.common

import android.os.Bundle

import com.zenvolix.xintai.R

class EmptyRootFragment : CommonFragment(){
    var contentClassName: String? = null
    var extraParams: Bundle? = null

    override fun initialize() {

    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_empty_root
    }

    override fun onBackPressedSupport(): Boolean {
        if (childFragmentManager.backStackEntryCount > 1){
            popChild()
        }else{
            supportActivity.onBackPressedSupport()
        }
        // Both branches handle the press, so it is always reported as consumed.
        return true
    }
}
