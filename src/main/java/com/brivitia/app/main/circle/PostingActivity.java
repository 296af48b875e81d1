/*
 * Screen for writing a circle post: a text editor with emoji, #topic# and @user highlighting, an
 * image grid, and a submit path that compresses the images and hands text plus files to a
 * presenter. createHeaderView inflates and binds the layout, wires the editor and a
 * keyboard-height listener, and replays a share intent as a gallery result. Topic and user events
 * append tags to the text. Gallery and camera results land in onActivityResult, fill
 * selectedImages and rebuild ImageGridAdapter. Posting compresses each path on an io thread into
 * multipartParts, and the presenter reports back through showCreated or showCreateError.
 */
package com.brivitia.app.main.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.netease.nim.uikit.business.ait.AitManager;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.CircleListBean;
import com.brivitia.app.bean.CircleSymbolMessage;
import com.brivitia.app.bean.CircleUserbean;
import com.brivitia.app.bean.PostingSucessMessage;
import com.brivitia.app.common.CompressImageUtils;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.main.MainActivity2;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LinkClickMovement;
import com.yuyh.library.imgsel.ISNav;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.Glide;
import unnamed.CreateCircleContract;
import unnamed.CreateCirclePresenter;

/**
 * Acts as the View2 side of CreateCircleContract; the presenter is created lazily on the first
 * submit with this activity as its view.
 */
public class PostingActivity extends BaseActivity2 implements CreateCircleContract.View2 {


    /**
     * Multipart file parts keyed by field name plus file name. The map is cleared at the start of
     * each submit, filled by addFile as compressed files arrive, then passed to createCircle. Two
     * files with the same name share a key, so the later one replaces the earlier.
     */
    Map<String, RequestBody> multipartParts = new HashMap<>();

    /**
     * Collects the compression subscription of each submit so onDestroy can clear it and stop
     * pending work for a closed screen.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    @BindView(R.id.emoticon_picker_view)
    EmoticonPickerView emoticonPickerView;
    /**
     * Written by the global layout listener registered in addHeaderView; stays 0 until a layout
     * pass measures a gap.
     */
    private int keyboardHeight;
    private String logTag = "PostingActivity";
    private View rootView;
    @BindView(R.id.gridview)
    GridView gridview;

    private ImageGridAdapter imageAdapter;

