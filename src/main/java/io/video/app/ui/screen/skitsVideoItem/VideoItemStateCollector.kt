package io.video.app.ui.screen.skitsVideoItem

import android.view.View
import io.video.app.utils.Util
import kotlinx.coroutines.flow.FlowCollector

class VideoItemStateCollector(private val fragment: SkitsVideoItemFragment) : FlowCollector<SkitsVideoItemUiState> {
    override suspend fun emit(value: SkitsVideoItemUiState) {
        if (value.isPlay) {
            fragment.exoPlayer.play()
        } else {
            fragment.exoPlayer.pause()
        }
        // The episode label is one-based: playIndex 0 shows as 1.
        fragment.binding.playName.text = "第" + (value.playIndex + 1) + "集"
        fragment.binding.playIcon.visibility = if (value.isPlay) View.GONE else View.VISIBLE
        fragment.binding.videoCover.visibility = View.GONE
        if (fragment.type == "list") {
            fragment.binding.selectBtn.visibility =
                if (value.playIndex == fragment.exoPlayer.mediaItemCount - 1) View.GONE else View.VISIBLE
            if (fragment.skitsViewModel.uiState.value.itemPosition < fragment.skitsViewModel.uiState.value.videoList.size) {
                // Seeks only when the player is on another item, so repeated emissions do not
                // restart the current episode; a paused item stays paused on the new one.
                if (fragment.exoPlayer.currentMediaItemIndex != value.playIndex) {
                    fragment.exoPlayer.seekTo(value.playIndex, 0)
                    fragment.exoPlayer.playWhenReady = value.isPlay
                    fragment.exoPlayer.prepare()
                }
                // Only the selected drama's page writes its flags into the feed, whose setters
                // write at itemPosition.
                if (fragment.skitsViewModel.uiState.value.videoList[fragment.skitsViewModel.uiState.value.itemPosition].id == fragment.video.id) {
                    fragment.skitsViewModel.setIsCollection(value.video?.isCollection == true)
                    fragment.skitsViewModel.setIsChasing(value.video?.isChasing == true)
                }
            }
        } else {
            fragment.skitsDetailViewModel.setIsCollection(value.video?.isCollection == true)
            fragment.skitsDetailViewModel.setIsChasing(value.video?.isChasing == true)

            // Current playback position in whole seconds
            val positionSeconds = (fragment.exoPlayer.currentPosition / 1000).toInt()
            // Under one second of playback saves no record.
            if (positionSeconds != 0) {
                Util.savePlayRecord(fragment.requireContext(), fragment.video.id!!, fragment.video.typeId!!, fragment.video.typeId1!!, 0, value.playIndex, positionSeconds)
            }
        }
    }
}
