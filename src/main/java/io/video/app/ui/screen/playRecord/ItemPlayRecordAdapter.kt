/*
 * Binds play-history rows, where each item map holds a "video" (a Video) and a "record" map with
 * playIndex and playPosition. In normal mode, tapping a row opens a detail screen chosen by the
 * video's type ids. In edit mode, tapping a row adds or removes the video id in checkIds and
 * passes the list and the select-all flag to the callback. setOpenCheckBox and selectAll change
 * this shared state and then rebind every row.
 */
package io.video.app.ui.screen.playRecord

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.R
import io.video.app.data.model.Video
import io.video.app.databinding.ItemPlayRecordBinding
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util

/**
 * The callback receives the adapter's own checkIds list, not a copy, after every selection change.
 */
class ItemPlayRecordAdapter(private val skitsTypeId:Int,private var callback:(ids: List<Int>,isSelectAll:Boolean) -> Unit): BaseQuickAdapter<Map<String,Any>, ItemPlayRecordAdapter.VH>() {
    class VH(parent: ViewGroup, val binding: ItemPlayRecordBinding = ItemPlayRecordBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)): RecyclerView.ViewHolder(binding.root)

    /**
     * selectAll replaces this with a new list, so a reference passed to the callback earlier does
     * not see later changes.
     */
    var checkIds:MutableList<Int> = arrayListOf()
    private var openCheckBox = false
    private var isSelectAll = false

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }


    override fun onBindViewHolder(holder: VH, position: Int, item: Map<String,Any>?) {
        val binding = holder.binding
        // Both casts throw if the item is null or a key is missing or holds another type.
        val video = item!!["video"] as Video
        val record = item["record"] as Map<*,*>

        binding.checkBox.visibility = if(openCheckBox){
            View.VISIBLE
        }else{
            View.GONE
        }
        // isCheck and notCheck are opposite indicators, both driven by whether the video id is in
        // checkIds.
        binding.isCheck.visibility = if(checkIds.indexOf(video.id) == -1){
            View.GONE
        }else{
            View.VISIBLE
        }
        binding.notCheck.visibility = if(checkIds.indexOf(video.id) > -1){
            View.GONE
        }else{
            View.VISIBLE
        }

        //海报
        Util.getImage(video.pic, binding.videoPic, holder.itemView.context)
        //分数
        binding.videoScore.text = "${video.score}分"
        //视频名字
        binding.videoName.text = video.name
        binding.videoType.text = video.typeName

        //主演
        binding.videoActor.text = if(video.actor.isNullOrEmpty()) "暂无" else "${video.actor}"
        binding.videoRemarks.text = video.remarks
        //获取播放记录
        val playIndex = record["playIndex"] as Int
        val playPosition = record["playPosition"] as Int

        // playIndex is zero-based, so 0 is shown as 第1集.
        binding.recordText.text = "第${playIndex+1}集" + "  " + formatPlayRecord(playPosition)

        //点击事件
        holder.itemView.setOnClickListener {
            if(openCheckBox){
                if(checkIds.indexOf(video.id) == -1){
                    this.checkIds.add(video.id!!)
                    // The indexOf guard keeps ids unique, so a size match means every row is
                    // selected.
                    if(checkIds.size == items.size){
                        this.isSelectAll = true
                    }
                }else{
                    this.checkIds.remove(video.id)
                    this.isSelectAll = false
                }
                callback(checkIds,isSelectAll)
                // Rebinds only this row so its check indicators update.
                notifyItemChanged(holder.bindingAdapterPosition)
            }else{
                val params = Bundle().apply {
                    putInt("id", video.id!!)
                }
                // Either type field matching skitsTypeId sends the user to the short-play detail
                // screen.
                if(video.typeId1 == skitsTypeId || video.typeId == skitsTypeId){
                    NavigateUtils.navigateTo(R.id.skitsDetailFragment,params,it)
                }else{
                    NavigateUtils.navigateTo(R.id.playDetailFragment,params,it)
                }
            }
        }
    }

    fun setOpenCheckBox(isOpen:Boolean){
        this.openCheckBox = isOpen
        notifyDataSetChanged()
    }

    /**
     * Acts as a toggle: when everything is selected it clears the list, otherwise it collects
     * every item's id and skips null ids.
     */
    fun selectAll(){
        val ids = arrayListOf<Int>()
        if(isSelectAll){
            checkIds = ArrayList(ids)
        }else{
            items.forEach {
                val video = it["video"] as Video
                video.id?.let { id -> ids.add(id) }
            }
            checkIds = ArrayList(ids)
        }
        // After clearing, the flag becomes false; after collecting, it becomes true unless no ids
        // were found, so an empty list stays unselected.
        this.isSelectAll = !isSelectAll && checkIds.isNotEmpty()
        callback(checkIds,isSelectAll)

        notifyDataSetChanged()
    }

    // 定义格式化函数
    /**
     * 格式化秒数为小时、分钟和秒
     *
     * @param seconds 秒数
     * @return 格式化后的时间字符串（小时分钟秒）
     */
    private fun formatPlayRecord(seconds: Int?): String {
        if(seconds == null){
            return ""
        }
        // 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as 1小时02分05秒; 125 seconds has
        // no hours and is shown as 02分05秒.
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60

        // 格式化时间
        val formattedMinutes = String.format("%02d", minutes)
        val formattedSeconds = String.format("%02d", remainingSeconds)

        return if (hours > 0) {
            "${hours}小时${formattedMinutes}分${formattedSeconds}秒"
        } else {
            "${formattedMinutes}分${formattedSeconds}秒"
        }
    }
}
