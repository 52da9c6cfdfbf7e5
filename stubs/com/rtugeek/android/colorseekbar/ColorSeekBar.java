// Stand-in for the colour bar library: a gradient bar; touching it picks the colour under the finger.
package com.rtugeek.android.colorseekbar;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    private static final int[] COLORS = {0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFFFFFF};

    private final Paint paint = new Paint();

    private float position;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        paint.setShader(new LinearGradient(0, 0, width, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        position = Math.max(0, Math.min(1, event.getX() / getWidth()));
        // No colour-change listener is notified, unlike the library's bar, which reports each
        // pick; callers must poll getColor.
        invalidate();
        return true;
    }

    // The gradient's colour at the last touched point; black before any touch.
    public int getColor() {
        float at = position * (COLORS.length - 1);
        int i = Math.min((int) at, COLORS.length - 2);
        return (Integer) new ArgbEvaluator().evaluate(at - i, COLORS[i], COLORS[i + 1]);
    }

}
