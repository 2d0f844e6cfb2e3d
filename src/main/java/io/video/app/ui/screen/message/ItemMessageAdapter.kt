/*
 * Shows each Message as a row with one of two fixed labels, the content rendered from HTML, a date
 * and an unread dot. Taps and swipe removals are passed on by row position to the two callbacks
 * given to the constructor, which own any change to the data.
 */
package io.video.app.ui.screen.message

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback

import androidx.recyclerview.widget.RecyclerView

import io.video.app.data.model.Message
import io.video.app.databinding.ItemMessageBinding

class ItemMessageAdapter(
    var onClick: (position: Int) -> Unit,
    var onDelete: (position: Int) -> Unit
) : BaseQuickAdapter<Message, ItemMessageAdapter.VH>(), DragAndSwipeDataCallback {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: Message?) {
        val binding = holder.binding
        binding.type.setText("\u7cfb\u7edf\u6d88\u606f")
        // The label starts as the first fixed text and switches to the second only when videoId is
        // set; item is asserted non-null, so a null item throws here.
        if (item!!.videoId != null) {
            binding.type.setText("\u8ffd\u66f4\u901a\u77e5")
        }
        binding.content.setText(Html.fromHtml(item.content, 0))
        // Keeps the first ten characters of createTime; a null createTime gives null text, and a
        // shorter string throws.
        binding.time.setText(item.createTime?.substring(0, 10))
        // The dot hides only when isRead is exactly true, so a null isRead counts as unread.
        binding.iconPoint.visibility = if (item.isRead == true) View.GONE else View.VISIBLE
        // The position is read when the click happens, so the callback gets the row's current
        // position even after rows above it were removed.
        holder.itemView.setOnClickListener { onClick.invoke(holder.bindingAdapterPosition) }
    }

    /**
     * Removal is handed to onDelete with the position.
     */
    override fun dataRemoveAt(position: Int) {
        onDelete(position)
    }

    override fun dataMove(fromPosition: Int, toPosition: Int) {
    }

    /**
     * The binding is inflated without attaching to parent, because RecyclerView attaches row views
     * itself.
     */
    class VH(parent: ViewGroup, val binding: ItemMessageBinding = ItemMessageBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) : RecyclerView.ViewHolder(binding.root)
}
