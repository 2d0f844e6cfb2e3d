/*
 * Binds videos into editable playlist rows, each showing a 1-based number, the video details and a
 * recommendation field. The start icon on the field appears only while the field is empty and is
 * re-evaluated after every edit. When the field loses focus, its text goes to onChange together
 * with the row position.
 */
package io.video.app.ui.screen.playlistAdd

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.R
import io.video.app.data.model.Video
import io.video.app.databinding.ItemPlaylistVideoEditBinding
import io.video.app.utils.Util

class ItemPlaylistVideoEditAdapter(
    private var onChange: (text: String, index: Int) -> Unit
) : BaseQuickAdapter<Video, ItemPlaylistVideoEditAdapter.VH>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: Video?) {
        holder.binding.apply {
            itemPlaylistVideo.apply {
                // Numbering is 1-based, so the row at adapter position 0 shows 1.
                index.text = (holder.bindingAdapterPosition + 1).toString()
                videoScore.text = "${item!!.score}分"
                videoLabel.text = "${item.typeName} | ${item.area} | ${item.year}"
                videoName.text = item.name
                videoRemarks.text = item.remarks
                videoActor.text = item.actor
                Util.getImage(item.pic, videoPic, holder.itemView.context)
                recommendationText.setText(item.recommendationText)
                // Sets the icon for the text loaded at bind time, because the watcher below reacts
                // only to later edits.
                setDrawable(item.recommendationText, holder.itemView.context, recommendationText)
                recommendationText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        setDrawable(s.toString(), holder.itemView.context, recommendationText)

                    }
                })
                // Edits reach the caller only when focus is lost, not on each keystroke.
                recommendationText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        val text = recommendationText.text.toString()
                        // Posting defers onChange to a later pass of the main loop, so it runs
                        // after the focus change has been dispatched rather than during it.
                        holder.binding.root.post { onChange(text, position) }
                    }
                }
            }
        }
    }

    /**
     * Puts the edit icon on the start side when text is null or empty and clears every compound
     * drawable otherwise. Start is relative, so it follows layout direction. For example, "" shows
     * the icon and "nice" shows none.
     */
    fun setDrawable(text: String?, context: Context, input: EditText) {
        input.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (text.isNullOrEmpty()) {
                ContextCompat.getDrawable(context, R.drawable.icon_playlist_add_edit)
            } else {
                null
            },
                    null,
            null,
                    null)
    }

    class VH(parent: ViewGroup, val binding: ItemPlaylistVideoEditBinding = ItemPlaylistVideoEditBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
