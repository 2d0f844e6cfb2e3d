/*
 * Shows playlist rows, each with up to three cover thumbnails and a video count, and lets a tap
 * either open the playlist or mark the row for deletion. setOpenCheckBox switches edit mode on or
 * off. While it is on, a row tap adds or removes that row's adapter position in deleteIndexList,
 * and selectAll marks every position or clears them all. After either change the callback gets the
 * selection list and whether every row is marked, and the affected rows are redrawn.
 */
package io.video.app.ui.screen.mePlaylist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.data.model.Playlist
import io.video.app.databinding.ItemPlaylistRowsBinding
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util

class ItemPlaylistRowsAdapter(private var navigateId: Int, private var callback: (List<Int>, Boolean) -> Unit) :
    BaseQuickAdapter<Playlist, ItemPlaylistRowsAdapter.VH>() {

    private var openCheckBox = false
    /**
     * Holds adapter positions, not playlist ids, so each entry names the right playlist only while
     * the item order stays the same.
     */
    var deleteIndexList = mutableListOf<Int>()// 存储待删除元素的索引列表
    private var isSelectAll = false//判断是否全选

    class VH(
        parent: ViewGroup,
        val binding: ItemPlaylistRowsBinding =
            ItemPlaylistRowsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }
    override fun onBindViewHolder(holder: VH, position: Int, item: Playlist?) {
        val binding = holder.binding
        binding.checkBox.visibility = if (openCheckBox) View.VISIBLE else View.GONE
        // A marked row shows isCheck and an unmarked one shows notCheck, so exactly one of the two
        // is visible.
        binding.isCheck.visibility = if (deleteIndexList.contains(position)) View.VISIBLE else View.GONE
        binding.notCheck.visibility = if (!deleteIndexList.contains(position)) View.VISIBLE else View.GONE
        binding.title.text = item!!.title
        binding.countText.text = "共" + (item.list?.size ?: 0) + "部"

        val images = listOf(
            binding.videoPic1,
            binding.videoPic2,
            binding.videoPic3
        )

        // Clearing all three images first keeps a recycled row from showing an earlier playlist's
        // covers when this playlist has fewer than three videos.
        images.forEach { image ->
            image.setImageDrawable(null)
        }

        item.list?.let { list ->
            list.forEachIndexed { index, video ->
                if (index < images.size) {
                    Util.getImage(video.pic, images[index], holder.itemView.context)
                }
            }
        }


        holder.itemView.setOnClickListener { view ->
            val index = holder.bindingAdapterPosition
            if (openCheckBox) {
                if (deleteIndexList.indexOf(index) == -1) {
                    deleteIndexList.add(index)
                } else {
                    deleteIndexList.remove(index)
                }
                // Example: with 3 rows, marking positions 0, 1 and 2 brings the list size to 3, so
                // isSelectAll becomes true.
                isSelectAll = deleteIndexList.size == itemCount
                callback(deleteIndexList, isSelectAll)
                notifyItemChanged(index)
            } else {
                val bundle = Bundle()
                // The bundle carries "id" only when the playlist has one.
                item.id?.let { bundle.putInt("id", it) }
                NavigateUtils.navigateTo(navigateId, bundle, view = view)
            }
        }
    }

    fun setOpenCheckBox(isOpen: Boolean) {
        openCheckBox = isOpen
        // Closing drops the selection, so the next edit session starts with nothing marked.
        if (!isOpen) {
            deleteIndexList = mutableListOf()
            isSelectAll = false
        }
        notifyDataSetChanged()
    }

    fun selectAll() {
        // Works as a toggle: when every row is marked it clears the selection; otherwise it marks
        // positions 0 to items.size - 1, including any that were already marked.
        if (isSelectAll) {
            deleteIndexList = mutableListOf()
        } else {
            val temp = mutableListOf<Int>()
            for (index in items.indices) {
                temp.add(index)
            }
            deleteIndexList = temp
        }
        isSelectAll = !isSelectAll
        callback(deleteIndexList, isSelectAll)
        notifyDataSetChanged()
    }
}
