/*
 * Binds Video items into banner pages, each showing either a native ad slot or an image with a
 * title that opens the play detail screen when tapped.
 */
package io.video.app.ui.screen.homeContentItem

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.anythink.nativead.api.ATNativeAdView
import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import io.video.app.R
import io.video.app.data.model.Video
import io.video.app.utils.AdUtils
import io.video.app.utils.NavigateUtils

class HomeSwiperAdapter : BaseBannerAdapter<Video>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_swiper
    }

    override fun bindData(holder: BaseViewHolder<Video>, data: Video?, position: Int, pageSize: Int) {
        holder.let {
            val nativeView = it.findViewById<ATNativeAdView>(R.id.native_ad_view)
            // An item whose name is exactly nativeAd marks an ad slot; the ad view is hidden for
            // every other item.
            if (data?.name == "nativeAd") {
                nativeView.visibility = View.VISIBLE
                // The ad request is posted so the view's width and height are read after layout
                // instead of at bind time, when they may still be zero.
                nativeView.post {
                    AdUtils.nativeAd(it.itemView.context, nativeView, nativeView.width, nativeView.height)
                }
            } else {
                nativeView.visibility = View.GONE

                val image = it.findViewById<ImageView>(R.id.swiper_image)
                Glide.with(it.itemView.context).load(data?.picSlide).into(image)

                val text = it.findViewById<TextView>(R.id.swiper_text)
                text.text = data?.name

                it.itemView.setOnClickListener { view ->
                    val bundle = Bundle()
                    // With a null id the bundle stays empty and navigation still happens.
                    data?.id?.let { id -> bundle.putInt("id", id) }
                    NavigateUtils.navigateTo(R.id.playDetailFragment, bundle, view)
                }
            }
        }
    }
}
