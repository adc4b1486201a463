/*
 * Binds a fixed list of tabs into rows and tracks one selected position, where -1 means none.
 * updateSelection stores the position and rebinds every row, so the mark moves from the old row to
 * the new one. resetSelection clears the mark by passing -1, which no row matches.
 */
package voiceapp.animeface.control.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import voiceapp.animeface.databinding.ListItemTabFilterBinding
import voiceapp.animeface.model.Filter
import voiceapp.animeface.model.Tab

/**
 * The filter tabs. A clicked filter gets the selection mark; every click goes to onTabClick with
 * its position.
 */
class FiltersAdapter(
    private val tabs: List<Tab>,
    private val onTabClick: (Tab, Int) -> Unit,
) : RecyclerView.Adapter<FiltersAdapter.ViewHolder>(), TabsAdapter {

    private var selectedPosition = -1

    class ViewHolder(val binding: ListItemTabFilterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListItemTabFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = tabs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tab = tabs[position]
        holder.binding.selectedMarkView.visibility =
            if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
        // Applies the new tab at once, so a recycled row does not show the previous tab for a
        // frame.
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            // Read at click time, since the row may have moved after it was bound.
            val clickPos = holder.bindingAdapterPosition
            val clickedTab = tabs[clickPos]
            if (clickedTab is Filter) updateSelection(clickPos)
            onTabClick(clickedTab, clickPos)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun resetSelection() = updateSelection(-1)
}
