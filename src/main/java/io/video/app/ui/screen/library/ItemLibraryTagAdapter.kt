/*
 * Shows one row of tags and highlights the tag at currentIndex. A tap stores the tapped position
 * through setCurrentIndex, which redraws the old and new tags, then passes the index to callback;
 * parents also call setCurrentIndex to restore a saved choice.
 */
package io.video.app.ui.screen.library

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.R
import io.video.app.data.model.Type
import io.video.app.databinding.ItemLibraryTagBinding
import io.video.app.utils.Util

class ItemLibraryTagAdapter(private var callback:  (Int) -> Unit) : BaseQuickAdapter<Type, ItemLibraryTagAdapter.VH>() {

    /**
     * Starts at 0, so the first tag is highlighted until another index is set.
     */
    private var currentIndex:Int = 0


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: Type?) {
        holder.binding.let { binding ->
            binding.text.text = item?.name

            // Both branches set the color and background because recycled holders keep whatever
            // the last bind left.
            if(currentIndex == position) {
                binding.text.setTextColor(Util.getColorFromThemeAttr(holder.itemView.context, R.attr.myColorPrimary))
                binding.text.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.library_tag_bg)
            }else {
                binding.text.setTextColor(Util.getColorFromThemeAttr(holder.itemView.context, R.attr.myTextColorPrimary))
                binding.text.background = null
            }

            // Only the first tag gets a 10dp left inset; the others reset it to 0 for the same
            // recycling reason.
            if(position == 0) {
                (binding.text.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = Util.dpToPx(10, holder.itemView.context)
            }else {
                (binding.text.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
            }


            holder.itemView.setOnClickListener {
                // bindingAdapterPosition is read at tap time, because the position captured at
                // bind can be stale after list changes.
                setCurrentIndex(holder.bindingAdapterPosition)
                callback.invoke(currentIndex)
            }
        }
    }

    fun setCurrentIndex(index: Int) {
        val last = this.currentIndex
        this.currentIndex = index

        // Redrawing the old tag clears its highlight; e.g. moving from 0 to 2 rebinds tags 0 and
        // 2.
        notifyItemChanged(last) //取消上一个
        notifyItemChanged(this.currentIndex) //选择这个
    }


    class VH(parent:ViewGroup, val binding: ItemLibraryTagBinding = ItemLibraryTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)

}
