// Stand-in for BannerViewPager's BaseBannerAdapter (com.zhpan.bannerview, not on Maven Central).
// Written from the app's calls only: the app gives the page layout (getLayoutId) and fills each
// page (bindData with the item, its real position and the number of items). When looping, the
// adapter repeats the list many times so the pager can keep moving forward.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    /** How many times a looping list is repeated. */
    static final int LOOP_REPEAT = 1000;

    private final List<T> data = new ArrayList<>();
    private boolean loop;

    public abstract int getLayoutId(int viewType);

    public abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    void setData(List<? extends T> list, boolean loop) {
        data.clear();
        if (list != null) data.addAll(list);
        this.loop = loop;
        notifyDataSetChanged();
    }

    /** The number of real items. */
    int getListSize() {
        return data.size();
    }

    boolean isLooping() {
        return loop && data.size() > 1;
    }

    int getRealPosition(int adapterPosition) {
        return data.isEmpty() ? 0 : adapterPosition % data.size();
    }

    @Override
    public int getItemCount() {
        return isLooping() ? data.size() * LOOP_REPEAT : data.size();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 requires pages that fill it.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        int real = getRealPosition(position);
        bindData(holder, data.get(real), real, data.size());
    }
}
