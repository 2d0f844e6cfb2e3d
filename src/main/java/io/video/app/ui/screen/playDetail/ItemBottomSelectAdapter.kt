/*
 * Shows episode entries as numbered tags, highlights the selected row and marks downloaded entries
 * with an icon. Shared state is the selected row, an ascending or reversed flag, and a list of
 * downloaded data indices. When reversed, data index and row are mirrored by itemCount - 1 -
 * index; each public method applies this mirror. sort() flips the flag and selection but notifies
 * no rows.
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
import io.video.app.databinding.ItemBottomSelectBinding
import io.video.app.extensions.exoplayer.download.DownloadUtil
import io.video.app.utils.Util

class ItemBottomSelectAdapter(callback: (Int) -> Unit) :
    BaseQuickAdapter<PlayUrl, ItemBottomSelectAdapter.VH>() {
    /**
     * Holds a row position, not a data index; in reversed order row 0 shows the last entry.
     */
    private var currentIndex = 0
    private var callback: (Int) -> Unit = callback
    private var isSort = true


    /**
     * Holds data indices of downloaded entries; binding adds an index only when it is absent.
     */
    private var downloadIndexList: MutableList<Int> = arrayListOf()

    class VH(
        parent: ViewGroup,
        val binding: ItemBottomSelectBinding = ItemBottomSelectBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = VH(parent)
    override fun onBindViewHolder(holder: VH, position: Int, item: PlayUrl?) {
        holder.binding.apply {
            val context = holder.itemView.context

            // The !! throws if the adapter holds a null item.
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
                tagText.background = ContextCompat.getDrawable(context, R.drawable.info_select_bg)
            } else {
                tagText.setTextColor(Util.getColorFromThemeAttr(context, R.attr.myTextColorPrimary))
                tagText.background =
                    ContextCompat.getDrawable(context, R.drawable.info_not_select_bg)
            }

            // The lookup uses the data index, so with 10 items reversed, row 0 shows label 10 and
            // checks index 9.
            downloadIcon.visibility =
                if (downloadIndexList.indexOf(realIndex - 1) != -1) View.VISIBLE else View.GONE

            tagText.setOnClickListener {
                val beforeIndex = currentIndex
                // The position is read at click time because the one passed to bind can be stale.
                currentIndex = holder.bindingAdapterPosition
                // Turns the label back into a data index: with 10 items reversed, row 7 shows "3"
                // and the callback gets 2.
                val realIndex = tagText.text.toString().toInt() - 1
                callback.invoke(realIndex)
                // Both rows are rebound so the highlight leaves the old tag and appears on the new
                // one.
                notifyItemChanged(beforeIndex)
                notifyItemChanged(currentIndex)
            }
        }

    }

    /**
     * Keeps the same entry selected, so with 10 items row 2 becomes row 7.
     */
    fun sort() {
        isSort = !isSort
        currentIndex = itemCount - 1 - currentIndex
    }

    /**
     * Takes a data index and mirrors it when reversed; with 10 items, index 0 becomes row 9.
     */
    fun setCurrentIndex(index: Int) {
        val before = currentIndex
        currentIndex = index
        if (!isSort) {
            currentIndex = itemCount - 1 - currentIndex
        }
        notifyItemChanged(before)
        notifyItemChanged(currentIndex)
    }

    fun addDownloadIndex(playIndex: Int) {
        downloadIndexList.add(playIndex)
        notifyItemChanged(if (isSort) playIndex else itemCount - 1 - playIndex)
    }

    /**
     * On a MutableList<Int>, remove deletes the first matching value, not the element at that
     * position.
     */
    fun deleteDownloadIndex(playIndex: Int) {
        downloadIndexList.remove(playIndex)
        notifyItemChanged(if (isSort) playIndex else itemCount - 1 - playIndex)
    }
}
