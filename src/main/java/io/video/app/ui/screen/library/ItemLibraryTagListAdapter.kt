/*
 * Shows a list of tag rows, each with its own ItemLibraryTagAdapter, and keeps each row's chosen
 * tag in indexMap. A tap reports (row, tag) to callback and records it, so rebinding a row
 * restores its highlight; rows missing from the map show tag 0.
 */
package io.video.app.ui.screen.library

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import io.video.app.data.model.TypeList
import io.video.app.databinding.ItemLibraryTagListBinding

class ItemLibraryTagListAdapter(private var callback:(Int, Int) -> Unit) : BaseQuickAdapter<TypeList, ItemLibraryTagListAdapter.VH>(), FullSpanAdapterType {

    private var indexMap:MutableMap<Int, Int> = mutableMapOf()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: TypeList?) {
        holder.binding.let { binding ->
            binding.tagList.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            item?.let { typeList ->
                val tagAdapter = ItemLibraryTagAdapter {
                    callback.invoke(position, it)
                    indexMap[position] = it
                }

                binding.tagList.adapter = QuickAdapterHelper.Builder(tagAdapter).build().adapter
                tagAdapter.submitList(typeList.list)

                //设置当前选中索引
                tagAdapter.setCurrentIndex(indexMap[position] ?: 0)
            }
        }
    }

    fun clearIndexMap(parentIndex: Int) {
        // Forgets every row's choice, then selects parentIndex in row 0; e.g. clearIndexMap(3)
        // leaves {0=3}, so every other row falls back to tag 0.
        indexMap.clear()
        indexMap[0] = parentIndex
    }

    class VH(parent:ViewGroup, val binding: ItemLibraryTagListBinding = ItemLibraryTagListBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)

}
