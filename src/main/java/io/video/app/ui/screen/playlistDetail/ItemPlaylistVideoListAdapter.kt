/*
 * Binds each Video in a playlist to a row, filling its text, cover and collection icon and setting
 * up two tap actions. Tapping the collection icon sends a logged-out user to login; otherwise it
 * calls the collection API in the supplied scope, writes the returned flag back onto the item and
 * rebinds that row. Tapping the row opens one of two detail screens, chosen by comparing the
 * video's type ids with skitsTypeId.
 */
package io.video.app.ui.screen.playlistDetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import io.video.app.R
import io.video.app.data.model.Video
import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient
import io.video.app.databinding.ItemPlaylistVideoListBinding
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util
import kotlinx.coroutines.CoroutineScope

/**
 * isLogin is fixed when the adapter is built, so a later login is not seen by rows bound through
 * this instance.
 */
class ItemPlaylistVideoListAdapter(
    private val isLogin: Boolean,
    private val skitsTypeId: Int,
    private val scope: CoroutineScope,
) : BaseQuickAdapter<Video, ItemPlaylistVideoListAdapter.VH>() {

    /**
     * The binding is inflated with attachToRoot false, so the RecyclerView adds the row view
     * itself.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemPlaylistVideoListBinding = ItemPlaylistVideoListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ),
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: Video?) {
        item!!.apply {
            val videoCover = holder.binding.root.findViewById<ImageView>(R.id.video_pic)
            val videoScore = holder.binding.root.findViewById<TextView>(R.id.video_score);
            val videoLabel = holder.binding.root.findViewById<TextView>(R.id.video_label);
            val videoName = holder.binding.root.findViewById<TextView>(R.id.video_name);
            val videoActor = holder.binding.root.findViewById<TextView>(R.id.video_actor);
            val videoRemarks = holder.binding.root.findViewById<TextView>(R.id.video_remarks);
            val collectionIcon = holder.binding.collectionIcon
            val recommendationTextBox =
                holder.binding.root.findViewById<ViewGroup>(R.id.recommendation_text_box)
            val recommendationText =
                holder.binding.root.findViewById<TextView>(R.id.recommendation_text)

            // A null score shows as 0, so null gives "0分" and 8.5 gives "8.5分".
            videoScore.text = "${score ?: 0}分"
            videoLabel.text = "${typeName} | ${area} | ${year}"
            videoName.text = name
            videoRemarks.text = remarks
            videoActor.text = actor
            recommendationText.text = this.recommendationText
            Util.getImage(pic, videoCover, holder.itemView.context)
            // isCollection is nullable, and null is drawn the same as false, with the outline
            // icon.
            if (isCollection == true)
                collectionIcon.setImageResource(R.drawable.icon_collection_filled)
            else
                collectionIcon.setImageResource(R.drawable.icon_collection)
            // GONE rather than INVISIBLE, so a row with null or empty text leaves no blank gap.
            if (!this.recommendationText.isNullOrEmpty()) {
                recommendationTextBox.visibility = View.VISIBLE
            } else {
                recommendationTextBox.visibility = View.GONE
            }

            // The listener is set again on every bind, so a recycled view acts on the item it now
            // shows.
            collectionIcon.setOnClickListener {
                //显示登录框
                if (!isLogin) {
                    Util.toLogin(holder.itemView)
                    return@setOnClickListener
                }
                RetrofitClient.request(
                    scope = scope,
                    apiCall = { RetrofitClient.apiService.updateCollectionVideo(ApiService.UpdateUserVideoType(id!!)) },
                    onSuccess = { response ->
                        val data = response?.data
                        //判断response是否不为空
                        if (data != null) {
                            // The flag is set on the item itself, then bindingAdapterPosition is
                            // read when the response arrives, so the current row is redrawn even
                            // if rows moved during the request.
                            isCollection = data["isCollection"]
                            notifyItemChanged(holder.bindingAdapterPosition)
                        }
                    }
                )
            }
            holder.itemView.setOnClickListener {
                val bundle = Bundle()
                // With no id, the bundle is sent without an "id" key.
                if (id != null) {
                    bundle.putInt("id", id)
                }
                // A match on either type id picks the short-drama screen. For example, with
                // skitsTypeId 5, typeId1 5 and typeId 12, the row opens skitsDetailFragment.
                if (typeId1 == skitsTypeId || typeId == skitsTypeId) {
                    // 短剧
                    NavigateUtils.navigateTo(R.id.skitsDetailFragment, bundle, it)
                } else {
                    NavigateUtils.navigateTo(R.id.playDetailFragment, bundle, it)
                }
            }
        }
    }
}