    /**
     * Side length in pixels of each square grid cell, set once in createHeaderView and applied to
     * every cell in getView.
     */
    private int imageWidth;
    private Context activity;
    private Unbinder unbinder;
    @BindView(R.id.et_posting)
    EditText etPosting;
    private PopupWindow popupWindow;
    @BindView(R.id.ll_emoji)
    LinearLayout llEmoji;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.ll_symbol)
    LinearLayout llSymbol;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_postmessage)
    TextView tvPostmessage;
    private String symbolText;
    private String userText;
    /**
     * Local paths of picked images; null until the first gallery or camera result. The grid
     * adapter, the preview intent and the submit step all read this same list, so a removal in the
     * grid also changes what gets posted.
     */
    private ArrayList<String> selectedImages;
    private TextWatcher aitManager;
    /**
     * Created only when a submit reaches createCircle; disposed in onDestroy if it exists.
     */
    private CreateCircleContract.Presenter presenter;

    @Override
    protected void hideMenuItems(Menu menu) {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }


    @Override
    protected View createHeaderView(LinearLayout header) {
        // Registration has to be in place before CircleSymbolMessage or CircleUserbean events
        // arrive; onDestroy undoes it.
        EventBus.getDefault().register(this);//注册事件
        activity = this;
        int screenWidth = ScreenUtils.getScreenWidth();
        int dp2px = ConvertUtils.dp2px(5);
        // Three columns with four 5dp gaps. For example, a 1080px-wide screen at 3x density gives
        // dp2px(5) = 15, so each cell is (1080 - 60) / 3 = 340px.
        imageWidth = (screenWidth - dp2px * 4) / 3;
        rootView = LayoutInflater.from(activity).inflate(R.layout.activity_posting, null, false);
        // Binding must come before setupEditText and addHeaderView, which use etPosting, llFooter
        // and the other bound views.
        unbinder = ButterKnife.bind(this, rootView);
        setupEditText();
        addHeaderView();
        //执行分享进图的逻辑
        handleShareIntent();
        return rootView;
    }


    /**
     * When the launching intent carries share_bill equal to 111, it is fed to onActivityResult as
     * a gallery result (request 0), so its "result" string list becomes the first image selection.
     */
    private void handleShareIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            int intExtra = intent.getIntExtra("share_bill", -1);
            if (111 == intExtra) {
                this.onActivityResult(0, RESULT_OK, intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking uses logTag as the page name; onPause ends the same page.
        MobclickAgent.onPageStart(logTag);
        MobclickAgent.onResume(this);
        LogUtil_.i(logTag, "onResume: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(logTag);
        MobclickAgent.onPause(this);
        LogUtil_.i(logTag, "onPause: ");
    }


    /**
     * Appends the message's getSymbol_cn() value as "#name# " to the end of the text, so a name of
     * news adds "#news# ". setText replaces the whole text, and the text watcher then colors the
     * new tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleDetailDelete(CircleSymbolMessage message) {
        symbolText = message.getSymbol_cn();
        symbolText = "#" + symbolText + "# ";
        String s1 = etPosting.getText().toString();
        s1 = s1 + symbolText;
        etPosting.setText(s1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleUserGet(CircleUserbean message) {
        userText = message.getCircleUserInfo().getNickName();
        userText = "@" + userText + " ";
        String s1 = etPosting.getText().toString();
        s1 = s1 + userText;
        etPosting.setText(s1);
    }


    @Override
    protected void onDestroy() {
        // Unregistering before the views are unbound keeps late events from writing into a
        // released etPosting.
        EventBus.getDefault().unregister(this);//反注册事件
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (presenter != null) {
            presenter.dispose();
        }

        //取消订阅事件
        if (compositeDisposable != null) {
            // Disposes the pending compression chain so its Observer callbacks no longer run
            // against a destroyed activity.
            compositeDisposable.clear();
            compositeDisposable.isDisposed();
        }

        super.onDestroy();
    }

    /**
     * Sets up the post editor: link clicks through LinkClickMovement, multiline text input, and
     * hiding the emoji panel on touch. It also moves the cursor to the end on focus and adds a
     * watcher that renders emoticons, enforces the length limit and re-highlights tags after every
     * change.
     */
    private void setupEditText() {

        if (aitManager == null) {
            aitManager = new AitManager(activity, null, true);
        }
        etPosting.setMovementMethod(LinkClickMovement.getInstance());
        etPosting.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        //弹出软键盘的时候,隐藏表情面板
        etPosting.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch, so the keyboard opens
                // while the emoji panel closes.
                hideEmojiPicker();
                return false;
            }
        });

        etPosting.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil_.i(logTag, "edittext获取焦点" + " " + ":   " + hasFocus);
                if (hasFocus) {
                    int length = etPosting.getText().length();
                    // Puts the cursor after the last character when focus arrives; for example, a
                    // 12-character text gets selection 12.
                    etPosting.setSelection(length);
                }
            }
        });

        etPosting.addTextChangedListener(new TextWatcher() {
            // Start and count of the latest change, saved in onTextChanged for the emoticon pass
            // in afterTextChanged.
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                etPosting.setCursorVisible(true);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
                String s1 = s.toString();
                // Warns from 200 characters on, while the post button refuses only text longer
                // than 200. So exactly 200 characters warns but still posts.
                if (s1.length() >= 200) {
                    ToastUtil.showShort(getString(R.string.post_len_limit_200));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Converts emoticon codes only in the range just inserted, using the start and
                // count saved above.
                MoonUtil.replaceEmoticons(activity, s, start, count);

                int editStart = etPosting.getSelectionEnd();
                // The watcher removes itself while deleting, so the deletes below do not re-enter
                // this method; it is added back once trimming ends.
                etPosting.removeTextChangedListener(this);

                // 超出最大输入长度时从光标处往前删除
                while (StringUtil.counterChars(s.toString()) > NimUIKitImpl.getOptions().maxInputTextLength && editStart > 0) {
                    // Deletes one character before the cursor per pass until counterChars is
                    // within maxInputTextLength or the cursor reaches 0. For example, a paste 3
                    // over the limit with the cursor at 50 removes indexes 49, 48 and 47 and
                    // leaves the cursor at 47.
                    s.delete(editStart - 1, editStart);
                    editStart--;
                }

                // 恢复EditText的TextWatcher
                etPosting.setSelection(editStart);
                etPosting.addTextChangedListener(this);
                // All color and clickable spans are dropped and rebuilt from the current text, so
                // a tag that has been edited into plain text loses its color.
                ForegroundColorSpan[] spans1 = s.getSpans(0, s.length(), ForegroundColorSpan.class);
                for (ForegroundColorSpan span : spans1
                ) {
                    s.removeSpan(span);
                }
                ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
                for (ClickableSpan span : spans
                ) {
                    s.removeSpan(span);
                }
                // Both matchers scan this snapshot, and the topic click handler reads its text
                // from it by the matched start and end.
                CharSequence subSequence = s.subSequence(0, s.length());

                // A mention is @ followed by characters other than @, ^ or whitespace, and it must
                // end with one whitespace character. For example, "@Amy hi" colors indexes 0 to 5
                // including the space, while "@Amy" at the very end stays uncolored.
                Pattern pattern = Pattern.compile("@[^@^\\s]*\\s");
                Matcher matcher = pattern.matcher(subSequence);
                while (matcher.find()) {
                    int s12 = matcher.start();
                    int i = matcher.end();
                    // INCLUSIVE_EXCLUSIVE makes the span grow over text typed at its start but not
                    // at its end.
                    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.common_blue));
                    s.setSpan(span, s12, i, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                // A topic runs from one # to the next, so "#news# ok" matches 0 to 6. A lone #
                // leaves the rest uncolored, and "#a#b#" matches only "#a#" because scanning
                // resumes after the closing #.
                final Pattern pattern2 = Pattern.compile("#([^#]*)#");
                matcher = pattern2.matcher(subSequence);
                while (matcher.find()) {
                    int s12 = matcher.start();
                    int i = matcher.end();
                    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.e49e26));
                    s.setSpan(span, s12, i, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Strips every # from the matched text and only logs the result;
                            // "#news#" logs news.
                            String string = subSequence.subSequence(s12, i).toString();
                            String replace = string.replace("#", "");
                            Log.d("onClick_", "onClick: " + replace);
                        }

                        // Left empty so the topic keeps the color span's color instead of
                        // ClickableSpan's default link color and underline.
                        @Override
                        public void updateDrawState(TextPaint ds) {
                        }
                    };
                    s.setSpan(clickableSpan, s12, i, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        });
    }

    /**
     * The delete of emoji, topic and user actions all hide the emoji panel first, so the panel
     * never stays open behind another screen or popup.
     */
    @OnClick({R.id.ll_user, R.id.ll_symbol, R.id.ll_picture, R.id.ll_emoji, R.id.tv_cancle, R.id.tv_postmessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_emoji:
                // Hides the keyboard before toggling; the panel opens when it is GONE and closes
                // in any other state.
                KeyboardUtils.hideSoftInput(etPosting);
                int visibility = emoticonPickerView.getVisibility();
                if (visibility == View.GONE) {
                    showEmojiPicker();
                } else {
                    hideEmojiPicker();
                }
                break;
            case R.id.ll_picture:
                hideEmojiPicker();
                KeyboardUtils.hideSoftInput((PostingActivity) activity);
                // The popup is refused only at exactly 9 images. Below that, the gallery limit set
                // in bindPhotoPopupClicks caps picks at the remaining count.
                if (selectedImages == null || selectedImages.size() != 9) {
                    showPhotoPopup(view);

                } else {
                    ToastUtil.showShort(R.string.image_num_beyond);
                }

                break;
            case R.id.ll_symbol:
                hideEmojiPicker();
                Intent symbol_intent = new Intent(activity, SymbolActivity.class);
                startActivity(symbol_intent);
                break;
            case R.id.ll_user:
                hideEmojiPicker();
                Intent search_intent = new Intent(activity, SearchUserActivity.class);
                startActivity(search_intent);
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_postmessage:

                final String editString = etPosting.getText().toString();
                // Whitespace-only text counts as empty; the length check that follows uses the
                // untrimmed string.
                if (editString.trim().equals("")) {
                    ToastUtil.showShort(R.string.no_postponeable_content);

                } else if (editString.length() > 200) {
                    ToastUtil.showShort(R.string.post_len_limit_200);
                } else {
                    // With no image list the array stays empty. The stream then completes at once
                    // and posts text only through onComplete.
                    String[] isArray = new String[0];
                    if (selectedImages != null) {
                        // Drops an empty-string path before converting; remove(Object) removes
                        // only the first such entry.
                        selectedImages.remove("");
                        isArray = selectedImages.toArray(new String[selectedImages.size()]);
                    }

                    // Each submit starts from an empty map, so parts from an earlier attempt are
                    // not sent again.
                    multipartParts.clear();
                    //使用RxJava来进行多图压缩
                    Observable.fromArray(isArray).
                            flatMap(new Function<String, ObservableSource<Bitmap>>() {
                                @Override
                                public ObservableSource<Bitmap> apply(String path) throws Exception {
                                    // A null path becomes a NullPointerException that ends the
                                    // stream in onError.
                                    if (path == null) {
                                        throw new NullPointerException(getString(R.string.no_select_pic));
                                    }
                                    // Each path becomes one compressed bitmap. This step and
                                    // saveBitmap run on the io scheduler set by subscribeOn, while
                                    // the Observer callbacks run on the main thread.
                                    return Observable.fromArray(CompressImageUtils.getInstance().CompressImage(path));
                                }
                            }).map(new Function<Bitmap, File>() {

                        @Override
                        public File apply(Bitmap bitmap) throws Exception {
                            // Writes the bitmap to a file through CompressImageUtils; hideLoading
                            // later calls delCacheFile on the same helper.
                            return CompressImageUtils.getInstance().saveBitmap(PostingActivity.this, bitmap);
                        }

                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {

                        @Override
                        public void onNext(File file) {

                            // Runs on the main thread once per saved file, so multipartParts is
                            // only modified there.
                            addFile(file);

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so onDestroy can clear the subscription.
                            compositeDisposable.add(d);

                        }

                        //多图片添加
                        public void addFile(final File file) {
                            final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                            // The key is the field name files followed by the file name. For
                            // example, a.jpg gives files"; filename="a.jpg, which makes one entry
                            // per distinct name.
                            multipartParts.put("files" + "\"; filename=\"" + file.getName(), requestBody);

                            Log.d(logTag, "文件名-------------: " + file.getName());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only a NullPointerException with no image list at all falls back to
                            // a text-only createCircle. Any other error, including a failed
                            // compression, shows the compress-failed toast and posts nothing.
                            if (e instanceof NullPointerException && selectedImages == null) {
                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "ATTA09");
                                if (presenter == null) {
                                    presenter = new CreateCirclePresenter(PostingActivity.this, PostingActivity.this);
                                }
                                presenter.createCircle(requestBody, multipartParts, "", editString, "2");
                            } else {
                                ToastUtil.showShort(R.string.image_compress_failed);
                            }
                            Log.d("NullPoint--erException", "onError: --------------");
                        }

                        @Override
                        public void onComplete() {
                            // Reached after every file has been added, or at once when there are
                            // none; the first body argument carries the text files.
                            final RequestBody requestBody = RequestBody.create(null, "files");
                            if (presenter == null) {
                                presenter = new CreateCirclePresenter(PostingActivity.this, PostingActivity.this);
                            }
                            // Same call as the fallback in onError except for the first body.
                            // editString is the text captured when the button was pressed, not any
                            // later edit.
                            presenter.createCircle(requestBody, multipartParts, "", editString, "2");

                        }
                    });
                }
                break;
        }

    }


    /**
     * Shows the gallery, camera and cancel sheet at the bottom of the screen. The popup is
     * focusable with a background, so back and outside touches dismiss it. The window is dimmed to
     * 0.6 alpha until the dismiss listener restores 1.0.
     */
    private void showPhotoPopup(View view) {
        View verticalInflater = View.inflate(this, R.layout.pop_selectphoto, null);
        bindPhotoPopupClicks(verticalInflater);

        popupWindow = new PopupWindow(verticalInflater, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable bgD = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(bgD);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PostingActivity.this.setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, which is how the popup dims what lies behind
     * it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Sets a Glide-based image loader for the picker library, then wires the three popup buttons.
     * Request code 0 (gallery) and 1 (camera) pick the matching branch in onActivityResult.
     */
    private void bindPhotoPopupClicks(View verticalInflater) {
        ISNav.getInstance().init(new ImageLoader() {

            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        //相册
        View viewById = verticalInflater.findViewById(R.id.tv_photo);

        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil_.i(logTag, "onClick: 相册");

                popupWindow.dismiss();
                // The gallery limit is what remains of 9. For example, 4 selected gives maxNum 5;
                // with none selected it stays 9.
                int maxNum = 9;
                if (selectedImages != null && selectedImages.size() != 0) {
                    maxNum = 9 - selectedImages.size();
                }
                final ISListConfig config = new ISListConfig.Builder()
                        // 是否多选
                        .multiSelect(true)
                        // 是否记住上次选中记录
                        .rememberSelected(false)
                        // "确定"按钮文字
                        .btnText(getString(R.string.complete))
                        // "确定"按钮文字颜色
                        .btnTextColor(Color.WHITE)
                        // 状态栏颜色
                        .statusBarColor(Color.parseColor("#3F51B5"))
                        // 返回图标ResId
                        .backResId(R.mipmap.img_trademessage_close)
                        // 标题
                        .title(getString(R.string.choose_photo))
                        // 标题文字颜色
                        .titleColor(Color.WHITE)
                        .titleBgColor(Color.parseColor("#3F51B5"))// 标题栏背景色
                        .allImagesText(getString(R.string.all_photo))// 全部图片
                        // 是否需要拍照
                        .needCamera(true)
                        // 最多可选数量
                        .maxNum(maxNum)
                        .build();
                ISNav.getInstance().toListActivity(activity, config, 0);
            }
        });
        View viewById1 = verticalInflater.findViewById(R.id.tv_photograph);
        viewById1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The camera returns a single path string under "result", which the requestCode 1
                // branch of onActivityResult handles.
                final ISCameraConfig config = new ISCameraConfig.Builder()
                        .build();
                ISNav.getInstance().toCameraActivity(activity, config, 1);
            }
        });
        viewById1 = verticalInflater.findViewById(R.id.tv_cancle);
        viewById1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }


    /**
     * Same share handling as handleShareIntent, for intents delivered to an existing instance; the
     * shared paths are merged into the current selection.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int intExtra = intent.getIntExtra("share_bill", -1);
            if (111 == intExtra) {
                this.onActivityResult(0, RESULT_OK, intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery branch: an absent or empty list returns early. Otherwise the paths are added
        // only while fewer than 9 are held, so with 9 already selected the new picks are dropped.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("result");
            if (result == null || result.size() == 0) {
                return;
            }
            if (selectedImages != null) {
                if (selectedImages.size() < 9) {
                    selectedImages.addAll(result);
                }

            } else {
                selectedImages = new ArrayList<>(result);

            }
        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            //拍照返回图片路径，选择图片返回的是一堆list列表，所以这里是一个字符串数据类型
            String stringExtra = data.getStringExtra("result");
            // The camera returns one path; null or empty means no photo, and the method returns
            // before the grid is touched.
            if (stringExtra == null || stringExtra.equals("")) {
                return;
            }
            if (selectedImages != null) {
                selectedImages.add(stringExtra);
            } else {
                selectedImages = new ArrayList<>();
                selectedImages.add(stringExtra);
            }
        } else {
            // Other request codes or canceled results leave the selection and the grid unchanged.
            return;
        }
        for (String s : selectedImages) {
            LogUtil_.i(logTag, "onActivityResult: " + "选择的图片路径   " + s);
        }
        if (gridview != null && selectedImages != null) {
            // A new adapter is set after each result instead of notifying the old one. This also
            // covers the first result, when no adapter exists yet.
            imageAdapter = new ImageGridAdapter();
            gridview.setAdapter(imageAdapter);
        }

    }

    /**
     * Registers a layout listener that estimates the keyboard height as screen height minus the
     * visible frame, status bar and visible navigation bar. For example, 2340 - 1400 - 80 - 0 =
     * 860. The returned value is keyboardHeight as it stands at registration, before the listener
     * has run.
     */
    public int addHeaderView() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        //获取当前界面可视部分
                        Rect rect = new Rect();
                        rootView.getWindowVisibleDisplayFrame(rect);
                        int displayHight = rect.bottom - rect.top;
                        LogUtil_.i(logTag, "displayHight:   " + displayHight);
                        int ht = BarUtils.getStatusBarHeight();
                        LogUtil_.i(logTag, "状态栏高度:   " + ht);
                        boolean navBarVisible = BarUtils.isNavBarVisible((Activity) activity);
                        LogUtil_.i(logTag, "导航栏是否可见: " + navBarVisible);
                        int navBarHeight = 0;
                        if (navBarVisible) {
                            navBarHeight = BarUtils.getNavBarHeight();
                            LogUtil_.i(logTag, "navBarHeight:   " + navBarHeight);
                        }
                        int height = ScreenUtils.getScreenHeight();
                        keyboardHeight = height - displayHight - ht - navBarHeight;
                        LogUtil_.i(logTag, "keyboardheight:   " + keyboardHeight);
                        // A positive height means part of the screen is covered, and that is when
                        // the listener asks to be removed.
                        if (keyboardHeight > 0) {
                            llFooter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                    }
                });
        return keyboardHeight;
    }


    /**
     * Success path: posts PostingSucessMessage for other subscribers, then opens MainActivity2
     * with item 3. With CLEAR_TOP, if MainActivity2 is already in the task, this screen above it
     * is closed.
     */
    @Override
    public void showCreated(CircleListBean circleListBean) {
        EventBus.getDefault().post(new PostingSucessMessage());
        ToastUtil.showShort(R.string.release_successfully);
        Log.i(logTag, "postingSucessed: " + circleListBean);
        Intent intent = new Intent(activity, MainActivity2.class);
        intent.putExtra("item", 3);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * Shows the presenter's message inside the release_failed string; the text and the selected
     * images stay, so the user can send again.
     */
    @Override
    public void showCreateError(String errorMsg) {
        ToastUtil.showShort(getString(R.string.release_failed, errorMsg));
        Log.i(logTag, "postingFailed: ");
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Calls delCacheFile on the same helper that wrote the compressed files, before the base
        // class hides the indicator.
        CompressImageUtils.getInstance().delCacheFile(this);
        super.hideLoading();
    }

    /**
     * 显示表情面板
     */
    private void showEmojiPicker() {
        // Each show registers a fresh listener. The /DEL key sends a backspace key event, so
        // deletion follows EditText's own key handling; any other key replaces the current
        // selection.
        emoticonPickerView.setVisibility(View.VISIBLE);
        emoticonPickerView.show(new IEmoticonSelectedListener() {
            @Override
            public void onEmojiSelected(String key) {
                Editable mEditable = etPosting.getText();
                if (key.equals("/DEL")) {
                    etPosting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    int start = etPosting.getSelectionStart();
                    int end = etPosting.getSelectionEnd();
                    // A selection index of -1 (no cursor) is clamped to 0, so the emoji goes at
                    // the start of the text.
                    start = (start < 0 ? 0 : start);
                    end = (end < 0 ? 0 : end);
                    mEditable.replace(start, end, key);// 光标所在位置插入文字
                }
            }

            @Override
            public void onStickerSelected(String categoryName, String stickerName) {

            }
        });
    }

    /**
     * 隐藏表情面板
     */
    private void hideEmojiPicker() {
        // The null check covers calls made before the views are bound.
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }

    /**
     * Grid of the selected images plus one trailing add tile. It reads selectedImages directly, so
     * the list and the grid stay in step only through notifyDataSetChanged or a new adapter.
     */
    class ImageGridAdapter extends BaseAdapter {

        private ImageGridAdapter() {
        }

        @Override
        public int getCount() {
            // One extra cell for the add tile, so 3 images give 4 cells; 9 images give 10, and
            // getView hides the last one.
            return selectedImages == null ? 0 : selectedImages.size() + 1;
        }


        @Override
        public Object getItem(int position) {
            return selectedImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ImageViewHolder holder;
            // Holder reuse: a recycled view keeps its thumbnail and delete views in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity)
                        .inflate(R.layout.gridview_item, parent, false);
                holder = new ImageViewHolder();
                holder.thumbnail = (ImageView) convertView
                        .findViewById(R.id.iv_gridview_item);
                holder.deleteButton = (ImageView) convertView
                        .findViewById(R.id.iv_delete);
                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }

            // The cell at index size is the add tile. At position 9 the list holds nine images, so
            // both views are hidden and the grid offers no further add.
            if (selectedImages.size() == position) {
                if (position == 9) {
                    holder.deleteButton.setVisibility(View.GONE);
                    holder.thumbnail.setVisibility(View.GONE);


                } else {
                    holder.deleteButton.setVisibility(View.GONE);
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    holder.thumbnail.setImageResource(R.mipmap.icon_tj);
                    // Tapping the add tile opens the same photo popup as ll_picture.
                    holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPhotoPopup(v);

                        }
                    });


                }

            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.thumbnail.setVisibility(View.VISIBLE);
                // Image cells show the picture at that path with its delete button; a tap opens
                // PictureActivity with the whole list and this index.
                holder.thumbnail.setImageURI(Uri.parse(selectedImages.get(position)));
                holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PostingActivity.this, PictureActivity.class);
                        intent.putStringArrayListExtra("pictures", selectedImages);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
            }
            // Every cell, the add tile included, is forced to the square imageWidth. The cast
            // requires the thumbnail to sit inside a RelativeLayout in the item layout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.thumbnail
                    .getLayoutParams();
            lp.width = imageWidth;
            lp.height = imageWidth;
            holder.thumbnail.setLayoutParams(lp);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.i(logTag, "onClick: position   :" + position);
                    // Removes the image at the position captured when this cell was bound and
                    // refreshes the grid; the next submit sends the shortened list.
                    selectedImages.remove(position);
                    imageAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Holds the two views of one grid cell, so getView skips findViewById on reused cells.
         */
        public class ImageViewHolder {
            ImageView thumbnail;
            ImageView deleteButton;
        }
    }
}
