/*
 * Lists named size options and highlights the selected one in the theme primary color, the others
 * in white. Each item is a map: "name" is shown and "value" is passed to the callback on click.
 * The click handler stores the selected row and rebinds the old and new rows. setCurrentIndex lets
 * the caller set the selection from outside.
 */
package io.video.app.ui.screen.playDetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter

import io.video.app.R
import io.video.app.databinding.ItemPlaySpeedBinding
import io.video.app.utils.Util

class ItemPlaySizeAdapter(callback: (Int) -> Unit) :
    BaseQuickAdapter<Map<String, Any>, ItemPlaySizeAdapter.VH>() {
    /**
     * Holds the selected row; row 0 is highlighted before any click.
     */
    private var currentIndex = 0
    private var callback: (Int) -> Unit = callback

    class VH(
        parent: ViewGroup,
        val binding: ItemPlaySpeedBinding = ItemPlaySpeedBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = VH(parent)
    override fun onBindViewHolder(holder: VH, position: Int, item: Map<String, Any>?) {
        holder.binding.apply {
            // The cast throws if "name" is missing or not a String; !! throws on a null item.
            text.text = item!!["name"] as String
            if (currentIndex == position) {
                text.setTextColor(
                    Util.getColorFromThemeAttr(
                        holder.itemView.context,
                        R.attr.myColorPrimary
                    )
                )
            } else {
                text.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    )
                )
            }
            holder.itemView.setOnClickListener {
                // The callback receives the stored Int, not the row, and runs before the selection
                // moves; a missing or non-Int "value" throws.
                callback.invoke(item["value"] as Int)
                val preIndex = currentIndex
                // The live position is used because rows may have moved since binding.
                currentIndex = holder.bindingAdapterPosition
                notifyItemChanged(preIndex)
                notifyItemChanged(currentIndex)
            }
        }
    }

    /**
     * Rebinds only the previously selected row; the new row shows its highlight once it is next
     * bound.
     */
    fun setCurrentIndex(newCurrentIndex: Int) {
        val preCurrentIndex = currentIndex
        currentIndex = newCurrentIndex
        notifyItemChanged(preCurrentIndex)
    }

}
