/*
 * Lists playlist tag strings; in edit mode the last row acts as an add button and every other row
 * shows a clear icon. Tapping the last row opens an input dialog, and the text entered there goes
 * to addTag. Tapping a clear icon hands that row's current position to deleteTag. The adapter
 * never changes its list itself, so both callbacks leave updating the list to the caller.
 */
package io.video.app.ui.screen.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.databinding.ItemPlaylistTagBinding
import io.video.app.ui.component.Dialog

class ItemPlaylistTagAdapter(
    private val isEdit: Boolean,
    private var addTag: (v: String) -> Unit,
    private var deleteTag: (pos: Int) -> Unit
) : BaseQuickAdapter<String, ItemPlaylistTagAdapter.VH>() {
    class VH(parent: ViewGroup, val binding: ItemPlaylistTagBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(
            parent: ViewGroup
        ) : this(parent, ItemPlaylistTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        holder.binding.apply {
            text.text = item
            if (isEdit) {
                // For example, with four items, positions 0 to 2 show the clear icon and position
                // 3 shows the add icon.
                addIcon.visibility = if (position != itemCount - 1) View.GONE else View.VISIBLE
                clearIcon.visibility = if (position != itemCount - 1) View.VISIBLE else View.GONE
            }
            // Only the first five tags are shown
            holder.itemView.visibility = if (position >= 5) View.GONE else View.VISIBLE
        }
        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is read when the click happens rather than using the bound
            // position, so it stays correct after items shift.
            if (holder.bindingAdapterPosition == itemCount - 1) {
                Dialog.alertDialog(
                    holder.itemView.context,
                    "提示",
                    "最多添加6个字符",
                    null,
                    null, true, "添加标签", 6,
                ) { v ->
                    addTag(v)
                }
            }
        }
        holder.binding.clearIcon.setOnClickListener {
            deleteTag(holder.bindingAdapterPosition)
        }
    }
}
