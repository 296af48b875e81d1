/*
 * Builds the account settings screen from values in SPUtils storage and from an avatar bitmap
 * passed as a byte array in the launching Intent. Row clicks open the avatar popup, the nickname
 * or password screens, the MT4 account picker, or the logout dialog. A picked or photographed
 * image is decoded into the bitmap field and sent as a multipart part to the upload presenter, and
 * that bitmap is shown and broadcast over EventBus only once the presenter reports success.
 * Switching accounts writes type and mt4id back to SPUtils. Logout clears cookies, the stored user
 * row, preferences, the shared account list and the client token before finishing.
 */
package com.brivitia.app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.ChangeImagePersonBean_eventbus;
import com.brivitia.app.bean.ChangeNickNameBean_eventbus;
import com.brivitia.app.bean.MT4Users;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.bean.SelectNewType_eventbus;
import com.brivitia.app.bean.UploadDataBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DBManager;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.widget.CircleImageView;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RetrofitClient;
import unnamed.MessageDialogBuilder;
import unnamed.DialogButton;
import unnamed.DialogContentView;
import unnamed.Dialog2;
import unnamed.DialogClickListener;
import com.yuyh.library.imgsel.ISNav;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import unnamed.ErrorLogger;
import unnamed.LogoutEvent;
import unnamed.UploadContract;
import unnamed.UploadPresenterImpl;

/**
 * Account settings screen: shows avatar, nickname, user name and the selected MT4 account, and
 * handles avatar upload, account switching and logout. It is registered with EventBus.getDefault() from
 * handleIntent until onDestroy, so it receives nickname-change events while open.
 */
public class UserSettingActivity extends BaseActivity2 implements UploadContract.UploadView {

