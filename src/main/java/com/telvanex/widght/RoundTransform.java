/*
 * Picasso transformation that paints the source through a shader into a rounded rectangle of the
 * same size on a new ARGB bitmap, then recycles the source.
 */
package com.telvanex.widght;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * Picasso 变换：圆角
 */
public class RoundTransform implements Transformation {
    /**
     * The radius is fixed in pixels, so rounding looks smaller on large images; on a 64x64 image
     * each corner curve covers a quarter of each edge.
     */
    private static final float RADIUS = 16f;

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), RADIUS, RADIUS, paint);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // A constant key is valid because the radius never changes.
        return "round";
    }
}
