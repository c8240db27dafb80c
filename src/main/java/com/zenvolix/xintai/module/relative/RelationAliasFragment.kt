/*
 * Lets the user pick or type a name for a relation. The edit field starts with the alias from the
 * fragment arguments, and the list shows the presets in RelativeHomeActivity.relations. Tapping a
 * preset copies it into the field. Commit returns the field's text as a fragment result under
 * "requestRelation", key "arg1", and then goes back.
 */
package com.zenvolix.xintai.module.relative

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds
import com.zenvolix.xintai.databinding.ItemRvRelationshipBinding
import app.ui.binding.RelativeLabelSelectBinding
import com.drake.brv.utils.setup
import app.support.BaseBindingFragment

class RelationAliasFragment : BaseBindingFragment<RelativeLabelSelectBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RelativeLabelSelectBinding {
        return RelativeLabelSelectBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        setTitle(StringResIds.set_relation_alias)

        // Reading alias here loads it from the arguments for the first time; if "arg1" is missing,
        // the field starts empty.
        binding.relationShipEditText.setText(alias)
        binding.aliasList.setup {
            addType<String>(LayoutIds.item_rv_relationship)

            onBind {
                with(getBinding<ItemRvRelationshipBinding>()) {
                    relationCalling.setText(getModel<CharSequence>())
                }
            }

            // A tapped preset replaces the field's text instead of adding to it, and the user can
            // still edit it before committing.
            onClick(ViewIds.relationCalling) {
                val relation: String = getModel()
                binding.relationShipEditText.setText(relation)
            }
        }.models = RelativeHomeActivity.relations
    }

    // Initial alias passed in through the fragment arguments
    val alias: String? by lazy { arguments?.getString("arg1") }

    override fun initListeners() {
        binding.commit.setOnClickListener {
            val shipName = binding.relationShipEditText.text.toString()
            // The result is set before going back, so whoever listens on "requestRelation"
            // receives the text under "arg1", even when it is an empty string.
            setFragmentResult("requestRelation", bundleOf("arg1" to shipName))
            backDispatcher.onBackPressed()
        }
    }
}
