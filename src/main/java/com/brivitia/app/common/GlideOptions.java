/*
 * RequestOptions subclass that keeps the GlideOptions type through chained option calls. The
 * static ...Of factories each start a new instance with one option set. The final instance
 * overrides call the superclass and cast the result back, which relies on the superclass returning
 * this or a copy of the same runtime class. Six static fields cache shared instances for fixed
 * transform and animation settings. They are created lazily on first use and marked autoClone, so
 * modifying one yields a changed copy and the shared instance stays unchanged.
 */
package com.brivitia.app.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The request options subclass used in this application.
 */
public final class GlideOptions extends RequestOptions implements Cloneable{
  /**
   * Null until its factory is first called, then reused; the same holds for the five fields below.
   */
  private static GlideOptions fitCenterTransform0;
  private static GlideOptions centerInsideTransform1;
  private static GlideOptions centerCropTransform2;
  private static GlideOptions circleCropTransform3;
  private static GlideOptions noTransformation4;
  private static GlideOptions noAnimation5;

  @CheckResult
  public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0, to = 1) float value) {
    // Unlike the cached transform factories, this returns a new instance on each call, so the
    // caller may modify it freely.
    return new GlideOptions().sizeMultiplier(value);
  }

  @CheckResult
  public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
    return new GlideOptions().diskCacheStrategy(strategy);
  }

  @CheckResult
  public static GlideOptions priorityOf(@NonNull Priority priority) {
    return new GlideOptions().priority(priority);
  }

  @CheckResult
  public static GlideOptions placeholderOf(@Nullable Drawable drawable) {
    return new GlideOptions().placeholder(drawable);
  }

  @CheckResult
  public static GlideOptions placeholderOf(@DrawableRes int resourceId) {
    return new GlideOptions().placeholder(resourceId);
  }

  @CheckResult
  public static GlideOptions errorOf(@Nullable Drawable drawable) {
    return new GlideOptions().error(drawable);
  }

  @CheckResult
  public static GlideOptions errorOf(@DrawableRes int resourceId) {
    return new GlideOptions().error(resourceId);
  }

  @CheckResult
  public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
    return new GlideOptions().skipMemoryCache(skipMemoryCache);
  }

  /**
   * Sets a fixed target width and height in pixels in place of the size measured from the target.
   */
  @CheckResult
  public static GlideOptions overrideOf(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
    return new GlideOptions().override(width, height);
  }

  /**
   * Uses one size for both sides, so overrideOf(200) is the same as overrideOf(200, 200).
   */
  @CheckResult
  public static GlideOptions overrideOf(@IntRange(from = 0) int size) {
    return new GlideOptions().override(size);
  }

  /**
   * The signature is mixed into the cache key, so changing it makes Glide treat a resource as
   * different from earlier cached copies.
   */
  @CheckResult
  public static GlideOptions signatureOf(@NonNull Key signature) {
    return new GlideOptions().signature(signature);
  }

  /**
   * Cached because the option never changes; each caller receives the same shared object.
   */
  @CheckResult
  public static GlideOptions fitCenterTransform() {
    if (fitCenterTransform0 == null) {
      // autoClone locks this instance, so any later setter call on it returns a modified copy
      // instead of changing the shared object.
      fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
    }
    return fitCenterTransform0;
  }

  @CheckResult
  public static GlideOptions centerInsideTransform() {
    if (centerInsideTransform1 == null) {
      centerInsideTransform1 = new GlideOptions().centerInside().autoClone();
    }
    return centerInsideTransform1;
  }

  @CheckResult
  public static GlideOptions centerCropTransform() {
    if (centerCropTransform2 == null) {
      centerCropTransform2 = new GlideOptions().centerCrop().autoClone();
    }
    return centerCropTransform2;
  }

  @CheckResult
  public static GlideOptions circleCropTransform() {
    if (circleCropTransform3 == null) {
      circleCropTransform3 = new GlideOptions().circleCrop().autoClone();
    }
    return circleCropTransform3;
  }

  /**
   * Not cached, because the result depends on the transformation passed in.
   */
  @CheckResult
  public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
    return new GlideOptions().transform(transformation);
  }

  @CheckResult
  public static GlideOptions noTransformation() {
    if (noTransformation4 == null) {
      noTransformation4 = new GlideOptions().dontTransform().autoClone();
    }
    return noTransformation4;
  }

  /**
   * Sets any typed option by key, for settings that have no dedicated factory.
   */
  @CheckResult
  public static <T> GlideOptions option(@NonNull Option<T> option,
                                        @NonNull T value) {
    return new GlideOptions().set(option, value);
  }

  @CheckResult
  public static GlideOptions decodeTypeOf(@NonNull Class<?> clazz) {
    return new GlideOptions().decode(clazz);
  }

  @CheckResult
  public static GlideOptions formatOf(@NonNull DecodeFormat format) {
    return new GlideOptions().format(format);
  }

  /**
   * Selects the time position of the frame to decode when the source is a video.
   */
  @CheckResult
  public static GlideOptions frameOf(@IntRange(from = 0) long value) {
    return new GlideOptions().frame(value);
  }

  @CheckResult
  public static GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
    return new GlideOptions().downsample(strategy);
  }

  /**
   * Timeout in milliseconds for loading from a remote source.
   */
  @CheckResult
  public static GlideOptions timeoutOf(@IntRange(from = 0) int value) {
    return new GlideOptions().timeout(value);
  }

  /**
   * Quality from 0 to 100, used when Glide encodes a bitmap to the disk cache.
   */
  @CheckResult
  public static GlideOptions encodeQualityOf(@IntRange(from = 0, to = 100) int value) {
    return new GlideOptions().encodeQuality(value);
  }

  @CheckResult
  public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
    return new GlideOptions().encodeFormat(format);
  }

  /**
   * Cached like the transform options; it turns off the transition animation on load.
   */
  @CheckResult
  public static GlideOptions noAnimation() {
    if (noAnimation5 == null) {
      noAnimation5 = new GlideOptions().dontAnimate().autoClone();
    }
    return noAnimation5;
  }

  /**
   * The override pattern starts here and runs to the end of the class. Each method delegates to
   * RequestOptions and casts the result back, so the chain stays GlideOptions. These methods are
   * final, so a subclass cannot break the cast.
   */
  @CheckResult
  @NonNull
  @Override
  public final GlideOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
    return (GlideOptions) super.sizeMultiplier(value);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions) super.useAnimationPool(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions onlyRetrieveFromCache(boolean flag) {
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions placeholder(@Nullable Drawable drawable) {
    return (GlideOptions) super.placeholder(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions fallback(@Nullable Drawable drawable) {
    return (GlideOptions) super.fallback(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions fallback(@DrawableRes int resourceId) {
    return (GlideOptions) super.fallback(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions error(@Nullable Drawable drawable) {
    return (GlideOptions) super.error(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions error(@DrawableRes int resourceId) {
    return (GlideOptions) super.error(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions theme(@Nullable Resources.Theme theme) {
    return (GlideOptions) super.theme(theme);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions skipMemoryCache(boolean skipMemoryCache) {
    return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
  }

  /**
   * A size of a single dimension can be set on its own; override(int) below applies one value to
   * both width and height.
   */
  @CheckResult
  @NonNull
  @Override
  public final GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions override(int size) {
    return (GlideOptions) super.override(size);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions signature(@NonNull Key signature) {
    return (GlideOptions) super.signature(signature);
  }

  /**
   * super.clone copies the object at its runtime class, so the returned copy is a GlideOptions and
   * the cast holds.
   */
  @CheckResult
  @Override
  public final GlideOptions clone() {
    return (GlideOptions) super.clone();
  }

  @CheckResult
  @NonNull
  @Override
  public final <T> GlideOptions set(@NonNull Option<T> option,
                                    @NonNull T value) {
    return (GlideOptions) super.set(option, value);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions decode(@NonNull Class<?> clazz) {
    return (GlideOptions) super.decode(clazz);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideOptions) super.encodeFormat(format);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    return (GlideOptions) super.encodeQuality(quality);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions frame(@IntRange(from = 0) long value) {
    return (GlideOptions) super.frame(value);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions format(@NonNull DecodeFormat format) {
    return (GlideOptions) super.format(format);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions disallowHardwareConfig() {
    return (GlideOptions) super.disallowHardwareConfig();
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions timeout(@IntRange(from = 0) int value) {
    return (GlideOptions) super.timeout(value);
  }

  /**
   * The optional... transform variants apply their transformation only to resource types that
   * support it; the plain variants such as centerCrop below are stricter about this.
   */
  @CheckResult
  @NonNull
  @Override
  public final GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @SafeVarargs
  @CheckResult
  @NonNull
  @Override
  public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideOptions) super.transforms(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.optionalTransform(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public final <T> GlideOptions optionalTransform(@NonNull Class<T> resourceClass,
                                                  @NonNull Transformation<T> transformation) {
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public final <T> GlideOptions transform(@NonNull Class<T> resourceClass,
                                          @NonNull Transformation<T> transformation) {
    return (GlideOptions) super.transform(resourceClass, transformation);
  }

  /**
   * Removes any transformation set earlier, so the resource is shown as it was decoded.
   */
  @CheckResult
  @NonNull
  @Override
  public final GlideOptions dontTransform() {
    return (GlideOptions) super.dontTransform();
  }

  @CheckResult
  @NonNull
  @Override
  public final GlideOptions dontAnimate() {
    return (GlideOptions) super.dontAnimate();
  }

  /**
   * Merges the settings from the given options into this one, with the settings from options
   * taking precedence.
   */
  @CheckResult
  @NonNull
  @Override
  public final GlideOptions apply(@NonNull RequestOptions options) {
    return (GlideOptions) super.apply(options);
  }

  /**
   * Once locked, further setter calls throw unless autoClone is enabled, which makes them return
   * copies instead.
   */
  @NonNull
  @Override
  public final GlideOptions lock() {
    return (GlideOptions) super.lock();
  }

  /**
   * Enables copying on modification and then locks; this is how the static cached instances are
   * made safe to hand out.
   */
  @NonNull
  @Override
  public final GlideOptions autoClone() {
    return (GlideOptions) super.autoClone();
  }

}
