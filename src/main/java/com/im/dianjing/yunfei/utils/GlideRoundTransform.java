/*
 * Glide bitmap transformation that center-crops the source to the target size, then rounds the
 * corners of the result. Both steps use Glide's TransformationUtils with the given BitmapPool. The
 * class name followed by radius forms the disk cache key, equals and hashCode. Instances with the
 * same radius therefore share cached results, while different radii get different keys.
 */
package com.im.dianjing.yunfei.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

//圆角图片：先居中裁剪，再按radius（像素）切圆角
public class GlideRoundTransform extends BitmapTransformation {
    private final int radius;

    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, bitmap, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // CHARSET comes from Glide's Key interface; with radius 12, the bytes of the class name
        // followed by "12" are fed into the digest.
        messageDigest.update((GlideRoundTransform.class.getName() + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Must agree with updateDiskCacheKey and hashCode, since Glide compares transformations
        // when matching cached results.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (GlideRoundTransform.class.getName() + radius).hashCode();
    }
}
