/*
 * Binds a list of icon and text maps to clickable rows and reports each click as a list position
 * through callback. Each map needs a "text" entry, shown with toString, and an "icon" entry
 * holding an Int drawable resource. When background is true, every icon gets equal padding and the
 * me_icon_bg drawable behind it.
 */
package io.video.app.ui.screen.me

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.video.app.R
import io.video.app.databinding.ItemMeFunBinding
import io.video.app.utils.Util

class ItemMeFunAdapter(
    private var background: Boolean,
    private var itemList: List<Map<String, Any?>>,
    private var callback: (Int) -> Unit
) : RecyclerView.Adapter<ItemMeFunAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemBinding = ItemMeFunBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(itemBinding)
    }

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = itemList[position]
        // A missing "text" entry gives null, which leaves the label empty.
        holder.text.text = item["text"]?.toString()
        // background is set once per adapter, so every row is styled the same and recycled holders
        // need no reset.
        if (background) {
            val dpValue = Util.dpToPx(8, holder.itemView.context)
            holder.icon.setPadding(
                dpValue,
                dpValue,
                dpValue,
                dpValue
            )
            holder.icon.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.me_icon_bg)
        }
        // This cast throws if "icon" is missing or is not an Int.
        holder.icon.setImageResource(item["icon"] as Int)
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the row is bound, so it tracks
            // later moves; it can be RecyclerView.NO_POSITION after the item is removed.
            callback(holder.bindingAdapterPosition)
        }
    }

    class ItemViewHolder(itemBinding: ItemMeFunBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val icon = itemBinding.funIcon
        val text = itemBinding.funText
    }
}
