// Stand-in for BannerViewPager's BannerViewPager (com.zhpan.bannerview, not on Maven Central).
// Written from the app's calls only: a FrameLayout around a ViewPager2 that pages the adapter's
// items, with builder-style setters (setAutoPlay, setCanLoop, setIndicatorMargin, setAdapter),
// create(list) to show a list, a row of dots for the current page, and auto-play while attached.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    /**
     * The period is fixed; the library's setInterval does not exist here.
     */
    private static final long INTERVAL_MS = 3000;

    private final ViewPager2 viewPager;
    private final DotsView dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private boolean autoPlay;
    private boolean canLoop;
    private float downX;
    private float downY;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.getListSize() < 2) return;
            int next = viewPager.getCurrentItem() + 1;
            if (next >= adapter.getItemCount()) {
                // End of a plain list (or of the repeated one): start over at the first item.
                viewPager.setCurrentItem(startPosition(0), false);
            } else {
                viewPager.setCurrentItem(next, true);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new DotsView(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null) dots.setCurrent(adapter.getRealPosition(position));
            }
        });
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    /** Margins (px) of the page dots, which sit at the bottom end. */
    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) dots.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        dots.setLayoutParams(lp);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Shows list with the adapter set before; the page shown before stays if it still exists. */
    public void create(List<T> list) {
        if (adapter == null) throw new IllegalStateException("setAdapter must be called before create");
        stopPlay();
        int oldReal = viewPager.getAdapter() instanceof BaseBannerAdapter
                ? ((BaseBannerAdapter<?>) viewPager.getAdapter()).getRealPosition(viewPager.getCurrentItem())
                : 0;
        adapter.setData(list, canLoop);
        if (viewPager.getAdapter() != adapter) viewPager.setAdapter(adapter);
        int size = adapter.getListSize();
        int real = oldReal < size ? oldReal : 0;
        viewPager.setCurrentItem(startPosition(real), false);
        dots.setCount(size);
        dots.setCurrent(real);
        startPlay();
    }

    private int startPosition(int real) {
        if (!adapter.isLooping()) return real;
        int size = adapter.getListSize();
        return size * (BaseBannerAdapter.LOOP_REPEAT / 2) + real;
    }

    private void startPlay() {
        handler.removeCallbacks(playNext);
        if (autoPlay && adapter != null && adapter.getListSize() > 1 && isAttachedToWindow()) {
            handler.postDelayed(playNext, INTERVAL_MS);
        }
    }

    private void stopPlay() {
        handler.removeCallbacks(playNext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Pause while touched and keep a horizontal swipe from the parent pager.
                stopPlay();
                downX = ev.getX();
                downY = ev.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dy > dx && getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A row of dots, the current one opaque; hidden for fewer than two pages. */
    private static class DotsView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float dot;
        private final float gap;
        private int count;
        private int selected;

        DotsView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            dot = 6 * density;
            gap = 6 * density;
        }

        void setCount(int count) {
            this.count = count;
            setVisibility(count > 1 ? VISIBLE : GONE);
            requestLayout();
            invalidate();
        }

        void setCurrent(int selected) {
            this.selected = selected;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = count > 0 ? (int) Math.ceil(count * dot + (count - 1) * gap) : 0;
            setMeasuredDimension(w, (int) Math.ceil(dot));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float r = dot / 2f;
            for (int i = 0; i < count; i++) {
                paint.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
                canvas.drawCircle(r + i * (dot + gap), r, r, paint);
            }
        }
    }
}
