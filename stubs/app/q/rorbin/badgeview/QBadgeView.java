/*
 * Stand-in for the badge view library (q.rorbin.badgeview), which no registry here serves.
 * Only the members that ItemAdapter calls: it draws the number in a filled circle over the
 * target view, at the given gravity and offset.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * Draws a numbered circle badge onto a bound target view through that view's overlay; each setter
 * stores its value and invalidates the target so the overlay drawable repaints.
 */
public class QBadgeView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable badge = new BadgeDrawable();
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        circlePaint.setColor(0xFFE84E40);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(11));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Draws over the target through its overlay, sized by the target; a target keeps one badge, the last bound.
     */
    public QBadgeView bindTarget(View view) {
        target = view;
        view.getOverlay().clear();
        view.getOverlay().add(badge);
        return this;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        return refresh();
    }

    public QBadgeView setBadgeGravity(int badgeGravity) {
        gravity = badgeGravity;
        return refresh();
    }

    public QBadgeView setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = isDpValue ? dp(x) : x;
        offsetY = isDpValue ? dp(y) : y;
        return refresh();
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        circlePaint.setColor(color);
        return refresh();
    }

    private QBadgeView refresh() {
        if (target != null) {
            target.invalidate();
        }
        return this;
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            // A zero or negative number draws nothing here, whereas the library hides the badge
            // only at zero and shows a plain dot for a negative number.
            if (number <= 0) {
                return;
            }
            float radius = dp(10);
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float cx = horizontal == Gravity.START || horizontal == Gravity.LEFT ? radius + offsetX
                    : target.getWidth() - radius - offsetX;
            float cy = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL ? target.getHeight() / 2f
                    : radius + offsetY;
            canvas.drawCircle(cx, cy, radius, circlePaint);
            canvas.drawText(String.valueOf(number), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
