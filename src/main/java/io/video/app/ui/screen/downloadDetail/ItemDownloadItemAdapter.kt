/*
 * Shows download entries, each a map of cover, names, percent, speed and Media3 state, as rows
 * with a read-only progress bar and a status label. setOpenCheckBox switches a row tap from
 * opening the entry, reported as callback(item, null), to toggling the row's position in
 * deleteIndexList, reported with that list. selectAll fills or clears the list and reports it with
 * a null item.
 */
package io.video.app.ui.screen.downloadDetail

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.exoplayer.offline.Download
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.databinding.ItemDownloadItemBinding
import io.video.app.utils.Util

class ItemDownloadItemAdapter(
    private val callback: (item: Map<String, Any?>?, deleteIndexList: MutableList<Int>?) -> Unit
) :
    BaseQuickAdapter<Map<String, Any?>, ItemDownloadItemAdapter.VH>() {
    /**
     * Adapter positions chosen for deletion; callback receives this same list object, not a copy
     * made here.
     */
    var deleteIndexList: MutableList<Int> = mutableListOf()
    private var openCheckBox: Boolean = false
    private var isSelectAll: Boolean = false

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: Map<String, Any?>?
    ) {
        // 绑定数据
        holder.binding.checkBox.visibility = if (!openCheckBox) View.GONE else View.VISIBLE

        // Each map must hold these six keys with exactly these types; a null item, a missing key
        // or another type throws here.
        val videoPic = item!!["pic"] as String
        val videoName = item["videoName"] as String
        val itemName = item["itemName"] as String
        val percent = item["percentDownloaded"] as Int
        val speed = item["speed"] as String
        val state = item["state"] as Int
        // The check marks come from membership in deleteIndexList, and both views are set each
        // time because holders are reused.
        if (deleteIndexList.indexOf(position) > -1) {
            holder.binding.isCheck.visibility = View.VISIBLE
            holder.binding.notCheck.visibility = View.GONE
        } else {
            holder.binding.isCheck.visibility = View.GONE
            holder.binding.notCheck.visibility = View.VISIBLE
        }

        Util.getImage(videoPic, holder.binding.videoPic, holder.itemView.context)
        holder.binding.name.text = "$videoName-$itemName"
        // Disabled so the bar only shows progress; max 100 matches percentDownloaded, so 42 fills
        // 42 percent of the bar.
        holder.binding.seekBar.isEnabled = false
        holder.binding.seekBar.max = 100
        holder.binding.seekBar.progress = percent
        holder.binding.speed.text = speed
        // Speed is shown only while downloading.
        holder.binding.speed.visibility = if (state != Download.STATE_DOWNLOADING) {
            View.GONE
        } else {
            View.VISIBLE
        }
        holder.binding.progressText.text = "${percent}%"
        when (state) {
            Download.STATE_QUEUED -> {
                holder.binding.status.text = "等待下载"
            }

            Download.STATE_STOPPED -> {
                holder.binding.status.text = "已暂停"
            }

            Download.STATE_DOWNLOADING -> {
                holder.binding.status.text = "正在下载"
            }

            Download.STATE_COMPLETED -> {
                holder.binding.status.text = "下载完成"
            }

            Download.STATE_FAILED -> {
                holder.binding.status.text = "下载失败"
            }

            Download.STATE_REMOVING -> {
                Log.e("当前状态", "onBindViewHolder: 正在删除")
            }

            Download.STATE_RESTARTING -> {
                Log.e("当前状态", "onBindViewHolder: 重新下载")
            }
        }

        holder.itemView.setOnClickListener {
            // Read at click time rather than the bound position, so the toggled index matches the
            // row's current place.
            val index = holder.bindingAdapterPosition
            if (!openCheckBox) {
                callback.invoke(item, null)
                return@setOnClickListener
            }
            // Toggles membership; remove takes the Int as a value, so tapping position 2 twice
            // adds 2 and then drops it.
            if (-1 == deleteIndexList.indexOf(index)) {
                deleteIndexList.add(index)
            } else {
                deleteIndexList.remove(index)
            }
            // With 3 items, selecting all three makes the size 3 equal to items.size, so the next
            // selectAll clears the list instead of filling it.
            isSelectAll = deleteIndexList.size == this.items.size
            callback.invoke(item, deleteIndexList)
            this.notifyItemChanged(index)
        }
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemDownloadItemBinding = ItemDownloadItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    fun setOpenCheckBox(isOpen: Boolean) {
        openCheckBox = isOpen
        this.notifyDataSetChanged()
    }

    fun selectAll() {
        // If all rows are selected this starts a new empty list, otherwise it builds 0 until
        // items.size; an empty adapter yields an empty list yet still flips isSelectAll to true.
        deleteIndexList = if (isSelectAll) {
            mutableListOf()
        } else {
            val newList = mutableListOf<Int>()
            var index = 0
            items.forEach { _ ->
                newList.add(index)
                index += 1
            }
            newList
        }

        isSelectAll = !isSelectAll

        callback.invoke(null, deleteIndexList)
        this.notifyDataSetChanged()
    }
}
