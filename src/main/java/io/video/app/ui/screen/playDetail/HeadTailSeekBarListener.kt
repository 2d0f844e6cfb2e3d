/*
 * Forwards only user drags on a seek bar to the view model, as the head or tail value by type,
 * then calls the fragment's addHeadTail.
 */
package io.video.app.ui.screen.playDetail

import android.widget.SeekBar

class HeadTailSeekBarListener(
    private val type: String,
    private val fragment: PlayDetailFragment
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set from code arrives with fromUser false and is ignored, so syncing the bar
        // never writes back.
        if (fromUser) {
            // Any type other than exactly "head" goes to setTail.
            if (type == "head")
                fragment.viewModel.setHead(progress)
            else
                fragment.viewModel.setTail(progress)
            fragment.addHeadTail()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
