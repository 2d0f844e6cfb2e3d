/*
 * Shows help entries as an accordion in which at most one row is open at a time. A single index
 * field records the open row. Tapping a row updates that index and rebinds the affected positions,
 * and each bind then opens or closes its row to match. Opening lets the answer wrap its text,
 * while closing animates its height to zero. The arrow icon turns to 180 or back to 0 degrees over
 * 300 ms.
 */
package io.video.app.ui.screen.helpProblem

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.video.app.databinding.ItemHelpProblemBinding

class ItemHelpProblemAdapter(private var itemList: List<Map<String, String>>) : RecyclerView.Adapter<ItemHelpProblemAdapter.ItemViewHolder>() {
    class ItemViewHolder(itemBinding: ItemHelpProblemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val title = itemBinding.title
        val icon = itemBinding.icon
        val content = itemBinding.content
        val line = itemBinding.line
    }

    /**
     * -1 means no row is open; any other value is the adapter position of the one open row.
     */
    private var currentIndex = -1;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemHelpProblemBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = itemList[position]
        holder.title.text = item["title"]
        holder.content.text = item["content"]
        // 动画
        if(currentIndex == position) {
            holder.content.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val objectAnimator =
                    ObjectAnimator.ofFloat(holder.icon, "rotation", 0f, 180f)
            objectAnimator.duration = 300
            objectAnimator.start()
        } else {
            // Collapses from the last measured height, so a row that was never laid out goes from
            // 0 to 0.
            animateHeightChange(holder.content, holder.content.measuredHeight, 0)
            val objectAnimator =
                    ObjectAnimator.ofFloat(holder.icon, "rotation", 180f, 0f)
            objectAnimator.duration = 300
            objectAnimator.start()
        }
        // Both branches are needed because recycled holders keep the visibility set by an earlier
        // bind.
        if(position == itemList.size - 1 ) {
            holder.line.visibility = View.GONE
        } else {
            holder.line.visibility = View.VISIBLE
        }
        // Needed so the WRAP_CONTENT height set above takes effect on the next layout pass.
        holder.content.requestLayout()
        holder.itemView.setOnClickListener {
            // Reads the position at tap time instead of the captured one, which may be stale.
            // Example: with row 2 open, tapping row 4 stores 4 and rebinds rows 2 and 4; tapping
            // row 4 again stores -1 and rebinds only row 4.
            if(currentIndex == holder.bindingAdapterPosition) {
                currentIndex = -1
                notifyItemChanged(holder.bindingAdapterPosition)
            } else {
                val prevIndex = currentIndex
                currentIndex = holder.bindingAdapterPosition
                notifyItemChanged(prevIndex)
                notifyItemChanged(currentIndex)
            }
        }
    }

    /**
     * Writes each interpolated value into the view's height. Reassigning layoutParams makes the
     * view lay itself out again on every frame.
     */
    private fun animateHeightChange(
            view: View,
            startHeight: Int,
            endHeight: Int
    ) {
        val valueAnimator: ValueAnimator = ValueAnimator.ofInt(startHeight, endHeight)
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = value
            view.layoutParams = layoutParams
        }
        valueAnimator.duration = 300
        valueAnimator.start()
    }
}
