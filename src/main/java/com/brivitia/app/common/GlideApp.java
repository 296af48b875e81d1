package com.brivitia.app.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;

import unnamed.dz;
import unnamed.ea;

/**
 * Entry point for the generated Glide API of this application.
 */
public final class GlideApp {
  /**
   * Static entry points only; no instances.
   */
  private GlideApp() {}

  /**
   * May return null when no cache directory is available.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return dz.a(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return dz.a(context, cacheName);
  }

  @NonNull
  public static dz get(@NonNull Context context) {
    return dz.b(context);
  }

  /**
   * Replaces the shared instance; meant for tests only.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(dz instance) {
    dz.a(instance);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull ea builder) {
    dz.a(context, builder);
  }

  /**
   * Drops the shared instance; meant for tests only, and later calls to get build a new one.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    dz.a();
  }

  /**
   * The cast holds only while the configured request manager returns GlideRequests.
   */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) dz.c(context);
  }

  /**
   * Each with overload ties requests to the lifecycle of the given activity, fragment or view.
   */
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) dz.a(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) dz.a(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) dz.a(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull android.support.v4.app.Fragment fragment) {
    return (GlideRequests) dz.a(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) dz.a(view);
  }
}
