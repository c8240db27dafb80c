// Stand-in for Curtain (qw): a dimmed overlay over the activity with holes around chosen views and a top layout.
package com.qw.curtain.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import com.qw.curtain.lib.shape.RoundShape;
import com.qw.curtain.lib.shape.Shape;
import java.util.LinkedHashMap;
import java.util.Map;

public class Curtain {

    public interface OnViewInTopClickListener {
        void onClick(View current, IGuide currentHost);
    }

    private final Activity activity;
    private final Map<View, Shape> shapes = new LinkedHashMap<>();
    private final Map<View, Integer> paddings = new LinkedHashMap<>();
    private final Map<Integer, OnViewInTopClickListener> topClicks = new LinkedHashMap<>();
    private int topLayout;
    private int curtainColor = 0xAA000000;

    public Curtain(Fragment fragment) {
        this(fragment.requireActivity());
    }

    public Curtain(Activity activity) {
        this.activity = activity;
    }

    public Curtain with(View view) {
        if (!shapes.containsKey(view)) shapes.put(view, new RoundShape(0));
        return this;
    }

    public Curtain withPadding(View view, int padding) {
        with(view);
        paddings.put(view, padding);
        return this;
    }

    public Curtain withShape(View view, Shape shape) {
        shapes.put(view, shape);
        return this;
    }

    public Curtain setTopView(int layoutId) {
        topLayout = layoutId;
        return this;
    }

    public Curtain addOnTopViewClickListener(int id, OnViewInTopClickListener listener) {
        topClicks.put(id, listener);
        return this;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        GuideView guide = new GuideView(activity, decor);
        if (topLayout != 0) {
            View top = LayoutInflater.from(activity).inflate(topLayout, guide, false);
            guide.addView(top);
            for (Map.Entry<Integer, OnViewInTopClickListener> e : topClicks.entrySet()) {
                View target = top.findViewById(e.getKey());
                if (target != null) target.setOnClickListener(v -> e.getValue().onClick(v, guide));
            }
        }
        decor.addView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private final class GuideView extends FrameLayout implements IGuide {

        private final ViewGroup decor;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] at = new int[2];
        private final int[] origin = new int[2];

        GuideView(Context context, ViewGroup decor) {
            super(context);
            this.decor = decor;
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(curtainColor);
            getLocationInWindow(origin);
            for (Map.Entry<View, Shape> e : shapes.entrySet()) {
                View view = e.getKey();
                if (view == null || !view.isShown()) continue;
                view.getLocationInWindow(at);
                Integer p = paddings.get(view);
                int pad = p == null ? 0 : (int) (p * getResources().getDisplayMetrics().density);
                float left = at[0] - origin[0];
                float top = at[1] - origin[1];
                RectF rect = new RectF(left - pad, top - pad, left + view.getWidth() + pad, top + view.getHeight() + pad);
                e.getValue().drawShape(canvas, clear, rect);
            }
            canvas.restoreToCount(save);
            super.dispatchDraw(canvas);
        }

        @Override
        public void dismissGuide() {
            decor.removeView(this);
        }
    }
}
