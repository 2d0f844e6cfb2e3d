/*
 * Lists UPnP devices by their friendly name and highlights the chosen device in the theme primary
 * color, the others in white. At first no row is selected, because the selection starts at -1. A
 * click passes the Device to the callback and rebinds the old and new rows. setCurrentIndex lets
 * the caller set or clear the selection.
 */
package io.video.app.ui.screen.playDetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter

import io.video.app.R
import io.video.app.databinding.ItemTvBinding
import io.video.app.extensions.tv.cybergarage.upnp.Device
import io.video.app.utils.Util

class ItemTvAdapter(callback: (Device) -> Unit) :
    BaseQuickAdapter<Device, ItemTvAdapter.VH>() {
    private var callback: (Device) -> Unit = callback
    /**
     * -1 matches no position, so no device shows as selected until a click or setCurrentIndex.
     */
    private var currentIndex = -1

    class VH(
        parent: ViewGroup,
        val binding: ItemTvBinding = ItemTvBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = VH(parent)
    override fun onBindViewHolder(holder: VH, position: Int, item: Device?) {
        holder.binding.apply {
            // The !! throws if a null device is in the list.
            text.text = item!!.friendlyName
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
                // The callback runs before the selection changes, so it sees the old currentIndex
                // state.
                callback.invoke(item)
                val preIndex = currentIndex
                // The adapter position is read at click time; the bound position may be out of
                // date by then.
                currentIndex = holder.bindingAdapterPosition
                notifyItemChanged(preIndex)
                notifyItemChanged(currentIndex)
            }
        }
    }

    /**
     * Passing -1 clears the selection; only the previous row is rebound here.
     */
    fun setCurrentIndex(newCurrentIndex: Int) {
        val preCurrentIndex = currentIndex
        currentIndex = newCurrentIndex
        notifyItemChanged(preCurrentIndex)
    }

}
