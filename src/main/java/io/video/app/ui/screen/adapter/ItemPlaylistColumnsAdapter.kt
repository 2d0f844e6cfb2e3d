/*
 * Binds Playlist items into cells that show a title, nickname, avatar and cover. A tap navigates
 * to the destination given by navigateId, with the playlist id put in a Bundle under "id". Each
 * bind sets or resets every view and the click listener, so a recycled row keeps nothing of its
 * earlier item.
 */
package io.video.app.ui.screen.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.R
import io.video.app.data.model.Playlist
import io.video.app.databinding.ItemPlaylistColumnsBinding
import io.video.app.utils.NavigateUtils

class ItemPlaylistColumnsAdapter(
    private var navigateId: Int
) : BaseQuickAdapter<Playlist, ItemPlaylistColumnsAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: Playlist?) {
        val binding = holder.binding
        // item is forced non-null here, so the list must not hold null entries.
        binding.title.text = item!!.title
        // A null or empty nickname shows fixed placeholder text instead.
        if (item.nickname.isNullOrEmpty()) {
            binding.nickName.text = "匿名用户"
        } else {
            binding.nickName.text = item.nickname
        }

        // An empty avatar gets the bundled default image, so a recycled row does not keep another
        // user's avatar.
        if (item.avatar.isNullOrEmpty()) {
            binding.avatar.setImageResource(R.drawable.default_avatar)
        } else {
            Glide.with(holder.itemView.context)
                .load(item.avatar)
                .into(binding.avatar)
        }

        // The cover comes only from the first entry. A null or empty list clears pic, so a reused
        // row shows no cover of the playlist it held before.
        item.list?.takeIf { it.isNotEmpty() }?.let {
            Glide.with(holder.itemView.context)
                .load(it[0].pic)
                .into(binding.pic)
        } ?: Glide.with(holder.itemView.context).clear(binding.pic)


        // The id is read at tap time and must be non-null then. The clicked view is passed to
        // NavigateUtils along with the Bundle.
        holder.itemView.setOnClickListener {
            NavigateUtils.navigateTo(navigateId, Bundle().apply {
                putInt("id", item.id!!)
            }, it)
        }
    }

    /**
     * By default it inflates its own binding from the parent's context, without attaching it to
     * the parent.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemPlaylistColumnsBinding = ItemPlaylistColumnsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

}
