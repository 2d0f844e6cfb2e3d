/*
 * Shows the names of candidate videos from a search. When a row is tapped, it passes that video's
 * name to the callback, leaving the caller to decide what to do with the chosen text.
 */
package io.video.app.ui.screen.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.data.model.Video
import io.video.app.databinding.ItemSearchCandidateBinding

class ItemSearchCandidateAdapter(
    private var callback: (str: String) -> Unit
) : BaseQuickAdapter<Video, ItemSearchCandidateAdapter.VH>() {
    class VH(parent: ViewGroup, val binding: ItemSearchCandidateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(
            parent: ViewGroup
        ) : this(parent, ItemSearchCandidateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: Video?) {
        holder.binding.text.text = item!!.name
        // Each bind replaces the click listener, so a recycled row always reports the video it
        // currently shows.
        holder.itemView.setOnClickListener {
            callback.invoke(item.name!!)
        }
    }
}
