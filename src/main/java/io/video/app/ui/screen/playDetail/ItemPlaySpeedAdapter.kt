/*
 * Lists playback speed values as labels and highlights the chosen one in the theme primary color,
 * the rest in white. Clicking a row passes its Float to the callback, then moves the highlight by
 * rebinding both rows. setCurrentIndex lets the caller select a row, for example to match the
 * player's current speed.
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

class ItemPlaySpeedAdapter(callback: (Float) -> Unit) :
    BaseQuickAdapter<Float, ItemPlaySpeedAdapter.VH>() {
    /**
     * Holds the highlighted row position; it starts at 0, the first speed in the list.
     */
    private var currentIndex = 0
    private var callback: (Float) -> Unit = callback

    class VH(
        parent: ViewGroup,
        val binding: ItemPlaySpeedBinding = ItemPlaySpeedBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: Float?) {
        holder.binding.apply {
            // Appends "X" to the Float's string form, so 1.5f shows "1.5X" and 1f shows "1.0X".
            text.text = "${item!!}X"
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
                // The speed value itself is passed back, not its row position.
                callback.invoke(item)
                val currentIndexTemp = currentIndex
                // The position is read when clicked, so it stays right if the list changed after
                // binding.
                currentIndex = holder.bindingAdapterPosition
                notifyItemChanged(currentIndexTemp)
                notifyItemChanged(currentIndex)
            }
        }
    }

    /**
     * Rebinds the old row so it loses its highlight; the new row updates the next time it is
     * bound.
     */
    fun setCurrentIndex(newCurrentIndex: Int) {
        val currentIndexTmp = currentIndex
        currentIndex = newCurrentIndex
        notifyItemChanged(currentIndexTmp)
    }

}
