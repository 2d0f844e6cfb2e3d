// Stand-in for BannerViewPager's BaseViewHolder (com.zhpan.bannerview, not on Maven Central).
// Written from the app's calls only: the holder of one banner page, with a typed findViewById.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }
}
