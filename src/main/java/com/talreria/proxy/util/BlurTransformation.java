/*
 * Blurs a bitmap for Glide with a horizontal box blur, then the same blur on the transposed pixels
 * for the vertical direction, three times over. The result comes from the pool at the source size.
 * equals, hashCode and the disk-cache key all depend only on radius, so transformations with the
 * same radius share cache entries.
 */
package com.talreria.proxy.util;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image (three box-blur passes of the given radius).
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.talreria.proxy.util.BlurTransformation";

    private final int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        // Repeated box passes approach a Gaussian-like blur; a radius of 0 leaves pixels unchanged
        // because each window holds only one pixel.
        for (int pass = 0; pass < 3; pass++) {
            pixels = boxBlur(pixels, w, h, radius);
            // Transposing turns columns into rows, so boxBlur does the vertical pass with w and h
            // swapped, and the second transpose restores the layout.
            pixels = transpose(boxBlur(transpose(pixels, w, h), h, w, radius), h, w);
        }
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Horizontal box blur of each row.
     */
    private static int[] boxBlur(int[] in, int w, int h, int r) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the row ends, so n shrinks there: with r 2, x 0
                // averages pixels 0 to 2, which is three values.
                for (int k = Math.max(0, x - r); k <= Math.min(w - 1, x + r); k++) {
                    int p = in[row + k];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each channel, alpha included, is the truncated integer mean of its window.
                out[row + x] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    private static int[] transpose(int[] in, int w, int h) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixel (x, y) of a w-wide image lands at row x, column y of an h-wide image.
                out[x * h + y] = in[y * w + x];
            }
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
