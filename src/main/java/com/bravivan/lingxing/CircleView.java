/*
 * Android view that fills a circle whose color and radius are set from outside, the radius given
 * in density-independent pixels.
 */
package com.bravivan.lingxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import com.facebook.react.uimanager.PixelUtil;

public class CircleView extends View {

    private final String TAG = "CircleView";
    private Paint mPaint;
    private float mRadius;

    public CircleView(Context context) {
        super(context);
        mPaint = new Paint();
    }
    public void setColor(Integer color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setRadius(Integer radius) {
        // Converts dp to device pixels, e.g. 10 on a density-3.0 screen becomes 30 px.
        mRadius = PixelUtil.toPixelFromDIP(radius);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centre at (r, r), so the circle touches the top and left edges and needs a 2r square.
        canvas.drawCircle(mRadius, mRadius, mRadius, mPaint);// 绘制圆圈，参数：圆心X坐标，圆心Y坐标，半径，画笔
        Log.d(TAG, "绘图");
    }

}
