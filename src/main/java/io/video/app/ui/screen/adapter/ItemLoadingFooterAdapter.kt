/*
 * Draws the trailing footer of a paged list from the load state the list reports. For each state
 * it shows one of four child views (complete, loading, failed, end), and for None it shows none of
 * them. The view holder only keeps the inflated binding, and all state handling happens on bind,
 * so a rebind after a state change swaps which child is visible. Implementing FullSpanAdapterType
 * marks the footer as one that takes the full span of the list.
 */
package io.video.app.ui.screen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import io.video.app.R
import io.video.app.databinding.ItemLoadingFooterBinding

class ItemLoadingFooterAdapter : TrailingLoadStateAdapter<ItemLoadingFooterAdapter.VH>(), FullSpanAdapterType {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): VH {
        // Inflated with attachToParent false, because the RecyclerView attaches the row itself.
        val binding = ItemLoadingFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(
        holder: VH,
        loadState: LoadState
    ) {
        val binding = holder.binding
        // Runs on every bind whatever the state, so the icon is set again each time the footer is
        // rebound. Only the visibilities below depend on the state.
        Glide.with(holder.itemView.context).load(R.drawable.more_loading).into(binding.moreLoadingIcon)
        when(loadState) {
            is LoadState.NotLoading -> {
                // NotLoading splits on endOfPaginationReached: true shows the end view, and false
                // shows the complete view, as after a page arrives with more still to come.
                if (loadState.endOfPaginationReached) {
                    binding.loadMoreLoadCompleteView.visibility = View.GONE
                    binding.loadMoreLoadingView.visibility = View.GONE
                    binding.loadMoreLoadFailView.visibility = View.GONE
                    binding.loadMoreLoadEndView.visibility = View.VISIBLE
                } else {
                    binding.loadMoreLoadCompleteView.visibility = View.VISIBLE
                    binding.loadMoreLoadingView.visibility = View.GONE
                    binding.loadMoreLoadFailView.visibility = View.GONE
                    binding.loadMoreLoadEndView.visibility = View.GONE
                }
            }
            is LoadState.Loading -> {
                binding.loadMoreLoadCompleteView.visibility = View.GONE
                binding.loadMoreLoadingView.visibility = View.VISIBLE
                binding.loadMoreLoadFailView.visibility = View.GONE
                binding.loadMoreLoadEndView.visibility = View.GONE
            }
            is LoadState.Error -> {
                binding.loadMoreLoadCompleteView.visibility = View.GONE
                binding.loadMoreLoadingView.visibility = View.GONE
                binding.loadMoreLoadFailView.visibility = View.VISIBLE
                binding.loadMoreLoadEndView.visibility = View.GONE
            }
            // None hides all four children, which leaves the footer row empty.
            LoadState.None -> {
                binding.loadMoreLoadCompleteView.visibility = View.GONE
                binding.loadMoreLoadingView.visibility = View.GONE
                binding.loadMoreLoadFailView.visibility = View.GONE
                binding.loadMoreLoadEndView.visibility = View.GONE
            }
        }
    }

    class VH(val binding: ItemLoadingFooterBinding) : RecyclerView.ViewHolder(binding.root)

}
