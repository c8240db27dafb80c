// Stand-in for Android-PickerView (bigkoo): year-to-second wheels shown in a decor view; returnData reports the date.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    private final TimePickerBuilder options;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private final WheelView[] wheels = new WheelView[6];
    private final List<List<Integer>> values = new ArrayList<>();
    private final Calendar start;
    private final Calendar end;
    private boolean keyBackCancelable = true;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        ViewGroup decor = options.decorView;
        if (decor == null && context instanceof Activity) {
            decor = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        decorView = decor;
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(options.outSideColor);
        rootView.setOnClickListener(v -> {
            if (options.outSideCancelable) dismiss();
        });
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyBackCancelable && isShowing()) {
                dismiss();
                return true;
            }
            return false;
        });
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(options.bgColor);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, options.dialog ? Gravity.CENTER : Gravity.BOTTOM));
        View content;
        if (options.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
        } else {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            for (String name : WHEEL_IDS) {
                WheelView wheel = new WheelView(context);
                wheel.setId(context.getResources().getIdentifier(name, "id", context.getPackageName()));
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            content = row;
        }
        contentContainer.addView(content);
        if (options.customListener != null) options.customListener.customLayout(content);

        start = options.startDate != null ? (Calendar) options.startDate.clone() : dateOf(1900, 0, 1);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : dateOf(2100, 11, 31);
        for (int i = 0; i < 6; i++) {
            values.add(new ArrayList<>());
            int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
            View view = id == 0 ? null : content.findViewById(id);
            if (!(view instanceof WheelView)) continue;
            WheelView wheel = (WheelView) view;
            wheels[i] = wheel;
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setTextSize(options.contentTextSize);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setDividerType(options.dividerType);
            wheel.setLabel(options.labels[i]);
            wheel.isCenterLabel(options.centerLabel);
            wheel.setGravity(options.gravity);
            wheel.setCyclic(i >= 3);
            if (i < 2) wheel.setOnItemSelectedListener(index -> setDate(selected()));
        }
        setDate(options.date);
    }

    private static Calendar dateOf(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    private int value(int wheel, int fallback) {
        WheelView w = wheels[wheel];
        List<Integer> list = values.get(wheel);
        return w == null || list.isEmpty() ? fallback : list.get(Math.min(w.getCurrentItem(), list.size() - 1));
    }

    private Calendar selected() {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.clear();
        int year = value(0, now.get(Calendar.YEAR));
        int month = value(1, now.get(Calendar.MONTH) + 1) - 1;
        c.set(year, month, 1);
        int day = Math.min(value(2, now.get(Calendar.DAY_OF_MONTH)), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(year, month, day, value(3, 0), value(4, 0), value(5, 0));
        return c;
    }

    private void fill(int wheel, int from, int to, int current) {
        List<Integer> list = values.get(wheel);
        list.clear();
        for (int v = from; v <= to; v++) list.add(v);
        WheelView w = wheels[wheel];
        if (w == null) return;
        w.setAdapter(new ArrayWheelAdapter<>(new ArrayList<>(list)));
        w.setCurrentItem(Math.max(0, Math.min(current - from, list.size() - 1)));
    }

    /** Shows the given date on the wheels, kept inside the range; null shows now. */
    public void setDate(Calendar date) {
        Calendar c = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        if (c.before(start)) c = (Calendar) start.clone();
        if (c.after(end)) c = (Calendar) end.clone();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        int sy = start.get(Calendar.YEAR), sm = start.get(Calendar.MONTH) + 1;
        int ey = end.get(Calendar.YEAR), em = end.get(Calendar.MONTH) + 1;
        fill(0, sy, ey, y);
        fill(1, y == sy ? sm : 1, y == ey ? em : 12, m);
        int dayFrom = y == sy && m == sm ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int dayTo = y == ey && m == em ? Math.min(max, end.get(Calendar.DAY_OF_MONTH)) : max;
        fill(2, dayFrom, dayTo, c.get(Calendar.DAY_OF_MONTH));
        fill(3, 0, 23, c.get(Calendar.HOUR_OF_DAY));
        fill(4, 0, 59, c.get(Calendar.MINUTE));
        fill(5, 0, 59, c.get(Calendar.SECOND));
    }

    /** Reports the wheels' date to the builder's listener. */
    public void returnData() {
        if (options.listener != null) {
            Date date = selected().getTime();
            options.listener.onTimeSelect(date, null);
        }
    }

    public void show() {
        show(true);
    }

    public void show(boolean animation) {
        if (isShowing() || decorView == null) return;
        decorView.addView(rootView);
        rootView.requestFocus();
    }

    public void dismiss() {
        if (decorView != null) decorView.removeView(rootView);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
    }
}
