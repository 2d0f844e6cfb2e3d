/*
 * Lists PlayUrl entries as tags and highlights the one at currentIndex. onBindViewHolder colours
 * each row by comparing its position with that index. A tap or setCurrentIndex moves the index and
 * redraws only the old and new rows. Only taps pass the new index to the constructor callback.
 */
package io.video.app.ui.screen.playDetailInfo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.R
import io.video.app.data.model.PlayUrl
import io.video.app.databinding.ItemInfoSelectBinding
import io.video.app.utils.Util

class ItemInfoSelectAdapter(private var callback: (Int) -> Unit) :
    BaseQuickAdapter<PlayUrl, ItemInfoSelectAdapter.VH>() {

    /**
     * Starts at 0, so the first row shows as selected before any tap or setCurrentIndex call.
     */
    private var currentIndex = 0

    override fun onBindViewHolder(holder: VH, position: Int, item: PlayUrl?) {
        holder.binding.apply {
            val context = holder.itemView.context
            tagText.text = item!!.name // 更新UI
            if (currentIndex == position) {
                tagText.setTextColor(Util.getColorFromThemeAttr(context, R.attr.myColorPrimary))
                tagText.background = ContextCompat.getDrawable(context, R.drawable.info_select_bg)
            } else {
                tagText.setTextColor(
                    Util.getColorFromThemeAttr(
                        context,
                        R.attr.myTextColorPrimary
                    )
                )
                tagText.background =
                    ContextCompat.getDrawable(context, R.drawable.info_not_select_bg)
            }
            holder.itemView.setOnClickListener {
                // The old index is saved before it is overwritten, so that both the previously
                // highlighted row and the new one are rebound.
                val lastIndex = currentIndex
                currentIndex = holder.bindingAdapterPosition
                callback(currentIndex)
                notifyItemChanged(lastIndex)
                notifyItemChanged(currentIndex)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    fun setCurrentIndex(index: Int) {
        val lastIndex = currentIndex
        currentIndex = index
        // Unlike a tap, this does not call the callback, so the caller can sync the highlight
        // without feedback.
        notifyItemChanged(lastIndex)
        notifyItemChanged(currentIndex)
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemInfoSelectBinding = ItemInfoSelectBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
