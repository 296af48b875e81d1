/*
 * Displays a centered popup image for an alert passed in as a Parcelable, with a close button and
 * a tap-through on the picture. newInstance packs the alert into the arguments. onCreate reads it
 * back and builds the image URL with a current-time query parameter. onCreateView binds the views
 * and sizes the image box to 74% of the screen width, and onStart styles the window and then
 * starts the Glide load, whose callback scales the bitmap to fit that square box. Tapping the
 * image hands the alert to the registered listener before dismissing; the close button only
 * dismisses.
 */
package com.brivitia.app.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.TimeUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.brivitia.app.R;
import com.brivitia.app.bean.AllUrlBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.GlideApp;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class DialogFragment_CheckActivity extends DialogFragment {

    private Unbinder unbinder;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    private View view;
    private Context context;
    /**
     * Fraction of the display width used for both sides of the image box; on a 1080-pixel-wide
     * display imageSize becomes (int)(1080 * 0.74) = 799.
     */
    private final float scale = 0.74f;
    /**
     * Side length in pixels of the square image area, set in onCreateView and read by the bitmap
     * scaling in loadImage.
     */
    private int imageSize;
    private String imageUrl;
    private int imageResId;
    private AllUrlBean.AlertBean alertBean;
    /**
     * Optional callback; when it is null, a tap on the image just dismisses the dialog.
     */
    private OnContentClickListener contentClickListener;

    /**
     * newInstance constructor for creating fragment with arguments
     */
    public static DialogFragment_CheckActivity newInstance(AllUrlBean.AlertBean alertBean) {
        // The alert travels in the arguments bundle under the key alertBean, so it is available
        // again when the fragment is re-created and is read back in onCreate.
        DialogFragment_CheckActivity dialogFragment = new DialogFragment_CheckActivity();
        Bundle bundle = new Bundle();
        bundle.putParcelable("alertBean", alertBean);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            alertBean = bundle.getParcelable("alertBean");
            // Appending the current time in milliseconds makes the URL, and with it Glide's cache
            // key, differ on every creation of the fragment.
            imageUrl = alertBean.getActivityPictures() + "?time=" + TimeUtils.getNowMills();
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int style = DialogFragment.STYLE_NO_FRAME, theme = android.R.style.Theme_Holo_Light;
        setStyle(style, theme);

        // 不显示Dialog的标题
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        view = inflater.inflate(R.layout.dialogfragment_check_activity, container,
                false);

        // 设置DialogFragment动画
        if (getDialog() != null) {
            WindowManager.LayoutParams wlp = getDialog().getWindow()
                    .getAttributes();
            wlp.windowAnimations = R.style.popwin_anim_style_chongzhi; // 添加动画
        }

        // Binding must run after inflation and before ivActivity is touched below, because that
        // field is only assigned by the generated binding.
        unbinder = ButterKnife.bind(this, view);

        if (imageResId != 0) {
            ivActivity.setImageResource(imageResId);
        }

        // Both layout sides get the same computed size, so the box is square; showBitmap later
        // fits the picture's longer side to it.
        imageSize = (int) (ScreenUtil.getDisplayWidth() * scale);
        ViewGroup.LayoutParams lp = ivActivity.getLayoutParams();
        lp.width = imageSize;
        lp.height = imageSize;
        ivActivity.setLayoutParams(lp);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();

        // 设置DialogFragment宽度
        Window window = getDialog().getWindow();
        // A transparent window background means only the layout's own drawing shows around the
        // image.
        window.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.transparent))); // 设置背景色透明

        DisplayMetrics d = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(d); // 获取屏幕尺寸

        // 设置dialogFragment点击dialog外部区域不取消
        getDialog().setCanceledOnTouchOutside(false);

        // 设置居中显示
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // WRAP_CONTENT lets the window shrink around the fixed-size image box instead of spanning
        // the screen width.
        lp.width = lp.WRAP_CONTENT; // 设置在window上的宽度
        lp.height = lp.WRAP_CONTENT; // 设置在window上的高度
        window.setAttributes(lp); // 设置用于显示dialog的窗口的属性

        // The load starts here, after binding in onCreateView, so ivActivity is set when loadImage
        // checks it; onStop pauses the request, and each later onStart requests the image again.
        loadImage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is paired: onPageStart here and onPageEnd in onPause, under the same page
        // name string.
        MobclickAgent.onPageStart("DialogFragment_chongzhi"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DialogFragment_chongzhi");
    }

    @Override
    public void onDestroy() {
        // Releases the view references set by the binding; afterwards ivActivity is null, which
        // the null checks in loadImage and showBitmap guard against.
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.iv_activity, R.id.iv_cancel})
    public void onViewClicked(View view) {
        // A tap on the image passes the alert to the listener before dismissing, so the listener
        // runs while the fragment is still attached; the close button dismisses without notifying
        // anyone.
        switch (view.getId()) {
            case R.id.iv_activity:
                if (contentClickListener != null) {
                    contentClickListener.onContentClick(view, alertBean);
                }
                dismiss();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;

        }
    }

    /**
     * 加载图片
     */
    private void loadImage() {
        // An empty URL (no arguments bundle was supplied) or an unbound view skips the request
        // entirely.
        if (!TextUtils.isEmpty(imageUrl) && ivActivity != null) {
            // Bitmaps bypass the memory cache, and the raw SimpleTarget receives an Object that
            // onResourceReady casts back to Bitmap.
            GlideApp.with(this).asBitmap().load(imageUrl)
                    .skipMemoryCache(true) // 跳过内存缓存
                    //磁盘缓存策略 类型
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(new SimpleTarget() {

                        @Override
                        public void onResourceReady(@NonNull Object object,
                                                    @Nullable Transition transition) {
                            showBitmap((Bitmap) object, transition);
                        }

                        public void showBitmap(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            int reSizeWidth = 0, reSizeHeight = 0;
                            // Scaling fits the longer side to imageSize and keeps the aspect
                            // ratio: a 1200x600 bitmap has ratio 2, so with imageSize 799 it
                            // becomes 799 wide and (int)(799 / 1200 * 600) = 399 high, while a
                            // 600x1200 one becomes 399x799.
                            if (bitmap.getWidth() > 0 || bitmap.getHeight() > 0) {
                                float bitmapWidth = bitmap.getWidth();
                                float bitmapHeight = bitmap.getHeight();
                                float bitmapScale = bitmapWidth / bitmapHeight;
                                if (bitmapScale > 1f) { // 横向图片
                                    reSizeWidth = imageSize;
                                    reSizeHeight = (int) (reSizeWidth / bitmapWidth * bitmapHeight);
                                } else if (bitmapScale < 1f) { // 纵向图片
                                    reSizeHeight = imageSize;
                                    reSizeWidth = (int) (reSizeHeight / bitmapHeight * bitmapWidth);
                                } else { // 横纵向相等
                                    reSizeWidth = imageSize;
                                    reSizeHeight = imageSize;
                                }

                                if (ivActivity != null) { // 加此行控制, 防止页面已销毁后, 还更新组件
                                    // createScaledBitmap with filtering builds a new bitmap at the
                                    // computed size for the fixed square view.
                                    ivActivity.setImageBitmap(Bitmap.createScaledBitmap(bitmap, reSizeWidth, reSizeHeight, true));
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 点击广告图 监听器
     */
    public interface OnContentClickListener {

        /**
         * Receives the tapped view and the alert that opened the dialog.
         */
        void onContentClick(View view, AllUrlBean.AlertBean alertBean);
    }

    /**
     * The listener is read only at click time, so it can be set before or after the dialog is
     * shown.
     */
    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.contentClickListener = onContentClickListener;
    }

    /**
     * 停止时暂停图片请求
     */
    @Override
    public void onStop() {
        super.onStop();
        // Pauses Glide requests tied to this fragment once it is no longer visible.
        GlideApp.with(this).onStop();
    }
}
