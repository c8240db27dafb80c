package touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.mutable
import java.util.Collections

/**
 * Drag to reorder a list set up with a BindingAdapter: a row dragged over its neighbour swaps
 * places with it in the adapter's models, so the models keep the order shown. Swiping does
 * nothing; the subclass gives the movement flags.
 */
abstract class ItemTouchCallback : ItemTouchHelper.Callback() {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        Collections.swap(recyclerView.mutable, from, to)
        recyclerView.bindingAdapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
