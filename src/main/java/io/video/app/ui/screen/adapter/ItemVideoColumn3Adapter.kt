/*
 * Binds a list of Video items into a RecyclerView with two row kinds: ordinary video cards and
 * full-span native ad slots. For each position, onItemViewType chooses the kind by the item's
 * name, and each kind's listener inflates its own binding into its own holder. Tapping a video
 * card opens the skits detail screen when either of the item's type ids equals the skitsTypeId
 * given at construction, and the regular play detail screen otherwise.
 */
package io.video.app.ui.screen.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import io.video.app.R
import io.video.app.data.model.Video
import io.video.app.databinding.ItemAdBinding
import io.video.app.databinding.ItemVideoColumn3Binding
import io.video.app.utils.AdUtils
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util

/**
 * skitsTypeId is compared against both typeId1 and typeId, so a match on either one counts as a
 * skit.
 */
class ItemVideoColumn3Adapter(private val skitsTypeId: Int) : BaseMultiItemAdapter<Video>() {

    class VideoVH(val binding: ItemVideoColumn3Binding) : RecyclerView.ViewHolder(binding.root)

    class AdVH(val binding: ItemAdBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val VIDEO_TYPE = 0
        private const val AD_TYPE = 1
    }

    init {
        addItemType(VIDEO_TYPE, object : OnMultiItemAdapterListener<Video, VideoVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): VideoVH {
                val binding =
                    ItemVideoColumn3Binding.inflate(LayoutInflater.from(context), parent, false)
                return VideoVH(binding)
            }

            override fun onBind(holder: VideoVH, position: Int, item: Video?) {
                val context = holder.itemView.context
                val binding = holder.binding

                // Visibility is set on every bind because RecyclerView reuses holders, so a value
                // left by an earlier bind would otherwise remain.
                binding.videoBox.visibility = View.VISIBLE
                binding.videoName.visibility = View.VISIBLE

                // The template prints null as text, so a null item shows "null分".
                binding.videoScore.text = "${item?.score}分"
                binding.videoName.text = item?.name
                binding.videoRemarks.text = item?.remarks
                Util.getImage(item?.pic, binding.videoPic, context)

                holder.itemView.setOnClickListener {
                    val bundle = Bundle().apply {
                        // The id is put only when present; otherwise the detail screen receives an
                        // empty bundle.
                        item?.id?.let { putInt("id", it) }
                    }

                    // Example: with skitsTypeId 5, an item with typeId 3 and typeId1 5 goes to
                    // skitsDetailFragment, while a null item always goes to playDetailFragment.
                    val isSkit = item != null && (item.typeId1 == skitsTypeId || item.typeId == skitsTypeId)
                    val detailResId = if (isSkit) R.id.skitsDetailFragment else R.id.playDetailFragment

                    NavigateUtils.navigateTo(detailResId, bundle, it)
                }
            }
        }).addItemType(AD_TYPE, object : OnMultiItemAdapterListener<Video, AdVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): AdVH {
                val binding = ItemAdBinding.inflate(LayoutInflater.from(context), parent, false)
                return AdVH(binding)
            }

            override fun onBind(holder: AdVH, position: Int, item: Video?) {
                val binding = holder.binding

                // Load the ad once the view has been laid out so its size is known
                binding.nativeAdView.post {
                    val context = holder.itemView.context
                    AdUtils.nativeAd(
                        context,
                        binding.nativeAdView,
                        binding.nativeAdView.width,
                        binding.nativeAdView.height
                    ) {
                        // When the callback reports false, GONE removes the slot from layout
                        // instead of leaving an empty gap.
                        binding.nativeAdView.visibility = if (it) View.VISIBLE else View.GONE
                    }
                }
            }

            // Ad rows take the full width of a multi-column layout instead of a single cell.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        }).onItemViewType { position, list ->
            // Placeholder items named "nativeAd" mark ad slots
            if (list[position].name == "nativeAd") AD_TYPE else VIDEO_TYPE
        }
    }
}
