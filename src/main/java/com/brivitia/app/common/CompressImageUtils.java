/*
 * Compresses and caches images for the app through one lazily created shared instance. computeSize
 * picks a power-of-two-like downsampling factor from an image's width and height, and both
 * CompressImage overloads use that factor. saveBitmap writes a bitmap as a JPEG under a
 * time-stamped name, and delCacheFile later removes those JPEGs. The Context overload of
 * saveBitmap and delCacheFile both resolve their folder through getDiskCachePath, so files written
 * by one can be found by the other.
 */
package com.brivitia.app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.blankj.utilcode.util.ImageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import unnamed.ErrorLogger;

public class CompressImageUtils {

    /**
     * Holds the single shared instance. It is created on the first getInstance call, and the
     * constructor is private so there is no other way to build one.
     */
    private static CompressImageUtils instance;

    /**
     * The instance is checked twice, once before and once inside the class lock, so threads that
     * race on the first call still end up with one object.
     */
    public static CompressImageUtils getInstance() {
        if (instance == null) {
            synchronized (CompressImageUtils.class) {
                if (instance == null) {
                    instance = new CompressImageUtils();
                }
            }
        }
        return instance;
    }

    private CompressImageUtils() {
    }

    /**
     * Writes into the cache folder chosen by getDiskCachePath, which is the folder delCacheFile
     * clears.
     */
    public File saveBitmap(Context context, Bitmap bitmap) {
        String dirPath = getDiskCachePath(context);
        return saveBitmap(bitmap, dirPath);
    }

    public File saveBitmap(Bitmap bitmap, String dirPath) {
        // The name is the formatted time plus a random number from 0 to 99, ending in ".jpg". Two
        // saves in the same second collide only if they also draw the same number.
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss", Locale.getDefault());
        long currentTimeMillis = System.currentTimeMillis();
        String dateStr = format.format(currentTimeMillis);
        int randomNum = new Random().nextInt(100);
        String filename = dateStr + randomNum + ".jpg";


        String filePath = dirPath + "/" + filename;

        File file = new File(filePath);
        BufferedOutputStream bos;
        try {
            // Saves as JPEG at quality 80.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            ErrorLogger.log(e);
        } catch (IOException e) {
            ErrorLogger.log(e);
        }

        return file;
    }

    /**
     * Uses the external cache folder when external storage is mounted or is built in, and
     * otherwise falls back to the app's internal cache folder.
     */
    private String getDiskCachePath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            return externalCacheDir.getPath();
        } else {
            return context.getCacheDir().getPath();
        }
    }

    /**
     * Odd sides are first raised to even. The ratio of short side to long side then picks the
     * branch. Example: 3000x4000 gives a ratio of 0.75 and a long side under 4990, so the result
     * is 2. A 1000x3000 image gives a ratio of about 0.333, and 3000/(1280/0.333) rounds up to 1.
     */
    private int computeSize(int width, int height) {
        int inSampleSize = 1;
        if (width % 2 == 1) {
            width += 1;
        }

        if (height % 2 == 1) {
            height += 1;
        }

        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);

        float scale = ((float) shortSide / longSide);
        // Near-square images (ratio above 0.5625) use fixed size bands, while longer or wider ones
        // divide by 1280.
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                inSampleSize = 1;
            } else if (longSide < 4990) {
                inSampleSize = 2;
            } else if (longSide > 4990 && longSide < 10240) {
                inSampleSize = 4;
            } else {
                inSampleSize = longSide / 1280 == 0 ? 1 : longSide / 1280;
            }

        } else if (scale <= 0.5625 && scale > 0.5) {
            inSampleSize = longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {
            // The ceiling is applied to the division, so a small but non-zero result still becomes
            // 1.
            inSampleSize = (int) Math.ceil(longSide / (1280.0 / scale));
        }

        return inSampleSize;
    }

    /**
     * Reads the file in two passes. The first pass only reads the size, and the second decodes
     * with the computed sample size. The result is then downsampled again by the same factor,
     * recomputed from the original dimensions.
     */
    public Bitmap CompressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 获取图像尺寸,此时返回 bm 为空
        BitmapFactory.decodeFile(path, options);
        int height = options.outHeight;
        int width = options.outWidth;

        int inSampleSize = computeSize(width, height);
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        Bitmap bm = BitmapFactory.decodeFile(path, options);
        bm = ImageUtils.compressBySampleSize(bm, computeSize(width, height));
        return bm;
    }

    public Bitmap CompressImage(Bitmap bitmap) {
        // Returns null for a missing bitmap or one with a non-positive size, so computeSize never
        // sees a zero or negative side.
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        Bitmap bm = ImageUtils.compressBySampleSize(bitmap, computeSize(bitmap.getWidth(), bitmap.getHeight()));
        return bm;
    }


    /**
     * Removes only regular files ending in ".jpg" that sit directly in the cache folder.
     * Subfolders and other file types are left alone.
     */
    public void delCacheFile(Context context) {
        String dirPath = getDiskCachePath(context);
        File file = new File(dirPath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File tempFile : files) {
                if (tempFile.isFile()) {
                    String fileName = tempFile.getName();
                    if (fileName.endsWith(".jpg")) {
                        tempFile.delete();
                    }
                }
            }

        }
    }


}
