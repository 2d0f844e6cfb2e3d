/*
 * Shows a list of invite options, each row a text label and an icon loaded by Glide from one map
 * in the list, and reports a tapped row's adapter position to the callback.
 */
package io.video.app.ui.screen.mainActivity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.video.app.databinding.ItemInvitedWayBinding

class ItemInvitedWayAdapter(
    private var itemList: List<Map<String, Any>>,
    private val callback: (Int) -> Unit
) :
    RecyclerView.Adapter<ItemInvitedWayAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            ItemInvitedWayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = itemList[position]
        // A missing "text" key gives null, which leaves the label empty rather than failing.
        holder.text.text = item["text"]?.toString()
        Glide.with(holder.itemView.context).load(item["icon"]).into(holder.icon)
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not captured at bind time, so it stays
            // correct after rows move; it is NO_POSITION (-1) while a row is being removed.
            callback(holder.bindingAdapterPosition)
        }
    }



    class ItemViewHolder(itemBinding: ItemInvitedWayBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val icon: ImageView = itemBinding.invitedIcon
        val text: TextView = itemBinding.invitedText
    }
}
