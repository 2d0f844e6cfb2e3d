/*
 * Shows a fixed list of help questions about downloading and playing video. Each entry is a map
 * with a "title" key for the question and a "content" key for its answer. The adapter reads
 * exactly these two keys. The list is built once the view exists and is handed to the
 * RecyclerView.
 */
package io.video.app.ui.screen.helpProblem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.video.app.databinding.FragmentHelpProblemBinding

class HelpProblemFragment : Fragment() {
    /**
     * Assigned in onCreateView, so it may only be used from then on; onViewCreated relies on that
     * order.
     */
    private lateinit var binding: FragmentHelpProblemBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentHelpProblemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemList = listOf(
                mapOf(
                        "title" to "视频下载不了问题？",
                        "content" to "1.切换路线后再尝试下载\n" +
                                "2.一般为网络问题或是视频已变更，请尝试更换网络或删除视频重新下载\n" +
                                "3.手机内存不足，不能满足所需要下载视频的容量\n" +
                                "4.本地储存设备异常，请尝试将SD卡重新插拔，然后重启"
                ),
                mapOf(
                        "title" to "下载的视频无法播放问题？",
                        "content" to "1.切换路线后再尝试下载\n" +
                                "2.下载时手机所在网络不稳定或手机异常造成文件受损请尝试删除后重新下载即可\n" +
                                "3.本地存储设备异常，请尝试将SD卡重新插拔，然后重启"
                ),

                mapOf(
                        "title" to "观看视频时出现闪退问题？",
                        "content" to "1.请尝试退出或更新本应用，重启设备"
                ),
                mapOf(
                        "title" to "看视频黑屏、花屏、有声音没画面？",
                        "content" to "请在我的>设置中心关闭“硬件解码”开关，若问题还没解决，请尝试退出或更新本应用，重启设备。若重启无效请断开网络后重新连接"
                ),
                mapOf(
                        "title" to "看视频一直卡顿、一直缓冲无法播放？",
                        "content" to "请切换线路后重新播放"
                )
        )
        binding.problemBox.layoutManager = LinearLayoutManager(context)
        binding.problemBox.adapter = ItemHelpProblemAdapter(itemList)
        // Turning off the default item animator stops notifyItemChanged from cross-fading rows, so
        // the adapter's own rotation and height animators are the only motion.
        binding.problemBox.itemAnimator = null
    }
}
