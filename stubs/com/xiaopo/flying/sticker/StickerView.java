// Stand-in for the sticker library: a layer whose child views are stickers, dragged by touch unless locked.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class StickerView extends FrameLayout {

    private boolean locked;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(View sticker) {
        sticker.setOnTouchListener(new OnTouchListener() {

            private float dx, dy;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (locked) return false;
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dx = view.getX() - event.getRawX();
                    dy = view.getY() - event.getRawY();
                } else {
                    // Only drags the sticker; the library's view also scales and rotates stickers
                    // by gesture, which this stub never does.
                    view.setX(event.getRawX() + dx);
                    view.setY(event.getRawY() + dy);
                }
                return true;
            }

        });
        addView(sticker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

}
