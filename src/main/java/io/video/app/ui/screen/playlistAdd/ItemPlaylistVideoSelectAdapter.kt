/*
 * Binds videos into selectable rows whose check icon shows whether a video with the same id is in
 * checkVideoList. A tap calls deleteCheckVideo or addCheckVideo and then rebinds the row. The icon
 * reflects whatever checkVideoList holds at rebind time, so it flips only once that list includes
 * the change, for example after setCheckVideoList.
 */
package io.video.app.ui.screen.playlistAdd

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.R
import io.video.app.data.model.Video
import io.video.app.databinding.ItemPlaylistVideoSelectBinding
import io.video.app.utils.Util

class ItemPlaylistVideoSelectAdapter(
    private var checkVideoList: List<Video>,
    private var addCheckVideo: (Video) -> Unit,
    private var deleteCheckVideo: (Video) -> Unit
) : BaseQuickAdapter<Video, ItemPlaylistVideoSelectAdapter.VH>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: Video?) {
        holder.binding.apply {
            itemPlaylistVideo.apply {
                videoScore.text = "${item!!.score}分"
                videoLabel.text = "${item.typeName} | ${item.area} | ${item.year}"
                videoName.text = item.name
                videoRemarks.text = item.remarks
                videoActor.text = item.actor
                // Selection is matched by id rather than by object, so a different Video instance
                // with the same id still shows as checked.
                val isCheck = checkVideoList.any { it.id == item.id }
                Util.getImage(item.pic, videoPic, holder.itemView.context)
                holder.binding.checkIcon.setImageResource(if (isCheck) R.drawable.icon_check else R.drawable.icon_not_check)
                // isCheck is captured at bind time, so a tap toggles from the state the row last
                // showed. With exactly 100 videos selected, tapping an unchecked row shows a toast
                // and returns with no callback; with 99 selected, it adds the video.
                holder.itemView.setOnClickListener {
                    // The limit only blocks adding; checked videos can always be removed
                    if (!isCheck && checkVideoList.size == 100) {
                        Util.showToast(holder.itemView.context, "已达上限")
                        return@setOnClickListener
                    }
                    if (isCheck) {
                        deleteCheckVideo.invoke(item)
                    } else {
                        addCheckVideo.invoke(item)
                    }
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Replaces the list reference without notifying the adapter, so rows already bound keep their
     * icons until they are rebound.
     */
    fun setCheckVideoList(newList: List<Video>) {
        checkVideoList = newList
    }

    class VH(parent: ViewGroup, val binding: ItemPlaylistVideoSelectBinding = ItemPlaylistVideoSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
