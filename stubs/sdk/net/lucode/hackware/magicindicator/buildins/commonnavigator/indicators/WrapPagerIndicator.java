// Stand-in for MagicIndicator's WrapPagerIndicator (net.lucode.hackware.magicindicator, not on
// Maven Central). Written from the app's calls only: draws a filled rounded box around the
// selected title's text, behind the title, sliding between titles while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private int fillColor = Color.LTGRAY;
    /** Negative: half the box height (a pill). */
    private float roundRadius = -1f;
    /**
     * These paddings stay at 10dp and 6dp in this stub, unlike MagicIndicator, whose
     * setHorizontalPadding and setVerticalPadding can change them.
     */
    private final float horizontalPadding;
    private final float verticalPadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private List<RectF> textFrames = new ArrayList<>();
    private int position;
    private float positionOffset;

    public WrapPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        horizontalPadding = 10 * density;
        verticalPadding = 6 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public int getFillColor() { return fillColor; }

    public void setFillColor(int fillColor) { this.fillColor = fillColor; invalidate(); }

    public float getRoundRadius() { return roundRadius; }

    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; invalidate(); }

    @Override
    public void onTitlePositions(List<RectF> titleFrames, List<RectF> textFrames) {
        this.textFrames = new ArrayList<>(textFrames);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = textFrames.size();
        if (count == 0) return;
        int p = Math.max(0, Math.min(position, count - 1));
        int next = Math.min(p + 1, count - 1);
        float f = p == position ? positionOffset : 0f;
        RectF a = textFrames.get(p);
        RectF b = textFrames.get(next);
        // The box slides linearly, because this stub lacks the setStartInterpolator and
        // setEndInterpolator that MagicIndicator's WrapPagerIndicator offers.
        box.set(a.left + (b.left - a.left) * f - horizontalPadding,
                a.top + (b.top - a.top) * f - verticalPadding,
                a.right + (b.right - a.right) * f + horizontalPadding,
                a.bottom + (b.bottom - a.bottom) * f + verticalPadding);
        box.top = Math.max(box.top, 0f);
        box.bottom = Math.min(box.bottom, getHeight());
        float r = roundRadius < 0 ? box.height() / 2f : Math.min(roundRadius, box.height() / 2f);
        paint.setColor(fillColor);
        canvas.drawRoundRect(box, r, r, paint);
    }
}
