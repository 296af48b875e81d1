/*
 * Wraps one shared static Toast, so repeated calls replace the text on screen instead of queuing
 * new toasts. isShow is a global switch that turns every show method into a no-op. Most methods
 * lazily create the Toast from AppConstans.context, so that context must be set before the first
 * call. Because an existing Toast is reused, duration comes only from its creation, and gravity or
 * margins persist until changed. For example, showLong after showShort stays short.
 */
package com.brivitia.app.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Toast统一管理类
 */
public class ToastUtil {

    /**
     * The single instance every method reuses; the custom-view methods set it back to null after
     * showing.
     */
    private static Toast mToast = null;

    /**
     * Checked by every show method and by cancelToast; controlShow is its only setter.
     */
    private static boolean isShow = true;//是否显示Toast

    /**
     * Blocks instantiation by throwing even when the constructor is reached through reflection.
     */
    private ToastUtil() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    /**
     * 控制是否显示Toast
     */
    public static void controlShow(boolean isShow) {
        ToastUtil.isShow = isShow;
    }

    /**
     * 取消Toast提示
     */
    public void cancelToast() {
        // With display turned off, a toast already on screen is left running.
        if (isShow && mToast != null) {
            mToast.cancel();
        }
    }

    public static void showShort(CharSequence text) {
        if (isShow) {
            if (mToast == null) {
                // Created with empty text so the next setText fills it; the same instance then
                // serves both text and resource overloads.
                mToast = Toast.makeText(AppConstans.context, "", Toast.LENGTH_SHORT);
            }
            mToast.setText(text);
            mToast.show();
        }
    }

    /**
     * The resource string is resolved through the Toast's own context.
     */
    public static void showShort(int resId) {
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(AppConstans.context, "", Toast.LENGTH_SHORT);
            }
            mToast.setText(resId);
            mToast.show();
        }
    }

    public static void showLong(CharSequence text) {
        if (isShow) {
            if (mToast == null) {
                // LENGTH_LONG applies only when this call creates the Toast; an existing short
                // Toast keeps its short duration.
                mToast = Toast.makeText(AppConstans.context, "", Toast.LENGTH_LONG);
            }
            mToast.setText(text);
            mToast.show();
        }
    }

    public static void showLong(int resId) {
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(AppConstans.context, "", Toast.LENGTH_LONG);
            }
            mToast.setText(resId);
            mToast.show();
        }
    }

    public static void show(CharSequence text, int duration) {
        if (isShow) {
            if (mToast == null) {
                // The duration argument takes effect only on creation and is ignored for a reused
                // Toast.
                mToast = Toast.makeText(AppConstans.context, "", duration);
            }
            mToast.setText(text);
            mToast.show();
        }
    }

    public static void show(int resId, int duration) {
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(AppConstans.context, "", duration);
            }
            mToast.setText(resId);
            mToast.show();
        }
    }

    /**
     * 显示自定义View的Toast提示框
     */
    public static void customToastView(CharSequence text, int duration, View customView) {
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(AppConstans.context, "", duration);
            }
            mToast.setText(text);
            if (customView != null) {
                // setView acts on the shared instance, so that instance is released after showing
                // and later toasts start from a fresh text Toast.
                mToast.setView(customView);
            }
            mToast.show();
            if (customView != null) {
                mToast = null;
            }
        }
    }

    /**
     * 显示带有Gravity属性的Toast提示框
     */
    public static void customToastGravity(CharSequence text, int duration, int gravity, int xOffset, int yOffset) {
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(AppConstans.context, "", duration);
            }
            mToast.setText(text);
            // The gravity stays on the shared Toast, so later plain show calls appear at this
            // position too.
            mToast.setGravity(gravity, xOffset, yOffset);
            mToast.show();
        }
    }

    /**
     * 显示文字带图片的Toast提示框
     */
    public static void showToastWithImageAndText(Context context, CharSequence text, int resIconId,
                                                 int duration, int gravity, int xOffset, int yOffset) {
        if (isShow) {
            if (mToast == null) {
                // This method alone takes the caller's Context; only its application context is
                // kept by the shared Toast.
                mToast = Toast.makeText(context.getApplicationContext(), "", duration);
            }
            mToast.setText(text);
            mToast.setGravity(gravity, xOffset, yOffset);
            // The image is added only when the toast view is a LinearLayout; getView may return
            // null or a custom view.
            View view = mToast.getView();
            if (view instanceof LinearLayout) {
                LinearLayout toastView = (LinearLayout) view;
                ImageView imageView = new ImageView(context.getApplicationContext());
                imageView.setImageResource(resIconId);
                // Index 0 places the icon before the default text view inside the layout.
                toastView.addView(imageView, 0);
            }
            mToast.show();
        }
    }

    /**
     * 定制Toast的View样式、Gravity属性、边距属性
     */
    public static void customToastAll(CharSequence text, int duration, View customView,
                                      boolean isGravity, int gravity, int xOffset, int yOffset,
                                      boolean isMargin, float horizontalMargin, float verticalMargin) {
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(AppConstans.context, "", duration);
            }
            mToast.setText(text);
            if (customView != null) {
                mToast.setView(customView);
            }
            // setMargin takes fractions of the container's width and height, e.g. 0.1f for a
            // tenth.
            if (isMargin) {
                mToast.setMargin(horizontalMargin, verticalMargin);
            }
            // When a flag is false, the matching setting already on the shared Toast is kept.
            if (isGravity) {
                mToast.setGravity(gravity, xOffset, yOffset);
            }
            mToast.show();
            // As in the text version, a Toast showing a custom view is released so the next call
            // starts from a fresh text Toast.
            if (customView != null) {
                mToast = null;
            }
        }
    }

    /**
     * 定制Toast的View样式、Gravity属性、边距属性
     */
    public static void customToastAll(int resId, int duration, View customView,
                                      boolean isGravity, int gravity, int xOffset, int yOffset,
                                      boolean isMargin, float horizontalMargin, float verticalMargin) {
        // Resource-id twin of the method above, with the same order of view, margin and gravity
        // steps.
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(AppConstans.context, "", duration);
            }
            mToast.setText(resId);
            if (customView != null) {
                mToast.setView(customView);
            }
            if (isMargin) {
                mToast.setMargin(horizontalMargin, verticalMargin);
            }
            if (isGravity) {
                mToast.setGravity(gravity, xOffset, yOffset);
            }
            mToast.show();
            if (customView != null) {
                // Releasing the instance here keeps the custom view off later plain text toasts.
                mToast = null;
            }
        }
    }

}
