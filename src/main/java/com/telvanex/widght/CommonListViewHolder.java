package com.telvanex.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.R;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 用通用ViewHolder框架，简化操作，适用于listview,recycleview,gridview
 */
public class CommonListViewHolder {
    /**
     * Caches child views by id so findViewById runs at most once per id for this inflated row.
     */
    private final SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;
    private Context context;

    /**
     * Inflates the row without attaching it to the parent, then stores this holder as the view's
     * tag so get() can recover it when the row is recycled.
     */
    private CommonListViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.mPosition = position;
        this.mViews = new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * Builds a new holder only when there is no recycled view. Otherwise the holder stored in the
     * tag is reused and takes the new position.
     */
    public static CommonListViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new CommonListViewHolder(context, parent, layoutId, position);
        }
        // Assumes convertView was produced by this class. A view with any other tag fails the cast
        // or returns null.
        CommonListViewHolder holder = (CommonListViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId) {
        // A missing id is also cached as null, so the lookup repeats on every call until the id is
        // found.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) view;
    }

    public <T extends TextView> T getTextView(int viewId) {

        // Reads the same cache as getView, so an id cached earlier as another view type fails this
        // cast.
        TextView view = (TextView) mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 给TextView设置字符串
     *
     * @param viewId
     * @param text
     * @return
     */
    public CommonListViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        // Null and empty text both end up as an empty string, which clears any text left over from
        // a recycled row.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else {
            view.setText("");
        }
        return this;
    }

    /**
     * 设置可见
     *
     * @param viewId
     * @return
     */
    public CommonListViewHolder setVisible(int viewId) {
        View view = getView(viewId);
        view.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置不可见
     */
    public CommonListViewHolder setInVisible(int viewId) {
        View view = getView(viewId);
        view.setVisibility(View.INVISIBLE);
        return this;
    }

    /**
     * 设置隐藏
     */
    public CommonListViewHolder setGone(int viewId) {
        View view = getView(viewId);
        view.setVisibility(View.GONE);
        return this;
    }

    /**
     * 通过viewId获取控件并设字符串
     *
     * @param viewId
     * @param text
     * @return
     */
    public CommonListViewHolder setText(int viewId, CharSequence text) {
        // Unlike the String overload, the text is passed on unchanged here, including null.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置TextView颜色
     *
     * @param viewId
     * @param colors
     * @return
     */
    public CommonListViewHolder setTextColor(int viewId, int colors) {
        TextView view = getView(viewId);
        view.setTextColor(colors);
        return this;
    }

    /**
     * 设置checkbox选中状态
     *
     * @param viewId
     * @param
     * @return
     */
    public CommonListViewHolder setChecked(int viewId, boolean setChecked) {
        CheckBox view = getView(viewId);
        view.setChecked(setChecked);
        return this;
    }

    /**
     * 设置ImageView图片
     *
     * @param viewId
     * @param drawableId
     * @return
     */
    public CommonListViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    /**
     * 设置imageview bitmaps
     *
     * @param viewId
     * @param bm
     * @return
     */
    public CommonListViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    /**
     * 根据url加载网络图片
     *
     * @param viewId
     * @param imageUrl
     * @return
     */
    public CommonListViewHolder setImageUrl(int viewId, String imageUrl) {
        ImageView imageView = getView(viewId);
        if (TextUtils.isEmpty(imageUrl)) {
            // An empty or null URL shows the default icon right away, and a load still pending
            // for this view is dropped.
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.icon_default);// default image show
        } else {
            // The same default icon is shown if the load fails.
            Picasso.with(context).load(imageUrl).error(R.drawable.icon_default).into(imageView);
        }
        return this;
    }

    /**
     * 加载本地图片
     *
     * @param viewId
     * @param imageUrl
     * @return
     */
    public CommonListViewHolder setLocalImageUrl(int viewId, String imageUrl) {
        ImageView imageView = getView(viewId);
        if (TextUtils.isEmpty(imageUrl)) {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.icon_default);// default image show
        } else {
            // The path is treated as a local file, not a URL.
            Picasso.with(context).load(new File(imageUrl)).error(R.drawable.icon_default).into(imageView);
        }
        return this;
    }

    /**
     * 设置圆形头像
     */
    public CommonListViewHolder setCircleImageUrl(int viewId, String imageUrl) {
        ImageView imageView = getView(viewId);
        if (TextUtils.isEmpty(imageUrl)) {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.icon_default);// default image show
        } else {
            Picasso.with(context).load(imageUrl).error(R.drawable.icon_default).transform(new CircleTransform()).into(imageView);
        }
        return this;
    }

    /**
     * 设置圆形头像 Mipmap
     */
    public CommonListViewHolder setCircleImageUrl(int viewId, String imageUrl, int mipmap) {
        ImageView imageView = getView(viewId);
        if (TextUtils.isEmpty(imageUrl)) {
            // With no URL, the given mipmap resource is loaded through Picasso so it still gets
            // the circle transform.
            Picasso.with(context).load(mipmap).transform(new CircleTransform()).into(imageView);
        } else {
            Picasso.with(context).load(imageUrl).error(mipmap).transform(new CircleTransform()).into(imageView);
        }
        return this;
    }

    /**
     * 设置圆角头像
     */
    public CommonListViewHolder setRoundImageUrl(int viewId, String imageUrl) {
        ImageView imageView = getView(viewId);
        if (TextUtils.isEmpty(imageUrl)) {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.icon_default);// default image show
        } else {
            Picasso.with(context).load(imageUrl).error(R.drawable.icon_default).transform(new RoundTransform()).into(imageView);
        }
        return this;
    }

    /**
     * Returns the position of the row this holder was last handed by get(), also after reuse.
     */
    public int getPosition() {
        return mPosition;
    }
}
