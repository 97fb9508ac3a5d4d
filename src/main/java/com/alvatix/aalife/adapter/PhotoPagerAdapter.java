/*
 * Pages through photos given as URL strings. Each page gets a new zoomable PhotoView, which is
 * loaded with Picasso and removed when the pager destroys the page.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {

    private Context context;
    private String[] urls;

    public PhotoPagerAdapter(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // Only View objects are removed, matching what instantiateItem returns.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        // A null URL array gives no pages.
        return urls == null ? 0 : urls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are not reused; each time a page is instantiated it gets a new view.
        PhotoView view = new PhotoView(context);
        container.addView(view);
        Picasso.with(context).load(urls[position]).into(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
