/*
 * Applies each detail UI state to one item fragment, setting its play flags and the collection and
 * chasing icon tints.
 */
package io.video.app.ui.screen.skitsVideoItem

import io.video.app.ui.screen.skitsDetail.SkitsDetailUiState
import kotlinx.coroutines.flow.FlowCollector

class SkitsDetailStateCollector(
    private val fragment: SkitsVideoItemFragment,
) : FlowCollector<SkitsDetailUiState> {
    /**
     * Plays only when index equals newItemPosition with no ad or select popup; null videoInfo
     * yields null tint flags.
     */
    override suspend fun emit(value: SkitsDetailUiState) {

        // 设置当前视频是否正在播放
        fragment.viewModel.setIsPlay(value.newItemPosition == fragment.index && !value.showAd && !value.showSelectPopup)

        // 设置当前播放位置
        fragment.viewModel.setPlayIndex(value.newItemPosition)

        // 根据收藏状态修改颜色
        fragment.updateImageTint(fragment.binding.collectionIcon, value.videoInfo?.isCollection)

        // 根据追剧状态修改颜色
        fragment.updateImageTint(fragment.binding.chasingIcon, value.videoInfo?.isChasing)

    }
}
