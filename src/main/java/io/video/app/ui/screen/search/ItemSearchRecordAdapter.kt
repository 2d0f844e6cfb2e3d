/*
 * Lists search-record strings and switches between two modes via setOpenClear. In normal mode a
 * tap on a row reports its position to callback. In clear mode that row tap is removed and only
 * the clear icon reports the position, so the caller reads the same index differently by mode.
 */
package io.video.app.ui.screen.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.databinding.ItemSearchRecordBinding
import androidx.recyclerview.widget.RecyclerView

class ItemSearchRecordAdapter(
    private val callback: (Int) -> Unit
) : BaseQuickAdapter<String, ItemSearchRecordAdapter.VH>() {

    /**
     * Shared by all rows and read on every bind.
     */
    private var openClear = false

    class VH(
        parent: ViewGroup,
        val binding: ItemSearchRecordBinding = ItemSearchRecordBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: String?
    ) {
        holder.binding.apply {
            text.text = item
            clearIcon.visibility = if (openClear) View.VISIBLE else View.GONE
            if (openClear) {
                // Holders are reused, so a listener left over from a normal-mode bind would
                // otherwise still fire.
                holder.itemView.setOnClickListener(null)
                holder.binding.clearIcon.setOnClickListener {
                    callback.invoke(holder.bindingAdapterPosition)
                }
            } else {
                holder.itemView.setOnClickListener {
                    callback.invoke(holder.bindingAdapterPosition)
                }
            }
        }
    }

    fun setOpenClear(isOpen: Boolean) {
        openClear = isOpen
        // Every row must rebind to show or hide its clear icon.
        notifyDataSetChanged()
    }
}
