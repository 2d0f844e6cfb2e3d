// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator, not on Maven
// Central). Written from the app's calls only: a horizontally scrollable strip of the adapter's
// title views (a LinearLayout, exposed as getTitleContainer) with the adapter's indicator drawn
// behind them. It follows the pager events forwarded by MagicIndicator; in adjust mode the titles
// share the width equally.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private View indicatorView;
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private int currentIndex;
    private int scrollPosition;
    private float scrollOffset;
    private final List<RectF> titleFrames = new ArrayList<>();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content,
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) return;
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        rebuild();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /** true: the titles share the navigator's width equally instead of wrapping their text. */
    public void setAdjustMode(boolean adjustMode) {
        if (this.adjustMode == adjustMode) return;
        this.adjustMode = adjustMode;
        rebuild();
    }

    /** The LinearLayout holding the title views; each child has LinearLayout.LayoutParams. */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    private void rebuild() {
        titleContainer.removeAllViews();
        if (indicatorView != null) content.removeView(indicatorView);
        indicatorView = null;
        indicator = null;
        titleFrames.clear();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) return;
        Context context = getContext();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            if (!(title instanceof View)) continue;
            // In adjust mode every title gets weight 1 here, unlike MagicIndicator's
            // CommonNavigator, which takes each title's weight from the adapter's getTitleWeight.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
        }
        indicator = adapter.getIndicator(context);
        // The indicator always goes behind the titles in this stub; MagicIndicator's
        // CommonNavigator can draw it above them through setIndicatorOnTop.
        if (indicator instanceof View) {
            indicatorView = (View) indicator;
            // Index 0: drawn behind the titles.
            content.addView(indicatorView, 0,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        currentIndex = Math.max(0, Math.min(currentIndex, count - 1));
        scrollPosition = currentIndex;
        scrollOffset = 0f;
        applySelection();
        if (indicator != null) indicator.onPageSelected(currentIndex);
        requestLayout();
    }

    private void applySelection() {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == currentIndex) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        titleFrames.clear();
        List<RectF> textFrames = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            RectF frame = new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            titleFrames.add(frame);
            textFrames.add(textFrame(v, frame));
        }
        if (indicator != null) indicator.onTitlePositions(titleFrames, textFrames);
        followScroll();
    }

    /** The text's box inside a centred TextView title; the whole frame for other views. */
    private static RectF textFrame(View v, RectF frame) {
        if (!(v instanceof TextView)) return new RectF(frame);
        TextView tv = (TextView) v;
        Paint paint = tv.getPaint();
        float avail = frame.width() - tv.getPaddingLeft() - tv.getPaddingRight();
        float w = Math.min(paint.measureText(String.valueOf(tv.getText())), Math.max(avail, 0f));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float h = Math.min(fm.descent - fm.ascent, frame.height());
        float cx = frame.left + tv.getPaddingLeft() + avail / 2f;
        float cy = frame.centerY();
        return new RectF(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
    }

    /** Keeps the selected (or scrolling) title centred when the strip is wider than the view. */
    private void followScroll() {
        if (adjustMode || titleFrames.isEmpty()) return;
        int p = Math.max(0, Math.min(scrollPosition, titleFrames.size() - 1));
        int next = Math.min(p + 1, titleFrames.size() - 1);
        float center = titleFrames.get(p).centerX()
                + (titleFrames.get(next).centerX() - titleFrames.get(p).centerX()) * scrollOffset;
        // The strip always scrolls so the title's centre sits at the view's middle, while
        // MagicIndicator's setScrollPivotX can move that point, which is 0.5 by default.
        scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each title gets a single progress value here; MagicIndicator's CommonNavigator
            // instead calls onEnter and onLeave on the titles, with a percent and the scroll
            // direction.
            float progress = i == position ? 1f - positionOffset : i == position + 1 ? positionOffset : 0f;
            ((IPagerTitleView) titleContainer.getChildAt(i)).onSelectionProgress(i, count, progress);
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        followScroll();
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        scrollPosition = position;
        scrollOffset = 0f;
        applySelection();
        if (indicator != null) indicator.onPageSelected(position);
        followScroll();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }
}
