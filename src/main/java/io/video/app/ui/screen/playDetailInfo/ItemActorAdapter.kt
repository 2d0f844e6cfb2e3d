/*
 * Shows a list of Actor items, each with its name and a Glide-loaded avatar, and reports taps
 * through the constructor callback. Rows are inflated in VH and filled in onBindViewHolder, and
 * the adapter keeps no selection state.
 */
package io.video.app.ui.screen.playDetailInfo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.R
import io.video.app.data.model.Actor
import io.video.app.databinding.ItemActorBinding

class ItemActorAdapter(private var callback: (Int) -> Unit) :
    BaseQuickAdapter<Actor, ItemActorAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: Actor?) {
        holder.binding.apply {
            actorName.text = item!!.name
            // Uses the bundled default avatar when pic is null or empty, so Glide always gets a
            // source.
            Glide.with(holder.itemView.context)
                .load(if (item.pic.isNullOrEmpty()) R.drawable.default_avatar else item.pic)
                .into(actorAvatar)
            holder.itemView.setOnClickListener {
                // The position is read when the tap happens, not when the row is bound, so it
                // stays correct after rows move.
                callback(holder.bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemActorBinding = ItemActorBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

}
