package com.lorderex.marmot.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding, scaling, rotating and saving of picked or photographed pictures.
 */
public class ImagesManager {

    /**
     * Longest side, in pixels, of a picture prepared for upload.
     */
    private static final int UPLOAD_MAX_SIDE = 800;

    /**
     * Decodes the file at a sample size that still covers the context's screen.
     */
    public static Bitmap getpressbitmap(Context context, String path) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return decodeFile(path, getSample(path, dm.widthPixels, dm.heightPixels));
    }

    /**
     * Scales the picture down so its longest side is at most 800 pixels. A smaller picture is
     * returned as it is.
     */
    public static Bitmap comp(Bitmap image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int max = Math.max(w, h);
        if (max <= UPLOAD_MAX_SIDE) {
            return image;
        }
        float scale = (float) UPLOAD_MAX_SIDE / max;
        return Bitmap.createScaledBitmap(image, Math.round(w * scale), Math.round(h * scale), true);
    }

    /**
     * Returns a new, rotated bitmap and leaves the source alone; null when it cannot be made.
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        try {
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap hands back the source for an identity matrix; callers recycle the
            // source, so they must get a copy.
            if (rotated == bitmap) {
                rotated = bitmap.copy(bitmap.getConfig(), true);
            }
            return rotated;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The inSampleSize (a power of two) at which the file still covers the screen.
     */
    public static int getSample(String path) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return getSample(path, dm.widthPixels, dm.heightPixels);
    }

    private static int getSample(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth
                && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * Decodes the file at the given sample size; null when it cannot be decoded.
     */
    public static Bitmap decodeFile(String path, int sample) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bitmap as a JPEG to destPath, creating its folder first.
     */
    public static void saveBitmap(Bitmap bitmap, String destPath) throws IOException {
        File file = new File(destPath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
