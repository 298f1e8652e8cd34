/*
 * A RecyclerView adapter that shows an array of strings as numbered rows. Each row's text gets a
 * badge with its 1-based rank. The badge is red, orange-red or orange for the first three rows and
 * pale gray after that. Tapping the text passes that row's string to an optional listener.
 */
package com.telvanex.widght;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvanex.R;
import com.telvanex.utils.LogUtils;

import q.rorbin.badgeview.QBadgeView;

/**
 * 建议
 */
public class ItemAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then reports 0 rows.
     */
    private String[] list;

    /**
     * Optional; taps do nothing while it is null.
     */
    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickItem(String title);
    }

    public ItemAdapter(Activity context, String[] list) {
        this.list = list;
        // Used as the context for the badge views.
        activity = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_first_product_item, parent, false);
        return new ItemHolder(view);
    }

    Activity activity;

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder item = (ItemHolder) holder;
        item.text.setText(list[position]);
        int rgb;
        // Example: position 0 gives badge 1 on rgb(255,48,48); position 5 gives badge 6 on the
        // pale gray.
        if (position == 0) {
            rgb = Color.rgb(255, 48, 48);
            LogUtils.d("position" + position);
        } else if (position == 1) {
            rgb = Color.rgb(255, 69, 0);
        } else if (position == 2) {
            rgb = Color.rgb(255, 165, 0);
        } else {
            rgb = Color.rgb(238, 229, 222);
        }
        // A new badge is bound to the text on every bind, placed at the start edge and centered
        // vertically.
        new QBadgeView(activity).bindTarget(item.text).setBadgeNumber(position + 1).setBadgeGravity(Gravity.START | Gravity.CENTER_VERTICAL).setGravityOffset(0, 0, true).setBadgeBackgroundColor(rgb);
        item.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickItemListener) {
                    // Reads the string at the position captured when this row was bound.
                    onClickItemListener.onClickItem(list[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.length;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        TextView text;

        public ItemHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

}
