/*
 * Shows a fixed list of Search suggestions in a RecyclerView. onCreateViewHolder inflates a row
 * binding, ItemViewHolder keeps that row's title, label and icon views, and onBindViewHolder fills
 * those views and reports taps through callback.
 */
package io.video.app.ui.screen.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.video.app.R
import io.video.app.data.model.Search
import io.video.app.databinding.ItemSearchRecommendBinding

/**
 * itemList is read by position and never changed here, so its size is the item count.
 */
class ItemSearchRecommendAdapter(
    private val itemList: List<Search>,
    private val callback: ((v: String) -> Unit)
) :
    RecyclerView.Adapter<ItemSearchRecommendAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemSearchRecommendAdapter.ItemViewHolder {
        val itemBinding = ItemSearchRecommendBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ItemSearchRecommendAdapter.ItemViewHolder, position: Int) {
        val data = itemList[position]
        holder.title.text = data.title
        holder.label.text = data.label

        // isHot takes precedence, so a row with both flags set to 1 shows the hot icon; a row with
        // neither flag set gets no image set here.
        if (data.isHot == 1) {
            holder.icon.setImageResource(R.drawable.icon_search_hot)
        } else if (data.isRecommend == 1) {
            holder.icon.setImageResource(R.drawable.icon_search_recommend)
        }

        // A tap passes the row's title, not its position, to callback.
        holder.itemView.setOnClickListener {
            callback.invoke(data.title!!)
        }

    }

    class ItemViewHolder(itemBinding: ItemSearchRecommendBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val title = itemBinding.title
        val label = itemBinding.label
        val icon = itemBinding.icon
    }
}
