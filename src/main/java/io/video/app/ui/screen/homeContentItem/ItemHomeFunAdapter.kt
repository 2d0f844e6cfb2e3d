/*
 * Shows shortcut entries, each described by a map with text, icon and navigateId keys, and
 * navigates to the stored destination on tap.
 */
package io.video.app.ui.screen.homeContentItem

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.video.app.databinding.ItemHomeFunBinding
import io.video.app.utils.NavigateUtils

class ItemHomeFunAdapter(private var itemList: List<Map<String, Any>>) : RecyclerView.Adapter<ItemHomeFunAdapter.ItemViewHolder>() {
    class ItemViewHolder(itemBinding: ItemHomeFunBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val icon: ImageView = itemBinding.funIcon
        val text: TextView = itemBinding.funText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemHomeFunBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = itemList[position]
        // A missing text key leaves the label null and therefore empty.
        holder.text.text = item["text"]?.toString()
        // icon and navigateId must hold Int resource ids; any other value or a missing key makes
        // the cast throw.
        holder.icon.setImageResource(item["icon"] as Int)

        // The map is captured on each bind, so the listener navigates with the item bound at that
        // moment.
        holder.itemView.setOnClickListener { NavigateUtils.navigateTo(item["navigateId"] as Int, null, it) }
    }
}
