/*
 * Custom view that draws a sweeping ECG trace. setData queues values from any thread, and a
 * background thread requests a redraw about every 20 ms while the queue is not empty. On each
 * redraw, onDraw moves up to speed values from the queue into a list of fixed-position points. New
 * points overwrite old ones from left to right at index current, and current wraps to 0 once it
 * reaches the view's width.
 */
package com.meltelio.sdk.ble.keepfit.ecg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.meltelio.sdk.ble.keepfit.aidl.R;

import java.util.ArrayList;
import java.util.Deque;
import java.util.concurrent.LinkedBlockingDeque;

public class EcgView extends View implements Runnable {

    private String TAG = this.getClass().getSimpleName();

    private int current = 0;
    private Context context;

    public Deque<Double> ECGdatadeque = new LinkedBlockingDeque<>();
    public float offset = 1;
    public int speed = 5;
    public String name = "";
    /**
     * volatile because startThread and stopThread run on the caller's thread, while run reads both
     * fields on the draw thread.
     */
    private volatile boolean isDrawing;
    private volatile Thread drawThread;
    private ArrayList<Float> alPath = new ArrayList<>();

    public EcgView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public EcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public void startThread() {
    	Log.i(TAG , "startThread " + isDrawing);
        if (!isDrawing) {
            // Guarded by isDrawing, so a second call while drawing neither starts another thread
            // nor wipes queued data.
            isDrawing = true;
            current = 0;
            ECGdatadeque.clear();
            alPath.clear();
            drawThread = new Thread(this);
            drawThread.start();
        }
    }

    public void stopThread() {
        Log.i(TAG , "stopThread " + isDrawing);
        // Only clears the flag; the loop in run exits at its next check, within about one 20 ms
        // cycle.
        isDrawing = false;
    }

    public static int dp2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.5 dp at density 3 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dipValue * m + 0.5f);
    }

    private Paint mPaint01;

    private void init(final AttributeSet attrs) {
        setKeepScreenOn(true);
        mPaint01 = new Paint();
        mPaint01.setAntiAlias(true);
        mPaint01.setStyle(Paint.Style.STROKE);
        

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EcgView, 0, 0);
        mPaint01.setColor(a.getColor(R.styleable.EcgView_line_color, 0xfff38340));
        mPaint01.setStrokeWidth(a.getDimension(R.styleable.EcgView_line_width, dp2px(context, 1.5f)));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(a.getColor(R.styleable.EcgView_line_color_scan, 0xff51dca9));
        mPaint.setStrokeWidth(dp2px(context, 0.5f));
        a.recycle();

    }

    @Override
    public void run() {
        // Comparing drawThread with the current thread makes an old loop exit if stopThread and
        // startThread both run before it wakes.
        while (isDrawing && drawThread == Thread.currentThread()) {
            long start = System.currentTimeMillis();
            if (!ECGdatadeque.isEmpty()) {
                postInvalidate();
            }
            long delta = System.currentTimeMillis() - start;

            // Used as a period in milliseconds: a pass that takes 3 ms then sleeps 17 ms.
            int fps = 20;
            if (delta < fps) {
                try {
                    Thread.sleep(fps - (int) delta);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private Paint mPaint;

    @Override
    protected void onDraw(Canvas canvas) {

        int count;
        // Takes at most speed values per frame. onDraw is the only place that removes items, so
        // the poll below never returns null after this size check.
        if (ECGdatadeque.size() < speed) {
            count = ECGdatadeque.size();
        } else {
            count = speed;
        }

        for (int j = 0; j < count; j++) {

            // The deque is thread-safe; setData and onDraw reach it from different threads.
            float val = (float) ECGdatadeque.poll().doubleValue();

            // Appends while the list is still growing during the first sweep, then overwrites in
            // place once current has wrapped.
            if(!(alPath.size() > current + j)) {
                alPath.add(val);
            } else {
                alPath.set(current + j, val);
            }

            if(onLoadingListener != null) {
                onLoadingListener.onLoading(current + j , val , ECGdatadeque.size());
            }
        }
        current += count;

        Path p1s = new Path();
        int size = alPath.size();
        for (int i = 0; i < size; i++) {
        	float val = alPath.get(i);
            // Starting a new subpath at current breaks the line at the sweep, so new points are
            // not joined to the older points ahead of it.
            if (i == 0 || i == current) {
                p1s.moveTo(i * offset, val);
            } else {
                p1s.lineTo(i * offset, val);
            }
        }
        canvas.drawPath(p1s, mPaint01);

        // The scan line is drawn at x = current multiplied by offset, like the path
        // points.
        canvas.drawLine(current * offset, 0, current * offset, getHeight(), mPaint);

        // Wraps after a full width; for example, a 1000 px view with offset 2 holds 500 points per
        // sweep.
        if (current >= getWidth() / offset) {
            current = 0;
        }
    }

    public void setData(double val) {
        ECGdatadeque.add(val);
    }

    public OnLoadingListener onLoadingListener;

    public void setOnLoadingListener(OnLoadingListener listener) {
        this.onLoadingListener = listener;
    }

    /**
     * onLoading is called on the UI thread from onDraw, once per consumed value, with len set to
     * the number of values still queued.
     */
    public interface OnLoadingListener {
        public void onLoading(int index, double value, int len);
    }
}
