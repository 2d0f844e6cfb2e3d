/*
 * Lists episode entries as numbered tags for in-player selection, coloring the selected tag with
 * the theme primary color and the rest half-transparent white. It tracks the selected row, an
 * order flag and the data indices of downloaded entries. Methods that take a data index mirror it
 * to a row with itemCount - 1 - index when the order is reversed. sort() changes only state, so
 * the rows update on their next bind.
 */
package io.video.app.ui.screen.playDetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter

import io.video.app.R
import io.video.app.data.model.PlayUrl
import io.video.app.databinding.ItemPlaySelectBinding
import io.video.app.extensions.exoplayer.download.DownloadUtil
import io.video.app.utils.Util

class ItemPlaySelectAdapter(callback: (Int) -> Unit) :
    BaseQuickAdapter<PlayUrl, ItemPlaySelectAdapter.VH>() {
    /**
     * Holds the selected row position, which differs from the data index once the order is
     * reversed.
     */
    private var currentIndex = 0
    private var callback: (Int) -> Unit = callback
    private var isSort = true

    /**
     * Holds data indices whose rows show the download icon.
     */
    private var downloadIndexList: MutableList<Int> = arrayListOf()

    class VH(
        parent: ViewGroup,
        val binding: ItemPlaySelectBinding = ItemPlaySelectBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = VH(parent)
    override fun onBindViewHolder(holder: VH, position: Int, item: PlayUrl?) {
        holder.binding.apply {
            val context = holder.itemView.context

            // An entry found downloaded at bind time is recorded under its row position.
            if (DownloadUtil.isDownload(item!!.url)) {
                if (downloadIndexList.indexOf(position) == -1)
                    downloadIndexList.add(position)
            }
            // 1-based label, counted from the end when the order is reversed
            var realIndex = position + 1
            if (!isSort) realIndex = itemCount - position
            tagText.text = realIndex.toString()
            if (currentIndex == position) {
                tagText.setTextColor(Util.getColorFromThemeAttr(context, R.attr.myColorPrimary))
            } else {
                tagText.setTextColor(ContextCompat.getColor(context, R.color.white_50))
            }

            // The check uses the label minus one, so 5 items reversed gives row 1 label 4 and
            // checks index 3.
            downloadIcon.visibility =
                if (downloadIndexList.indexOf(realIndex - 1) != -1) View.VISIBLE else View.GONE

            tagText.setOnClickListener {
                val beforeIndex = currentIndex
                // bindingAdapterPosition gives the row as it is now, not as it was when the
                // listener was set.
                currentIndex = holder.bindingAdapterPosition
                // Converting the shown label back means the callback always receives the data
                // index, whatever the order.
                val realIndex = tagText.text.toString().toInt() - 1
                callback.invoke(realIndex)
                notifyItemChanged(beforeIndex)
                notifyItemChanged(currentIndex)
            }
        }

    }

    fun sort() {
        isSort = !isSort
        // Mirrors the selection: with 5 items, row 0 becomes row 4.
        currentIndex = itemCount - 1 - currentIndex
    }

    fun setCurrentIndex(index: Int) {
        val before = currentIndex
        currentIndex = index
        if (!isSort) {
            // Converts the data index to its reversed row, e.g. index 1 of 5 becomes row 3.
            currentIndex = itemCount - 1 - currentIndex
        }
        notifyItemChanged(before)
        notifyItemChanged(currentIndex)
    }

    fun addDownloadIndex(playIndex: Int) {
        downloadIndexList.add(playIndex)
        // Rebinds the row that shows this entry, mirrored when the order is reversed.
        notifyItemChanged(if (isSort) playIndex else itemCount - 1 - playIndex)
    }

    fun deleteDownloadIndex(playIndex: Int) {
        downloadIndexList.remove(playIndex)
        notifyItemChanged(if (isSort) playIndex else itemCount - 1 - playIndex)
    }
}
