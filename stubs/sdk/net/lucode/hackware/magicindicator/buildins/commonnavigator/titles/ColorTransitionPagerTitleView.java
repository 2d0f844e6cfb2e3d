// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (net.lucode.hackware.magicindicator,
// not on Maven Central). Written from the app's calls only: a centred one-line TextView whose text
// colour goes from normalColor to selectedColor as it becomes selected (blended while the pager
// scrolls). Subclasses react to the same progress through applySelectionProgress.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private float selectionProgress;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // This stub sets no end ellipsis, unlike MagicIndicator's SimplePagerTitleView, which cuts
        // long titles off at the end.
        setSingleLine();
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setTextColor(normalColor);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        applySelectionProgress(selectionProgress);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        applySelectionProgress(selectionProgress);
    }

    /** 0 = normal, 1 = selected. */
    protected float getSelectionProgress() {
        return selectionProgress;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Here the full selected colour is set at once; MagicIndicator's
        // ColorTransitionPagerTitleView leaves onSelected and onDeselected empty and changes the
        // colour only through onEnter and onLeave.
        onSelectionProgress(index, totalCount, 1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        onSelectionProgress(index, totalCount, 0f);
    }

    @Override
    public void onSelectionProgress(int index, int totalCount, float progress) {
        selectionProgress = Math.max(0f, Math.min(1f, progress));
        applySelectionProgress(selectionProgress);
    }

    /** Shows the given selection progress; subclasses add their own effect and call super. */
    protected void applySelectionProgress(float progress) {
        setTextColor(blend(normalColor, selectedColor, progress));
    }

    private static int blend(int from, int to, float f) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.argb(a, r, g, b);
    }
}
