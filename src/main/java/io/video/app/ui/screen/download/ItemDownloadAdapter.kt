/*
 * Binds each grouped download record to one list row: the cover image, the video name, the number
 * of downloads and a single status text. Tapping a row opens the download detail destination for
 * that video. Each row map must carry pic, videoName, count, statusList and videoId with the types
 * cast below.
 */
package io.video.app.ui.screen.download

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.media3.exoplayer.offline.Download.STATE_COMPLETED
import androidx.media3.exoplayer.offline.Download.STATE_DOWNLOADING
import androidx.media3.exoplayer.offline.Download.STATE_FAILED
import androidx.media3.exoplayer.offline.Download.STATE_QUEUED
import androidx.media3.exoplayer.offline.Download.STATE_STOPPED
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter

import io.video.app.R
import io.video.app.databinding.ItemDownloadBinding
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util

class ItemDownloadAdapter : BaseQuickAdapter<Map<String, Any?>, ItemDownloadAdapter.VH>() {
    class VH(
        parent: ViewGroup,
        val binding: ItemDownloadBinding = ItemDownloadBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: Map<String, Any?>?) {
        val binding = holder.binding
        // The item must not be null and pic must be a String, or binding throws here.
        Util.getImage(item!!["pic"] as String, binding.videoPic, holder.itemView.context)
        binding.name.text = item["videoName"] as String
        binding.countText.text = item["count"].toString() + "个视频"
        val statusList = item["statusList"] as MutableList<Int>
        // The first matching state wins, in the order downloading, queued, stopped, failed,
        // completed; e.g. a group with one completed and one queued download shows the queued
        // text.
        if (statusList.indexOf(STATE_DOWNLOADING) > -1) {
            binding.status.text = "正在下载"
        } else if (statusList.indexOf(STATE_QUEUED) > -1) {
            binding.status.text = "等待下载"
        } else if (statusList.indexOf(STATE_STOPPED) > -1) {
            binding.status.text = "已暂停"
        } else if (statusList.indexOf(STATE_FAILED) > -1) {
            binding.status.text = "下载失败"
        } else if (statusList.indexOf(STATE_COMPLETED) > -1) {
            binding.status.text = "下载完成"
        }
        // Navigates to the detail destination with the group's videoId as the bundle argument.
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("videoId", item["videoId"] as Int)
            NavigateUtils.navigateTo(R.id.downloadDetailFragment, bundle, it)
        }
    }
}
