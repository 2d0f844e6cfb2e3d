/*
 * Binds ranked Video rows in a list. The first three positions show medal drawables, and later
 * positions show their 1-based rank number. Tapping a row opens the short-series detail screen or
 * the regular play detail screen, depending on whether the video's type ids match skitsTypeId.
 */
package io.video.app.ui.screen.rankingContentItem

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.R
import io.video.app.data.model.Video
import io.video.app.databinding.ItemRankingBinding
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util

class ItemRankingAdapter(
    private val skitsTypeId: Int
) : BaseQuickAdapter<Video, ItemRankingAdapter.VH>() {

    /**
     * Inflates the row binding from the parent's context without attaching it, because
     * RecyclerView attaches the row itself.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemRankingBinding = ItemRankingBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: Video?) {
        val binding = holder.binding
        Util.getImage(item?.pic, binding.videoPic, holder.itemView.context)
        binding.videoScore.text = "${item?.score}分"
        binding.videoName.text = item?.name
        val label = "${item?.year} | ${item?.typeName} | ${item?.area}"
        binding.videoLabel.text = label
        binding.videoActor.text = item?.actor

        /**
         * The rank text is always set, even for the top three, and visibility decides whether it
         * shows; position 4 shows "5".
         */
        binding.rankingText.text = "${position + 1}"
        /**
         * Holders are recycled, so every branch sets both views' visibility; otherwise a row
         * reused from a top-three slot would keep its medal icon.
         */
        when (position) {
            0 -> {
                binding.rankingText.visibility = View.GONE
                binding.rankingIcon.visibility = View.VISIBLE
                binding.rankingIcon.setImageResource(R.drawable.ranking_top1)
            }

            1 -> {
                binding.rankingText.visibility = View.GONE
                binding.rankingIcon.visibility = View.VISIBLE
                binding.rankingIcon.setImageResource(R.drawable.ranking_top2)
            }

            2 -> {
                binding.rankingText.visibility = View.GONE
                binding.rankingIcon.visibility = View.VISIBLE
                binding.rankingIcon.setImageResource(R.drawable.ranking_top3)
            }

            else -> {
                binding.rankingText.visibility = View.VISIBLE
                binding.rankingIcon.visibility = View.GONE
            }
        }

        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            // When the video has no id, the bundle is sent without an "id" entry.
            item?.id?.let { bundle.putInt("id", it) }
            // A match on either typeId1 or typeId is enough to send the row to the short-series
            // detail screen.
            val isSkits = item?.typeId1 == skitsTypeId || item?.typeId == skitsTypeId
            if (isSkits) {
                NavigateUtils.navigateTo(R.id.skitsDetailFragment, bundle, it)
            } else {
                NavigateUtils.navigateTo(R.id.playDetailFragment, bundle, it)
            }
        }
    }
}
