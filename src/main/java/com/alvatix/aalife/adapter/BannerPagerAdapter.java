package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.alvatix.aalife.model.BannerMain;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel with one reused ImageView per banner; a page whose banner view another live
 * page still shows gets a view of its own. Positions wrap, so the huge page count lets the pager
 * scroll endlessly.
 */
public class BannerPagerAdapter extends PagerAdapter {
    Context context;
    private ArrayList<ImageView> imageViews;
    private List<BannerMain> banners;

    public BannerPagerAdapter(Context context, List<BannerMain> banners) {
        this.context = context;
        imageViews = new ArrayList<>();
        this.banners = banners;
        // A null list leaves imageViews empty, so instantiateItem returns null for every page.
        if (banners != null) {
            for (int i = 0; i < this.banners.size(); i++) {
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(view);
            }
        }
    }

    public int getBannerCount() {
        return banners != null ? banners.size() : 0;
    }

    /**
     * Removes the page's view, so that its banner's view can be reused.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // 无限循环轮播
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = null;
        if (imageViews.size() == 0) {
            //没有图片直接返回
            return null;
        }
        int itemCount = imageViews.size();
        // Maps the virtual page to a banner. For example, position 7 with 3 banners gives 1.
        int realPosition = position % itemCount;
        if (realPosition < 0) {
            //处理-1等负数
            realPosition += itemCount;
        }
        imageView = imageViews.get(realPosition);
        // With one or two banners a neighbouring live page may still show this view, so this page
        // gets a new one.
        ViewParent parent = imageView.getParent();
        if (parent != null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        //添加到ViewGroup
        container.addView(imageView);

        BannerMain bm = banners.get(realPosition);
        if (bm != null) {
            Picasso.with(context).load(bm.pictureUrl).fit().into(imageView);
        }

        imageView.setOnClickListener(new BannerClickListener(this, bm));
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
