// Stand-in for WheelView (contrarywind): a vertical wheel of items picked by dragging or flinging.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType { FILL, WRAP, CIRCLE }

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private DividerType dividerType = DividerType.FILL;
    private int visibleCount = 7;
    private boolean cyclic = true;
    private boolean alphaGradient;
    private boolean centerLabel = true;
    private String label;
    private int gravity = Gravity.CENTER;
    private float lineSpacing = 1.6f;
    private int currentItem;
    /** Scroll offset in pixels from item 0. */
    private float offset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setColor(0xFF2A2A2A);
        outPaint.setColor(0xFFA8A8A8);
        dividerPaint.setColor(0xFFD5D5D5);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        dividerPaint.setStrokeWidth(Math.max(1f, scaled / 2));
    }

    public void setTextSize(float size) {
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(px);
        outPaint.setTextSize(px);
        requestLayout();
    }

    public void setTextColorCenter(int color) { centerPaint.setColor(color); invalidate(); }
    public void setTextColorOut(int color) { outPaint.setColor(color); invalidate(); }
    public void setDividerColor(int color) { dividerPaint.setColor(color); invalidate(); }
    public void setDividerType(DividerType type) { dividerType = type; invalidate(); }
    public void setLineSpacingMultiplier(float multiplier) { lineSpacing = multiplier; requestLayout(); }
    public void setAlphaGradient(boolean alphaGradient) { this.alphaGradient = alphaGradient; invalidate(); }
    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; invalidate(); }
    public void isCenterLabel(boolean centerLabel) { this.centerLabel = centerLabel; invalidate(); }
    public void setLabel(String label) { this.label = label; invalidate(); }
    public void setGravity(int gravity) { this.gravity = gravity; invalidate(); }

    public void setItemsVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(Math.min(currentItem, Math.max(0, count() - 1)));
        requestLayout();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        scroller.forceFinished(true);
        currentItem = Math.max(0, Math.min(item, Math.max(0, count() - 1)));
        offset = currentItem * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getItemsCount() {
        return count();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        return (fm.bottom - fm.top) * lineSpacing;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                : String.valueOf(item);
        return label != null && !label.isEmpty() && !centerLabel ? text + label : text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleCount);
        int width = (int) (centerPaint.measureText("0000") + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) return;
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float first = offset / h;
        int half = visibleCount / 2 + 1;
        int base = (int) Math.floor(first);
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float textShift = -(fm.ascent + fm.descent) / 2;
        float x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? centerPaint.measureText("00") / 2 + getPaddingLeft()
                : (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? getWidth() - centerPaint.measureText("00") / 2 - getPaddingRight()
                : getWidth() / 2f;
        for (int i = base - half; i <= base + half; i++) {
            int index = i;
            if (cyclic) index = ((i % count) + count) % count;
            else if (i < 0 || i >= count) continue;
            float y = centerY + (i - first) * h;
            float distance = Math.abs(y - centerY) / (h * (visibleCount / 2f + 0.5f));
            Paint paint = Math.abs(y - centerY) < h / 2 ? centerPaint : outPaint;
            int alpha = paint.getAlpha();
            if (alphaGradient && paint == outPaint) paint.setAlpha((int) (alpha * Math.max(0f, 1f - distance)));
            canvas.drawText(textAt(index), x, y + textShift, paint);
            paint.setAlpha(alpha);
        }
        float top = centerY - h / 2;
        float bottom = centerY + h / 2;
        if (dividerType == DividerType.CIRCLE) {
            dividerPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2f, centerY, h / 2, dividerPaint);
        } else {
            float left = 0;
            float right = getWidth();
            if (dividerType == DividerType.WRAP) {
                float w = centerPaint.measureText(textAt(currentItem)) / 2 + h / 4;
                left = getWidth() / 2f - w;
                right = getWidth() / 2f + w;
            }
            canvas.drawLine(left, top, right, top, dividerPaint);
            canvas.drawLine(left, bottom, right, bottom, dividerPaint);
        }
        if (centerLabel && label != null && !label.isEmpty()) {
            canvas.drawText(label, x + centerPaint.measureText(textAt(currentItem)) / 2 + centerPaint.measureText(label),
                    centerY + textShift, centerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = clamp(offset + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                float h = itemHeight();
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((count() - 1) * h);
                scroller.fling(0, (int) offset, 0, velocity, 0, 0, min, max);
                int target = Math.round(Math.round(scroller.getFinalY() / h) * h);
                scroller.forceFinished(true);
                scroller.startScroll(0, (int) offset, 0, target - (int) offset, 400);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                postInvalidateOnAnimation();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float clamp(float value) {
        return cyclic ? value : Math.max(0, Math.min(value, (count() - 1) * itemHeight()));
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) return;
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            invalidate();
        }
        if (scroller.isFinished()) {
            int count = count();
            int index = Math.round(offset / itemHeight());
            currentItem = cyclic ? ((index % count) + count) % count : index;
            offset = currentItem * itemHeight();
            invalidate();
            if (listener != null) listener.onItemSelected(currentItem);
        }
    }
}
