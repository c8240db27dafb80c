/*
 * Hosts RelativeFragment as the root fragment of a container activity. Its companion also offers a
 * fixed list of localized relation names. BindRelativeFragment opens this activity after a
 * successful bind.
 */
package com.zenvolix.xintai.module.relative

import android.content.Context
import android.content.Intent
import app.res.StringResIds
import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.ResourceUtils

class RelativeHomeActivity : CommonActivity<ActivityContainerBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RelativeHomeActivity::class.java))
        }

        /**
         * There are fifteen names, kept in this order. They are resolved from resources once, when
         * the companion is first initialized, so later resource or locale changes won't show up in
         * the list.
         */
        private val RELATIONS = listOf(
            ResourceUtils.getString(StringResIds.grandfather),
            ResourceUtils.getString(StringResIds.grandmother),
            ResourceUtils.getString(StringResIds.father),
            ResourceUtils.getString(StringResIds.mother),
            ResourceUtils.getString(StringResIds.grandpa),
            ResourceUtils.getString(StringResIds.grandma),
            ResourceUtils.getString(StringResIds.son),
            ResourceUtils.getString(StringResIds.daughter),
            ResourceUtils.getString(StringResIds.uncle_a),
            ResourceUtils.getString(StringResIds.aunt_a),
            ResourceUtils.getString(StringResIds.aunt_b),
            ResourceUtils.getString(StringResIds.antie),
            ResourceUtils.getString(StringResIds.uncle_b),
            ResourceUtils.getString(StringResIds.father_in_law),
            ResourceUtils.getString(StringResIds.mother_in_law),
        )

        /**
         * Exposes the same list instance through the read-only List type.
         */
        val relations: List<String>
            get() = RELATIONS
    }

    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(layoutInflater)
    }

    override fun initContent() {
        ActivityNavigator.loadRootFragment(this, RelativeFragment::class.java)
    }

}
