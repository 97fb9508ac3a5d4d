/*
 * Shows a full-screen pager over a set of image URLs and opens it at the image the caller names.
 * start packs the URL array and the current URL into the intent. onCreate reads them back and
 * finds the page to show. It closes the screen at once when there is nothing to show.
 */
package com.alvatix.aalife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.elsato.yb.activity.BaseActivity;
import com.alvatix.aalife.R;
import com.alvatix.aalife.adapter.PhotoPagerAdapter;

public class ImageBrowseActivity extends BaseActivity{

    public static void start(Context context, String currentImage, String[] imageUrls){
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putExtra("IMAGE_DATA", imageUrls);
        intent.putExtra("IMAGE_CURSHOW", currentImage);
        context.startActivity(intent);
    }

    private String currentImage;
    private String[] imageUrls;
    private ViewPager imagePager;
    private int currentIndex = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrls = getIntent().getStringArrayExtra("IMAGE_DATA");
        currentImage = getIntent().getStringExtra("IMAGE_CURSHOW");

        // Finds the first URL equal to currentImage. With urls {a, b, c} and current b, the pager
        // opens at index 1. When no current image is given or nothing matches, the index stays at
        // 0.
        if(!TextUtils.isEmpty(currentImage) && imageUrls != null){
            for(int i=0;i<imageUrls.length;i++){
                if(imageUrls[i].equals(currentImage)){
                    currentIndex = i;
                    break;
                }
            }
        }

        // This check runs before setContentView, so a missing or empty array closes the screen
        // without building any views.
        if(imageUrls == null || imageUrls.length==0){
            finish();
            return;
        }

        setContentView(R.layout.ac_image_browse);

        imagePager = findView(R.id.vp);
        imagePager.setAdapter(new PhotoPagerAdapter(this, imageUrls));
        imagePager.setCurrentItem(currentIndex);
    }
}
