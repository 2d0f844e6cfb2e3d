/*
 * Binds each Video to a three-column card with its cover image, score plus the "分" suffix, name
 * and a combined label, and opens the skits detail screen when the card is tapped. The view holder
 * inflates its own binding, so onCreateViewHolder only passes along the parent.
 */
package io.video.app.ui.screen.skitsDetailRecommend

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.R
import io.video.app.data.model.Video
import io.video.app.databinding.ItemSkitsVideoColumn3Binding
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util

class ItemSkitsVideoColumn3Adapter : BaseQuickAdapter<Video, ItemSkitsVideoColumn3Adapter.VH>() {

    /**
     * Inflated with attachToRoot false because RecyclerView adds the item view to the list itself.
     */
    class VH(parent: ViewGroup, val binding: ItemSkitsVideoColumn3Binding = ItemSkitsVideoColumn3Binding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: Video?) {
        // Throws if the item is null, and lets the rest of the method use item as non-null.
        item!!
        with(holder.binding) {
            Util.getImage(item.pic, this.videoPic, holder.itemView.context)
            videoScore.text = item.score + "分"
            videoName.text = item.name
            // Type name without the "短剧" suffix, plus remarks or the episode count, skipping blank parts
            videoLabel.text = listOf(
                item.typeName?.replace("短剧", ""),
                item.remarks ?: ("共" + item.playUrlObj[0].list.size + "集"),
            ).filter { !it.isNullOrBlank() }.joinToString(" / ")
        }
        holder.itemView.setOnClickListener { view ->
            NavigateUtils.redirectTo(R.id.skitsDetailFragment, R.id.skitsDetailFragment, Bundle().apply {
                // The id is put only when non-null, so a null id leaves the bundle without an "id"
                // key.
                item.id?.let { putInt("id", it) }
            }, view)
        }
    }
}
