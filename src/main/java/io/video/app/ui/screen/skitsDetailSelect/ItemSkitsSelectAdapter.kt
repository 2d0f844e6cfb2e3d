/*
 * Adapter for a list of episodes in which each row shows the shared cover image `pic`, an episode
 * label, a download icon coloured by download state, and a dark background on the selected row.
 * Tapping a row re-binds the old and new selection and reports the position through `callback`.
 * Tapping the icon reports the position through `download`. Download state lives in
 * `downloadIndexList`, which is filled during binding from `DownloadUtil` and edited from outside
 * through `addDownloadIndex` and `deleteDownloadIndex`. `setCurrentIndex` moves the highlight
 * without calling `callback`.
 */
package io.video.app.ui.screen.skitsDetailSelect

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.R
import io.video.app.data.model.PlayUrl
import io.video.app.databinding.ItemSkitsSelectBinding
import io.video.app.extensions.exoplayer.download.DownloadUtil
import io.video.app.utils.Util

class ItemSkitsSelectAdapter(
    private val pic: String?,
    private val callback: (position: Int) -> Unit,
    private val download: (position: Int) -> Unit,
) :
    BaseQuickAdapter<PlayUrl, ItemSkitsSelectAdapter.VH>() {
    /**
     * Highlighted row position; it starts at 0, so the first row is highlighted until a tap or
     * `setCurrentIndex` changes it.
     */
    private var currentIndex: Int = 0

    /**
     * Positions shown as downloaded; it only grows during binding and otherwise changes only
     * through the add and delete methods.
     */
    private var downloadIndexList = mutableListOf<Int>()

    class VH(parent: ViewGroup, val binding: ItemSkitsSelectBinding = ItemSkitsSelectBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: PlayUrl?) {
        val binding = holder.binding
        val context = holder.itemView.context
        // The `indexOf` check keeps repeated binds of the same row from adding its position twice.
        if (DownloadUtil.isDownload(item!!.url) && downloadIndexList.indexOf(position) == -1) {
            downloadIndexList.add(position)
        }
        // List membership, not the live `DownloadUtil` check, picks the tint, so a position added
        // through `addDownloadIndex` shows as downloaded straight away.
        val downloadIconColor = if (downloadIndexList.indexOf(position) > -1) {
            ColorStateList.valueOf(
                Util.getColorFromThemeAttr(context, R.attr.myColorPrimary)
            )
        } else {
            ColorStateList.valueOf(
                Color.parseColor("#999999")
            )
        }
        binding.downloadIcon.setImageTintList(downloadIconColor)
        Util.getImage(pic, binding.videoPic, holder.itemView.context)
        // Label is 1-based: position 0 shows episode 1.
        binding.text.text = "第${(position + 1)}集"
        if (currentIndex == position) {
            binding.contentBox.background = ColorDrawable(Color.parseColor("#323232"))
        } else {
            binding.contentBox.background = null
        }
        binding.downloadIcon.setOnClickListener {
            // The position is read when clicked rather than captured at bind time, so the listener
            // reports where the row currently sits.
            download(holder.bindingAdapterPosition)
        }

        holder.itemView.setOnClickListener {
            // The previous and tapped rows are both marked changed so each re-binds its background
            // against `currentIndex`.
            notifyItemChanged(currentIndex)
            notifyItemChanged(holder.bindingAdapterPosition)
            callback(holder.bindingAdapterPosition)
            currentIndex = holder.bindingAdapterPosition
        }
    }

    fun setCurrentIndex(index: Int) {
        notifyItemChanged(currentIndex)
        notifyItemChanged(index)
        currentIndex = index
    }

    fun addDownloadIndex(playIndex: Int) {
        downloadIndexList.add(playIndex)
        notifyItemChanged(playIndex)
    }

    fun deleteDownloadIndex(playIndex: Int) {
        downloadIndexList.remove(playIndex)
        notifyItemChanged(playIndex)
    }

}
