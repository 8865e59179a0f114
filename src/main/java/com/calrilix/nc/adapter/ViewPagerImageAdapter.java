/*
 * Builds one ImageView per page on demand and crops it to fill. Utility loads the banner's image
 * address into it, and the view is added to the pager's container. The view itself is the page
 * key, so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.calrilix.nc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrilix.nc.response.model.BannerResponseModel;
import com.calrilix.nc.utils.Utility;

import java.util.List;

/**
 * One page per banner, its image loaded from the banner's address.
 */
public class ViewPagerImageAdapter extends PagerAdapter {
    private Context context;
    /**
     * Kept as passed, so getCount follows this list's size.
     */
    private List<BannerResponseModel> banners;

    public ViewPagerImageAdapter(Context context, List<BannerResponseModel> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself, so identity is the whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Utility.loadImage(banners.get(position).getIMAGE_PATH(), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view the pager passes back, which is the ImageView made for it.
        container.removeView((View) object);
    }
}
