/*
 * Renders a list of Video entries as two kinds of rows: video cards and native ad slots.
 * onItemViewType marks placeholder entries as ads by their name, and each type has its own
 * listener that inflates and binds its view. Video cards show score, name, remarks and a cover
 * image. On tap they open one of two detail screens with the video id. Ad rows span the full width
 * and load an ad into their view, hiding it when the load callback reports false.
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
import io.video.app.databinding.ItemVideoColumn2Binding
import io.video.app.utils.AdUtils
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util

class ItemVideoColumn2Adapter(private val skitsTypeId:Int) : BaseMultiItemAdapter<Video>() {
    class AdVH(val binding: ItemAdBinding) : RecyclerView.ViewHolder(binding.root)
    class VideoVH(val binding: ItemVideoColumn2Binding) : RecyclerView.ViewHolder(binding.root)
    init {
        /**
         * For a list of video A, an entry named nativeAd, then video B, the types resolve to 0, 1,
         * 0. A and B are bound by the first listener and the ad slot by the second.
         */
        addItemType(
            VIDEO_TYPE,
            object : OnMultiItemAdapterListener<Video, VideoVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): VideoVH {
                    return VideoVH(
                        ItemVideoColumn2Binding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                override fun onBind(
                    holder: VideoVH,
                    position: Int,
                    item: Video?
                ) {
                    holder.binding.apply {
                        videoBox.visibility = View.VISIBLE
                        videoName.visibility = View.VISIBLE
                        videoScore.text = "${item?.score}分"
                        videoName.text = item?.name
                        videoRemarks.text = item?.remarks
                        Util.getImage(item?.pic , videoPic ,holder.itemView.context)
                    }

                    // The Bundle is built on each tap; when the video has no id, it is sent
                    // without an "id" entry.
                    holder.itemView.setOnClickListener {
                        val args = Bundle().apply {
                            item?.id?.let {id ->
                                putInt("id", id)
                            }
                        }
                        // Short dramas open their own detail screen
                        if (item?.typeId1 == skitsTypeId  || item?.typeId == skitsTypeId){
                            NavigateUtils.navigateTo(
                                R.id.skitsDetailFragment,
                                args,
                                it
                            )
                        } else {
                            NavigateUtils.navigateTo(
                                R.id.playDetailFragment,
                                args,
                                it
                            )
                        }
                    }
                }
            }
        ).addItemType(
            AD_TYPE,
            object : OnMultiItemAdapterListener<Video, AdVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): AdVH {
                    return AdVH(
                        ItemAdBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                // Returning true makes each ad row occupy a whole row of the grid rather than a
                // single column.
                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }

                override fun onBind(
                    holder: AdVH,
                    position: Int,
                    item: Video?
                ) {
                    holder.binding.apply {
                        // post defers the load until the view has been laid out, so the width and
                        // height passed to nativeAd are measured sizes rather than 0.
                        nativeAdView.post {
                            AdUtils.nativeAd(holder.itemView.context, nativeAdView, nativeAdView.width,nativeAdView.height, null) {
                                nativeAdView.visibility = if (it) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
            }
        ).onItemViewType { position, list ->
            // Placeholder items named "nativeAd" are rendered as ads
            if (list[position].name == "nativeAd") AD_TYPE else VIDEO_TYPE
        }
    }

    /**
     * The two type ids only need to differ from each other; they are the keys that addItemType
     * registers and that onItemViewType returns.
     */
    companion object {
        private const val VIDEO_TYPE = 0
        private const val AD_TYPE = 1
    }
}
