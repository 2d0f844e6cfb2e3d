/*
 * Draws each theme entry as a color swatch with its name and marks the entry at currentIndex with
 * a highlighted frame and an icon. A tap moves currentIndex to the tapped row, reports it through
 * callback and redraws only the old and new rows. setCurrentIndex sets the index from outside and
 * redraws every row.
 */
package io.video.app.ui.screen.dressed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.video.app.R
import io.video.app.databinding.ItemDressedBinding

class ItemDressedAdapter(
    private var itemList: List<Map<String, Any>>,
    private var callback: (index: Int) -> Unit
) :
    RecyclerView.Adapter<ItemDressedAdapter.ItemViewHolder>() {
    /**
     * The row to highlight; any value outside 0 until itemList.size leaves no row highlighted.
     */
    private var currentIndex = 0

    class ItemViewHolder(itemBinding: ItemDressedBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val dressedBox: FrameLayout = itemBinding.dressedBox
        val dressedBlock: ImageFilterView = itemBinding.dressedBlock
        val dressedIcon: ImageView = itemBinding.dressedIcon
        val dressedText: TextView = itemBinding.dressedText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemDressedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = itemList[position]

        holder.dressedText.text = item["name"] as String
        // White gets the dressed_white_bg drawable; every other entry is painted with its color
        // resource.
        if (item["color"] == R.color.white) {
            holder.dressedBlock.background = ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.dressed_white_bg
            )
        } else {
            val color = ContextCompat.getColor(
                holder.itemView.context,
                item["color"] as Int
            )
            holder.dressedBlock.setBackgroundColor(color)
        }
        // Both branches set the background and the icon because holders are reused across
        // positions.
        if (currentIndex == position) {
            holder.dressedBox.background = ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.dressed_active_bg
            )
            holder.dressedIcon.visibility = View.VISIBLE
        } else {
            holder.dressedBox.background = null
            holder.dressedIcon.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            val oldIndex = currentIndex
            // Taken at click time so it matches the row's current position.
            currentIndex = holder.bindingAdapterPosition
            callback.invoke(currentIndex)
            // Tapping the row that is already chosen notifies the same position twice and still
            // invokes callback.
            notifyItemChanged(oldIndex)
            notifyItemChanged(currentIndex)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCurrentIndex(index: Int) {
        currentIndex = index
        this.notifyDataSetChanged()
    }
}
