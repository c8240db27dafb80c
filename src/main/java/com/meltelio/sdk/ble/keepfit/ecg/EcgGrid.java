/*
 * Custom view that paints an ECG-paper grid of vertical and horizontal lines whose spacing follows
 * a rate value. The three line colors are read from XML attributes at construction. Each onDraw
 * recomputes the whole grid from the current size and rate. setRate stores a new rate and requests
 * a redraw; because it uses postInvalidate, it can be called from any thread.
 */
package com.meltelio.sdk.ble.keepfit.ecg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meltelio.sdk.ble.keepfit.aidl.R;

public class EcgGrid extends View {

    private String TAG = this.getClass().getSimpleName();
    private int mSGridColor = Color.parseColor("#ffccdd");
    private int mGridColor = Color.parseColor("#d4616e");
    private int mRGridColor = Color.parseColor("#990000");
    public Paint mPaint;
    public float SAMPLINGRATE_256 = 256;
    public int offsetBS = 1;
    public int DEFAULT_RECT = 25;
    
    public EcgGrid(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.EcgGrid, 0, 0);
        // getColor returns the fallback when an attribute is absent, so the field initializers
        // above are always replaced here. The middle and large fallbacks are the same gray.
        mSGridColor = a.getColor(R.styleable.EcgGrid_grid_color_small,
                0xfff5f5f5);
        mGridColor = a.getColor(R.styleable.EcgGrid_grid_color_middle,
                0xffe9e9e9);
        mRGridColor = a.getColor(R.styleable.EcgGrid_grid_color_large,
                0xffe9e9e9);
        a.recycle();
    }

   
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRect(canvas);
    }
    public void setRate(float rate) {
    	this.SAMPLINGRATE_256 = rate;
    	postInvalidate();
    }
    private void drawRect(Canvas canvas){
    	
    	// The spacing itype works out to (SAMPLINGRATE_256 / offsetBS) / DEFAULT_RECT pixels,
    	// whatever the width. With the defaults 256 and 1 and a 1024 px width, s is 100 columns,
    	// 10.24 px apart.
    	float s = (getWidth() / (SAMPLINGRATE_256 / (float)offsetBS)) * (float)DEFAULT_RECT;
		float itype = getWidth() / s;
		float h = getHeight() / itype;  
		for (int i = 0; i <= s; i++) {
			// The paint is reset on each step because the previous step may have left the thicker
			// stroke and a darker color. Every fifth line is redrawn at 1.5 px in the middle
			// color, and every 25th in the large color.
			mPaint.setColor(mSGridColor);
			mPaint.setStrokeWidth(1.0f);
			canvas.drawLine(i * itype, 0, i * itype, getHeight(), mPaint);
			if(i % 5 == 0){
				mPaint.setColor(mGridColor);
				mPaint.setStrokeWidth(1.5f);
				if (i % 25 == 0) {
					mPaint.setColor(mRGridColor);
				}
				canvas.drawLine(i * itype, 0, i * itype, getHeight(), mPaint);
			}
		}

		for (int i = 0; i <= h; i++) {
			mPaint.setColor(mSGridColor);
			mPaint.setStrokeWidth(1.0f);
			canvas.drawLine(0, i * itype, getWidth(), i * itype, mPaint);
			// Horizontal lines share the vertical spacing, giving square cells, but have only the
			// small and middle levels.
			if(i % 5 == 0){
				mPaint.setColor(mGridColor);
				mPaint.setStrokeWidth(1.5f);
				canvas.drawLine(0, i * itype, getWidth(), i * itype, mPaint);
			}
		}
		
		
    }
}
