// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator, not on
// Maven Central). Written from the app's calls only: draws a (rounded) line at the bottom under
// the selected title, sliding between titles while the pager scrolls.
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

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title view. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line is lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float xOffset;
    private float yOffset;
    private int[] colors = {Color.BLACK};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<RectF> titleFrames = new ArrayList<>();
    private List<RectF> textFrames = new ArrayList<>();
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public int getMode() { return mode; }

    public void setMode(int mode) { this.mode = mode; invalidate(); }

    public float getLineHeight() { return lineHeight; }

    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; invalidate(); }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; invalidate(); }

    public float getRoundRadius() { return roundRadius; }

    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; invalidate(); }

    /** Horizontal inset of the line from the edges in MODE_MATCH_EDGE / MODE_WRAP_CONTENT. */
    public float getXOffset() { return xOffset; }

    public void setXOffset(float xOffset) { this.xOffset = xOffset; invalidate(); }

    /** Distance of the line's bottom from the bottom of the navigator. */
    public float getYOffset() { return yOffset; }

    public void setYOffset(float yOffset) { this.yOffset = yOffset; invalidate(); }

    /** One colour, or one per title (repeating); blended while scrolling. */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) this.colors = colors.clone();
        invalidate();
    }

    @Override
    public void onTitlePositions(List<RectF> titleFrames, List<RectF> textFrames) {
        this.titleFrames = new ArrayList<>(titleFrames);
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

    private RectF lineFor(int index) {
        RectF frame = (mode == MODE_WRAP_CONTENT ? textFrames : titleFrames).get(index);
        float left, right;
        if (mode == MODE_EXACTLY) {
            left = frame.centerX() - lineWidth / 2f;
            right = frame.centerX() + lineWidth / 2f;
        } else {
            left = frame.left + xOffset;
            right = frame.right - xOffset;
        }
        float bottom = getHeight() - yOffset;
        return new RectF(left, bottom - lineHeight, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titleFrames.size();
        if (count == 0 || textFrames.size() != count) return;
        int p = Math.max(0, Math.min(position, count - 1));
        int next = Math.min(p + 1, count - 1);
        float f = p == position ? positionOffset : 0f;
        RectF a = lineFor(p);
        RectF b = lineFor(next);
        // Both ends of the line move by the same linear fraction here, while MagicIndicator's
        // LinePagerIndicator lets setStartInterpolator and setEndInterpolator shape each end's
        // motion separately.
        lineRect.set(a.left + (b.left - a.left) * f, a.top, a.right + (b.right - a.right) * f, a.bottom);
        int from = colors[p % colors.length];
        int to = colors[next % colors.length];
        paint.setColor(from == to ? from : Color.argb(
                (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f),
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f)));
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
