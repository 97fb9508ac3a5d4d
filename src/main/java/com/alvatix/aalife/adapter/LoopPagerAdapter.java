package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.alvatix.aalife.model.Image;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless pager over a fixed image list. One ImageView per image is made once and reused for every
 * position that maps to it, unless another live page still shows it; then the page gets its own.
 */
public class LoopPagerAdapter extends PagerAdapter {
    Context context;

    private ArrayList<ImageView> views;

    /**
     * 图片资源
     */
    private List<Image> images;

    public LoopPagerAdapter(Context context, List<Image> images) {
        this.context = context;
        views = new ArrayList<ImageView>();
        this.images = images;

        // images must be non-null. Its size fixes how many views exist.
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            views.add(imageView);
        }
    }

    @Override
    public int getCount() {
        // Reports Integer.MAX_VALUE pages so swiping never reaches an end. Positions are folded
        // back onto the image list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Removes the page's view, so that its image's view can be reused.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the page to a real index, so page 7 with 3 images gives 1. views must be non-empty,
        // since modulo by zero throws.
        position = position % views.size();
        // Java's % keeps the dividend's sign. For example, -1 % 3 = -1, which becomes 2.
        if (position < 0) {
            position = views.size() + position;
        }
        ImageView view = views.get(position);
        // A shared view may still sit under another live page, as with one or two images, so this
        // page gets a new one.
        ViewParent vp = view.getParent();
        if (vp != null) {
            view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        container.addView(view);

        Image image = images.get(position);
        if (image != null) {
            Picasso.with(context).load(image.url).fit().into(view);
        }

        return view;

    }
}
