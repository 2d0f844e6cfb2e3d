/*
 * Shows a fixed list of strings as single-choice rows in a RecyclerView and reports which row was
 * tapped. The adapter keeps the chosen index itself. Binding colors that row with the theme's
 * primary color and every other row dark gray. A tap stores the new index, passes it to the
 * callback, then rebinds the previous and the new row so only one stays highlighted.
 */
package io.video.app.ui.screen.login

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.video.app.R
import io.video.app.databinding.ItemQuestionBinding
import io.video.app.utils.Util

class ItemQuestionAdapter(
    private val itemList: List<String>,
    private val callback: (Int) -> Unit,
) : RecyclerView.Adapter<ItemQuestionAdapter.ItemViewHolder>() {

    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private var currentIndex = 0

    class ItemViewHolder(itemBinding: ItemQuestionBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val text: TextView = itemBinding.questionText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemQuestionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = itemList[position]
        holder.text.text = item

        if (currentIndex == position) {
            holder.text.setTextColor(
                Util.getColorFromThemeAttr(holder.itemView.context, R.attr.myColorPrimary)
            )
        } else {
            holder.text.setTextColor(
                Color.parseColor("#333333")
            )
        }


        holder.itemView.setOnClickListener {
            val oldPosition = currentIndex
            // Reads the holder's position at click time, because the position passed to bind can
            // be stale once rows move.
            currentIndex = holder.bindingAdapterPosition
            callback(currentIndex)
            notifyItemChanged(oldPosition)
            notifyItemChanged(currentIndex)
        }

    }
}
