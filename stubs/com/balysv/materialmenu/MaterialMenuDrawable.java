/*
 * Stand-in for the material-menu library's MaterialMenuDrawable, which no registry here serves:
 * with just what HomeActivity calls, it draws a burger or an arrow in the given colour.
 */
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {

    public enum IconState {
        BURGER, ARROW
    }

    public enum Stroke {
        /** line width in dp */
        THIN(2);

        private final int width;

        Stroke(int width) {
            this.width = width;
        }
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSize;
    private IconState mIconState = IconState.BURGER;

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        mSize = (int) (24 * density);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(stroke.width * density);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
    }

    public IconState getIconState() {
        return mIconState;
    }

    /**
     * Sets the state at once and redraws, ignoring drawTouch; the material-menu library instead
     * animates the icon from its current state to the new one.
     */
    public void animateIconState(IconState state, boolean drawTouch) {
        mIconState = state;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float left = b.left + b.width() / 6f, right = b.right - b.width() / 6f;
        float top = b.top + b.height() / 4f, middle = b.exactCenterY(), bottom = b.bottom - b.height() / 4f;
        if (mIconState == IconState.ARROW) {
            float head = (middle - top);
            canvas.drawLine(left, middle, right, middle, mPaint);
            canvas.drawLine(left, middle, left + head, top, mPaint);
            canvas.drawLine(left, middle, left + head, bottom, mPaint);
        } else {
            canvas.drawLine(left, top, right, top, mPaint);
            canvas.drawLine(left, middle, right, middle, mPaint);
            canvas.drawLine(left, bottom, right, bottom, mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
