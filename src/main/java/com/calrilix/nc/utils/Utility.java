package com.calrilix.nc.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.calrilix.nc.net.VolleyTask;

public class Utility {

    /**
     * Opens this app's page in the system settings, where a refused permission can be granted.
     */
    public static void openApplicationDetailActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void loadImage(String url, ImageView imageView) {
        load(url, imageView, false);
    }

    public static void loadCircleImage(String url, ImageView imageView) {
        load(url, imageView, true);
    }

    /**
     * Loads the image at url into the view, cut to a circle if asked. A null url or a failed load
     * leaves the view as it is.
     */
    private static void load(String url, final ImageView imageView, final boolean circle) {
        if (url == null) {
            return;
        }
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
                drawable.setCircular(circle);
                imageView.setImageDrawable(drawable);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, null);
        VolleyTask.getRequestQueue(imageView.getContext()).add(request);
    }
}
