/*
 * Wraps Glide loads into an ImageView with preset request options, one static method per style:
 * plain, circular, rounded, resized, file-based, blurred and GIF. Most methods use high priority
 * and full disk caching and add a cross-fade transition. Each call builds a new request tied to
 * the given Context through Glide.with.
 */
package com.talreria.proxy.util.core;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.talreria.proxy.R;
import com.talreria.proxy.util.BlurTransformation;

import java.io.File;

public class ImageLoader {
    private static final String ANDROID_RESOURCE = "android.resource://";
    private static final int IMAGE_ERROR = R.mipmap.ic_launcher;
    private static final int IMAGE_LOADING = R.mipmap.ic_launcher;

    private ImageLoader() {
        throw new UnsupportedOperationException();
    }


    /**
     * Returns quietly on a null Context, since Glide.with cannot start a load without one.
     */
    public static void displayByUrl(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        loadImage(context, url, imageView);
    }

    /**
     * 加载普通图片
     */
    public static void loadImage(Context mContext, String url, ImageView imageView) {

        // DiskCacheStrategy.ALL keeps both the original download and the decoded result on disk,
        // so later loads of the same url skip the network.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        Glide.with(mContext)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载普通图片
     */
    public static void loadImage(Context mContext, int id, ImageView imageView) {

        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        Glide.with(mContext)
                .load(id)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context mContext, String url, ImageView imageView) {
        RequestOptions options1 = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // CircleCrop crops the decoded bitmap to a circle that fits the view.
        RequestOptions options2 = RequestOptions.bitmapTransform(new CircleCrop());

        Glide.with(mContext)
                .load(url)
                .apply(options2)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

    }

    /**
     * CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped bitmap that
     * fills the view rather than on the source image.
     */
    public static void loadRoundImage(Context mContext, String url, ImageView imageView, int dp) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCorners(dp));

        Glide.with(mContext)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 下载图片更改大小
     */
    public static void loadSizeImage(Context mContext, String url, ImageView imageView, int w, int h) {

        // override decodes the image at w by h, and DiskCacheStrategy.RESOURCE caches only that
        // resized result, not the original download.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .override(w, h)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(mContext)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }


    /**
     * Center-crops the local file to fill the view and caches the result on disk.
     */
    public static void loadFileImage(Context context, File file, ImageView iv) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();

        Glide.with(context)
                .load(file)
                .apply(options)
                .into(iv);
    }

    /**
     * Uses Glide's default options, with no priority, caching strategy or transition set here.
     */
    public static void loadImage(Context context, File file, ImageView iv) {
        Glide.with(context)
                .load(file)
                .into(iv);
    }

    public static void loadImage(Context context, String url, ImageView iv, String file) {
        Glide.with(context)
                .load(url)
                .into(iv);
    }

    /**
     * override(300) bounds both width and height to 300 pixels before BlurTransformation runs with
     * the given radius.
     */
    public static void loadBlurImage(Context mContext, String url, ImageView imageView, int radius) {
        RequestOptions options = new RequestOptions()
                .override(300)
                .transforms(new BlurTransformation(radius));

        Glide.with(mContext)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);


    }

    /**
     * 加载GIF图片
     */
    public static void loadGifImage(Context mContext, String url, ImageView imageView) {
        // Default options are used, and Glide detects an animated GIF from the data and plays it
        // in the view.
        Glide.with(mContext)
                .load(url).into(imageView);
    }
}
