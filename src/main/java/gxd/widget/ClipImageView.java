/*
 * Masks the image with a shape taken from the gxdClipBitmap attribute. Once setNeedClip(true) is
 * called, onDraw paints the image into an offscreen layer and then draws the shape over it with
 * DST_IN, which keeps image pixels only where the shape is opaque. onSizeChanged stretches the
 * shape to the full view. setNeedClip does not invalidate, so a change shows on the next redraw.
 */
package gxd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import gxd.sdk.R;

/**
 * 图片裁剪形状
 */
public class ClipImageView extends ImageView {

    private BitmapDrawable mShapeDrawable;
    private boolean mNeedClip;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GxdClipImageView, 0, 0);
        // The cast requires the attribute to resolve to a bitmap drawable; any other drawable type
        // throws ClassCastException here.
        mShapeDrawable = (BitmapDrawable) a.getDrawable(R.styleable.GxdClipImageView_gxdClipBitmap);
        a.recycle();
        if (mShapeDrawable != null) {
            // DST_IN keeps what is already drawn, scaled by the shape's alpha, and draws none of
            // the shape's own colour.
            mShapeDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layer limits DST_IN to the image just drawn; without it the mask would also cut away
        // whatever was on the canvas before this view.
        if (mNeedClip && mShapeDrawable != null) {
            // 先保存图层
            canvas.saveLayer(0, 0, getRight(), getBottom(), null);
            // 绘制图片
            super.onDraw(canvas);
            // 绘制形状层
            mShapeDrawable.draw(canvas);
            // 重置、恢复图层
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mShapeDrawable != null) {
            // Bounds track the view size, so the mask is scaled to cover the whole view rather
            // than drawn at the bitmap's own size.
            mShapeDrawable.setBounds(0, 0, w, h);
        }
    }

    public void setNeedClip(boolean needClip) {
        mNeedClip = needClip;
    }
}