    /**
     * Circular avatar view; it shows the Intent bitmap at first and the new bitmap after a
     * successful upload.
     */
    @BindView(R.id.img_person)
    CircleImageView imgPerson;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.ll_user_head)
    LinearLayout llUserHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.tv_uname)
    TextView tvUname;
    @BindView(R.id.ll_uname)
    LinearLayout llUname;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.line_root)
    LinearLayout lineRoot;
    @BindView(R.id.tv_mt4id)
    TextView tvMt4id;
    @BindView(R.id.ll_mt4id)
    LinearLayout llMt4id;
    /**
     * Row shown or hidden in loadUserInfo according to the isShowDealFragment preference.
     */
    @BindView(R.id.ll_jiaoyi)
    LinearLayout llJiaoyi;
    private Unbinder unbinder;
    /**
     * Cached value of the isShowDealFragment preference, which defaults to true when unset.
     */
    private boolean showDealFragment2;
    /**
     * Photo source popup; a new one is created on each avatar-row click, and each of its three
     * buttons dismisses it.
     */
    private PopupWindow popupWindow;
    /**
     * Path of the last picked or photographed image, posted together with the bitmap in the
     * avatar-change event.
     */
    private String imagePath;
    /**
     * Avatar held by the screen: decoded from the Intent, replaced by each decoded pick result,
     * and recycled in onDestroy.
     */
    private Bitmap bitmap;

    /**
     * Created in handleIntent with this activity as both context and view, and disposed through
     * addHeaderView in onDestroy.
     */
    private UploadContract.UploadPresenter presenter;

    /**
     * Hides the search, settings and message actions, so none of them appear in this screen's
     * toolbar.
     */
    @Override
    protected void hideMenuItems(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_setting).setVisible(false);
        menu.findItem(R.id.action_msg).setVisible(false);
    }

    /**
     * Expects a "bitmap" extra holding encoded image bytes and decodes it once here. It also
     * registers with EventBus so that changeNickName is delivered, and creates the presenter
     * before any upload can start.
     */
    @Override
    protected void handleIntent(Intent intent) {
        intent.getExtras();
        byte[] bis = intent.getByteArrayExtra("bitmap");
        bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        EventBus.getDefault().register(this);

        presenter = new UploadPresenterImpl(this, this);

    }

    @Override
    protected View createHeaderView(LinearLayout parent) {
        // Inflated without a parent, so the base class places the returned view. The ButterKnife
        // binding is kept in unbinder so onDestroy can release it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_user_setting, null, false);
        unbinder = ButterKnife.bind(this, inflate);

        // rl_parent
        findViewById(R.id.rl_parent).setBackgroundColor(getResources().getColor(R.color.w_F0EFF5));

        // Runs after binding because it writes into the bound views.
        loadUserInfo();
        return inflate;
    }

    private void loadUserInfo() {
        // Reads a separate preferences file named isShowDealFragment, not the default one used
        // below.
        showDealFragment2 = SPUtils.getInstance("isShowDealFragment").getBoolean("isShowDealFragment", true);
        if (showDealFragment2) {
            llJiaoyi.setVisibility(View.VISIBLE);
        } else {
            llJiaoyi.setVisibility(View.GONE);
        }

        SPUtils sp = SPUtils.getInstance();
        String userName = sp.getString("userName", "");
        String nickName = sp.getString("nickName", "");
        // Falls back to fullName when no nickname is stored; if both are empty the view shows an
        // empty string.
        if (TextUtils.isEmpty(nickName)) {
            String fullName = sp.getString("fullName", "");
            tvNickname.setText(fullName);
        } else {
            tvNickname.setText(nickName);
        }

        tvUname.setText(userName);
        imgPerson.setImageBitmap(bitmap);
        // SPUtils getInt returns -1 for a missing key, so the row reads "-1" when no mt4id is
        // stored.
        tvMt4id.setText("" + SPUtils.getInstance().getInt("mt4id"));
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String translateTitle(String title) {
        return getString(R.string.account_manager);
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    /**
     * Runs on the main thread because it touches a view. The null check skips the update once the
     * views have been unbound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeNickName(ChangeNickNameBean_eventbus bean_eventbus) {
        String nickName = bean_eventbus.getNickName();
        if (tvNickname != null) {
            tvNickname.setText(nickName);
        }
    }

    /**
     * Starts analytics page and session timing; onPause ends both with the same page name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserSettingActivity");
        MobclickAgent.onResume(this);
        LogUtil_.i("UserSettingActivity", "onResume: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserSettingActivity");
        MobclickAgent.onPause(this);
        LogUtil_.i("UserSettingActivity", "onPause: ");
    }

    /**
     * Releases the view bindings, the EventBus subscription, the presenter (via addHeaderView) and
     * then the avatar bitmap.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        addHeaderView();
        bitmap.recycle();
    }


    /**
     * Handles the four clickable rows and the logout button; the binding class routes each click
     * here through a debouncing listener.
     */
    @OnClick({R.id.ll_user_head, R.id.ll_nick, R.id.ll_pwd, R.id.ll_mt4id, R.id.btn_loginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_head:
                showPhotoPopup(view);
                break;
            case R.id.ll_nick:
                startActivity(new Intent(getApplication(), ChangeNickNameActivity.class));
                break;
            case R.id.ll_pwd:
                startActivity(new Intent(getApplication(), ChangePasswordActivity.class));
                break;
            case R.id.ll_mt4id:
                // AppConstans.mt4Users may be null, and showAccountPicker then does nothing.
                showAccountPicker(AppConstans.mt4Users);
                break;
            case R.id.btn_loginout:
                showLogoutDialog();
                break;
        }
    }

    /**
     * Anchors the popup at the bottom of the window and dims the screen to 0.6 alpha. The dismiss
     * listener restores 1.0 however the popup is closed.
     */
    private void showPhotoPopup(View v) {
        View view = View.inflate(this, R.layout.pop_selectphoto, null);
        setPopupListeners(view);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background drawable is set so that touches outside this focusable
        // popup can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, from 0 (transparent) to 1 (opaque).
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 弹出窗口事件
     */
    private void setPopupListeners(View view) {
        // Registers a Glide-backed loader with the image selector before either button opens it.
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        };
        ISNav.getInstance().init(imageLoader);
        // 从相册选择
        view.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil_.i("UserSettingActivity", "onClick: 相册");
                popupWindow.dismiss();
                // Single-image gallery selection with a 1:1 crop at 200 by 200 pixels. The result
                // returns to onActivityResult with request code 0.
                ISListConfig config = new ISListConfig.Builder()
                        //是否多选
                        .multiSelect(false)
                        .btnText("Confirm")
                        .btnTextColor(Color.WHITE)
                        .statusBarColor(Color.parseColor("#3F51B5"))
                        .backResId(R.mipmap.img_trademessage_close)
                        .title(getString(R.string.select_avatar))
                        .titleColor(Color.WHITE)
                        .titleBgColor(Color.parseColor("#3F51B5"))
                        .allImagesText(getString(R.string.all_photo))
                        .needCrop(true)
                        .cropSize(1, 1, 200, 200)
                        .needCamera(true)
                        .maxNum(1)
                        .build();
                ISNav.getInstance().toListActivity(UserSettingActivity.this, config, 0);
            }
        });
        // 拍照
        view.findViewById(R.id.tv_photograph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Camera capture with the same 1:1, 200 by 200 crop. The resulting path returns
                // with request code 1.
                ISCameraConfig config = new ISCameraConfig.Builder()
                        .needCrop(true)
                        .cropSize(1, 1, 200, 200)
                        .build();
                ISNav.getInstance().toCameraActivity(UserSettingActivity.this, config, 1);
            }
        });
        // 取消
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the camera, whose "result" extra is a single path string.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            imagePath = data.getStringExtra("result");
            LogUtil_.i("UserSettingActivity", "onActivityResult: 拍照路径  ：  " + imagePath);
            // The decoded bitmap is stored but not displayed until showUploadHeadResult.
            bitmap = BitmapFactory.decodeFile(imagePath);

            File file = null;
            try {
                file = new File(imagePath);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            // Wraps the file as a multipart part named "file" that carries the file's own name.
            // uploadHead sends only this part.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part partfile =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);

            RequestBody.create(MediaType.parse("multipart/form-data"), "ATTA09");

            presenter.uploadHead(partfile);
        }

        // Request code 0 is the gallery, whose "result" extra is a list of paths. Only the first
        // path is used because maxNum is 1.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            imagePath = pathList.get(0);
            LogUtil_.i("UserSettingActivity", "onActivityResult: 相册选取  ：  " + pathList.get(0));
            bitmap = BitmapFactory.decodeFile(pathList.get(0));

            File file = null;
            try {
                file = new File(pathList.get(0));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);

            MultipartBody.Part partfile =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            RequestBody.create(MediaType.parse("multipart/form-data"), "ATTA09");


            presenter.uploadHead(partfile);

        }
    }

    /**
     * Confirmation dialog with two buttons. The gray cancel button only dismisses it, and the
     * confirm button ends the session.
     */
    private void showLogoutDialog() {
        MessageDialogBuilder.create(getString(R.string.is_log_out), "")
                .setTextSize(14)
                .addButtons(new DialogButton[]{
                        new DialogButton(getString(R.string.cancel), Color.GRAY, new DialogClickListener() {
                            @Override
                            public void onClick(Dialog2 controller, DialogContentView view, DialogButton action) {
                                controller.dismiss();
                            }
                        })
                })
                .addButtons(new DialogButton[]{
                        new DialogButton(getString(R.string.determine), new DialogClickListener() {
                            @Override
                            public void onClick(Dialog2 controller, DialogContentView view, DialogButton action) {
                                //清除所有cookie
                                CookieManager.getInstance().removeAllCookie();
                                // Deletes the stored row for the current mt4id. This has to run
                                // before SPUtils is cleared, because the clear removes the mt4id.
                                DBManager.deleteUser(DBManager.getInstance().getWritableDatabase(), SPUtils.getInstance().getInt("mt4id"));
                                Unicorn.setUserInfo(null);
                                controller.dismiss();
                                // Clears all default preferences, then writes isLoginOut again so
                                // that the flag survives the clear.
                                SPUtils.getInstance().clear();
                                SPUtils.getInstance().put("isLoginOut", true);
                                // LogoutEvent reaches current subscribers. The sticky
                                // MessageCountBean stays available to subscribers that register
                                // later.
                                EventBus.getDefault().post(new LogoutEvent());
                                EventBus.getDefault().postSticky(new MessageCountBean());
                                // Empties the shared account list and sets the client token to an
                                // empty string before the screen finishes.
                                AppConstans.mt4Users = null;
                                RetrofitClient.setToken("");
                                finish();
                            }
                        })
                }).show(this);
    }

    /**
     * The generic upload callbacks do nothing on this screen; only the avatar callbacks below act.
     */
    @Override
    public void showUploadResult(UploadDataBean result) {

    }

    @Override
    public void showUploadError(String error) {

    }

    /**
     * The new bitmap is displayed and posted with its path only here, so a failed upload leaves
     * the old avatar visible.
     */
    @Override
    public void showUploadHeadResult(UploadDataBean result) {
        LogUtil_.i("UserSettingActivity", "uploadSucessed: 上传头像成功");
        imgPerson.setImageBitmap(bitmap);
        EventBus.getDefault().post(new ChangeImagePersonBean_eventbus(bitmap, imagePath));
    }

    /**
     * Shows the failure dialog only while the activity is not finishing, so no dialog is raised
     * for a closing screen.
     */
    @Override
    public void showUploadHeadError(String error) {
        if (!isFinishing()) {
            LogUtil_.i("UserSettingActivity", "uploadFailed: 上传头像失败");
            DialogUtils.message_failed(error, this);
        }
    }

    /**
     * Disposes the presenter; onDestroy calls it after unregistering from EventBus.
     */
    public void addHeaderView() {
        presenter.dispose();
    }

    /**
     * Both loading hooks are empty, so no progress indicator is shown during an upload.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 选择mt4id
     */
    private void showAccountPicker(MT4Users mt4Users) {
        // A null account list means there is nothing to pick, and no picker opens.
        if (mt4Users != null) {
            final List<MT4Users.Mt4UsersBean> accounts = mt4Users.getMt4Users();
            List<String> list = new ArrayList<>();
            for (int i = 0; i < accounts.size(); i++) {
                MT4Users.Mt4UsersBean user = accounts.get(i);
                // Each entry reads like "► 12345  type ◄". The list order matches accounts, so the
                // selected index maps straight back to its bean.
                list.add("► " + user.getMt4id() + "  " + user.getType() + " ◄");
            }
            OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index into accounts; only the first picker column is used.
                    MT4Users.Mt4UsersBean bean = accounts.get(options1);
                    int mt4id = bean.getMt4id();
                    String type = bean.getType();
                    SPUtils sp = SPUtils.getInstance();
                    String oldType = sp.getString("type");
                    sp.put("type", type);
                    sp.put("mt4id", mt4id);
                    // getString(key) returns an empty string when the key is unset, so the first
                    // choice with a non-empty type always posts the event.
                    if (!oldType.equals(type)) {
                        EventBus.getDefault().post(new SelectNewType_eventbus(type));
                    }
                    tvMt4id.setText("" + mt4id);
                }
            })
                    .setTitleText(getString(R.string.please_select_account))
                    .setTitleSize(Gravity.CENTER)
                    .setTitleColor(getResources().getColor(R.color.app_common_content))
                    .setSubmitColor(getResources().getColor(R.color.app_common_selected))
                    .setTextColorOut(getResources().getColor(R.color.mt4user_not_select))
                    .setTextColorCenter(getResources().getColor(R.color.app_common_selected))
                    .setContentTextSize(Gravity.CENTER)
                    .build();
            pickerView.setPicker(list);
            pickerView.show();
        }
    }

    /**
     * Binds against the activity's window content, in addition to the binding made on the inflated
     * header in createHeaderView.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
