/*
 * A bottom-navigation tab drawn as a TextView. Selection switches the text between two colour
 * resources, and a positive unread count adds a red circle with the number near the top right.
 * setUnreadNum repaints through invalidate whenever the count changes.
 */
package com.peldanex.asouti.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peldanex.asouti.R;

/**
 * 底部导航的一个标签：文字、选中颜色和右上角的未读数
 */
public class BottomBarItem extends TextView {
    /**
     * The colours are resolved once, when the view is constructed.
     */
    private final int colorNormal = getResources().getColor(R.color.tab_normal);
    private final int colorSelected = getResources().getColor(R.color.tab_selected);
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int unreadCount;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(colorNormal);
        badgePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? colorSelected : colorNormal);
    }

    public void setUnreadNum(int count) {
        unreadCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero or negative count draws nothing.
        if (unreadCount > 0) {
            // Badge geometry follows the text size. With 20px text the radius is 12, the centre
            // sits at 70% of the width and 16px from the top, and the number is drawn at 14.4px.
            float radius = getTextSize() * 0.6f;
            float cx = getWidth() * 0.7f;
            float cy = radius + 4;
            badgePaint.setColor(Color.RED);
            canvas.drawCircle(cx, cy, radius, badgePaint);
            badgePaint.setColor(Color.WHITE);
            badgePaint.setTextSize(radius * 1.2f);
            // The baseline is moved down by 0.4 of the radius so the digits sit roughly centred
            // vertically in the circle.
            canvas.drawText(String.valueOf(unreadCount), cx, cy + radius * 0.4f, badgePaint);
        }
    }
}
