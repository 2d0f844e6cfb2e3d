/*
 * Binds Video items into rows that show a poster, score, name, type, actor, director and an
 * area/year label. Missing text fields fall back to "暂无". A click follows the same skit rule as
 * the column adapter to pick the detail screen.
 */
package io.video.app.ui.screen.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.R
import io.video.app.data.model.Video
import io.video.app.databinding.ItemVideoRowsBinding
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util

class ItemVideoRowsAdapter(private val skitsTypeId: Int) : BaseQuickAdapter<Video, ItemVideoRowsAdapter.VH>() {
    /**
     * VH inflates its own binding from the parent's context, so onCreateViewHolder only has to
     * pass the parent.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemVideoRowsBinding = ItemVideoRowsBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: Video?) {
        val binding = holder.binding

        Util.getImage(item?.pic, binding.videoPic, holder.itemView.context)
        binding.videoScore.text = "${item?.score}分"
        binding.videoName.text = item?.name
        binding.videoType.text = item?.typeName
        // The fallback replaces the text only for a null or empty typeName; a string of spaces is
        // kept as it is.
        if (item?.typeName.isNullOrEmpty()) {
            binding.videoType.text = "暂无"
        }

        // The template is built before the check, so a null actor would read "演员：null"; the check
        // replaces both null and empty.
        binding.videoActor.text = "演员：${item?.actor}"
        if (item?.actor.isNullOrEmpty()) {
            binding.videoActor.text = "演员：暂无"
        }

        binding.videoDirector.text = "导演：${item?.director}"
        if (item?.director.isNullOrEmpty()) {
            binding.videoDirector.text = "导演：暂无"
        }


        // A year of "0" counts as unknown. For example, area "A" with year "0" gives "A / 暂无", and
        // a null area with year "2020" gives just "2020", since blank parts are filtered out.
        val year = if (item?.year != "0") item?.year else "暂无"
        binding.videoLabel.text = listOf(item?.area, year).filter { it.isNullOrBlank().not() }.joinToString(" / ")

        holder.itemView.setOnClickListener {
            val bundle = Bundle().apply {
                item?.id?.let { putInt("id", it) }
            }

            val isSkit = item != null && (item.typeId1 == skitsTypeId || item.typeId == skitsTypeId)
            val detailResId = if (isSkit) R.id.skitsDetailFragment else R.id.playDetailFragment

            NavigateUtils.navigateTo(detailResId, bundle, it)
        }
    }
}
