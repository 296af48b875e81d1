/*
 * Wires the views of an inflated layout into the fields of a MeFragment2 and sends clicks on
 * fourteen of those views to its single onViewClicked method. The constructor looks up each view
 * under the source root, casts it where the fragment keeps a typed field, and attaches a
 * debouncing click listener. For each clickable view it also keeps a private reference. unbind
 * reverses all of this: it nulls the fragment's twenty-five view fields, detaches every listener
 * and drops those references, and it may run only once per instance.
 */
package com.brivitia.app.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.widget.MsgView;
import com.brivitia.app.R;
import com.brivitia.app.widget.CircleImageView;
import com.brivitia.app.widget.StrokeButton;

public class MeFragment2_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled in. It stays set until unbind, and unbind reads a null
     * value here as proof that the bindings were already cleared.
     */
    private MeFragment2 target;

    /**
     * Each of these fourteen fields keeps a view that received a click listener, so unbind can
     * detach that listener later. The last two hold views the fragment has no field for.
     */
    private View btnLoginView;
    private View imgPersonView;
    private View textNeedexpView;
    private View customerServiceView;
    private View accountManagerView;
    private View youhuiquanView;
    private View huidashiView;
    private View versionView;
    private View aboutusView;
    private View scoreView;
    private View signView;
    private View avatarView;
    private View iconView;
    private View messageCenterView;

    @UiThread
    public MeFragment2_ViewBinding(final MeFragment2 target, View source) {
        this.target = target;

        // Reused for each clickable view, so the same view can be cast into a field, stored and
        // given a listener.
        View view;
        // Clickable views go through four steps: find, cast into the fragment field, remember in a
        // private field for unbind, then attach the listener.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first one, so a fast double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same method with the clicked view,
                // so the fragment has to tell the views apart by their id.
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one call and get no listener and no private
        // reference.
        target.userInfoView = Utils.findRequiredViewAsType(source, R.id.userInfoView, "field 'userInfoView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_person, "field 'imgPerson' and method 'onViewClicked'");
        target.imgPerson = Utils.castView(view, R.id.img_person, "field 'imgPerson'", CircleImageView.class);
        imgPersonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textUname = Utils.findRequiredViewAsType(source, R.id.text_uname, "field 'textUname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_needexp, "field 'textNeedexp' and method 'onViewClicked'");
        target.textNeedexp = Utils.castView(view, R.id.text_needexp, "field 'textNeedexp'", TextView.class);
        textNeedexpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'onViewClicked'");
        target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", RelativeLayout.class);
        customerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_manager, "field 'llAccountManager' and method 'onViewClicked'");
        target.llAccountManager = Utils.castView(view, R.id.ll_account_manager, "field 'llAccountManager'", RelativeLayout.class);
        accountManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.super_youhuiquan, "field 'superYouhuiquan' and method 'onViewClicked'");
        target.superYouhuiquan = Utils.castView(view, R.id.super_youhuiquan, "field 'superYouhuiquan'", RelativeLayout.class);
        youhuiquanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.super_huidashi, "field 'superHuidashi' and method 'onViewClicked'");
        target.superHuidashi = Utils.castView(view, R.id.super_huidashi, "field 'superHuidashi'", RelativeLayout.class);
        huidashiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description strings repeat the field names exactly, including the underscore in
        // super_version, so an error message points at the right field.
        view = Utils.findRequiredView(source, R.id.super_version, "field 'super_version' and method 'onViewClicked'");
        target.super_version = Utils.castView(view, R.id.super_version, "field 'super_version'", RelativeLayout.class);
        versionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.super_aboutus, "field 'superAboutus' and method 'onViewClicked'");
        target.superAboutus = Utils.castView(view, R.id.super_aboutus, "field 'superAboutus'", RelativeLayout.class);
        aboutusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llUnlogin = Utils.findRequiredViewAsType(source, R.id.ll_unlogin, "field 'llUnlogin'", LinearLayout.class);
        target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", RelativeLayout.class);
        target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", MsgView.class);
        view = Utils.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onViewClicked'");
        target.tvScore = Utils.castView(view, R.id.tv_score, "field 'tvScore'", RelativeLayout.class);
        scoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPersonalInfo = Utils.findRequiredViewAsType(source, R.id.ll_personal_info, "field 'llPersonalInfo'", LinearLayout.class);
        // The layout id sbtn_sign and the field sbtnSigned have different names; the lookup uses
        // the id.
        view = Utils.findRequiredView(source, R.id.sbtn_sign, "field 'sbtnSigned' and method 'onViewClicked'");
        target.sbtnSigned = Utils.castView(view, R.id.sbtn_sign, "field 'sbtnSigned'", StrokeButton.class);
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view with id iv_img is kept in avatarView so unbind can reach it.
        view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
        target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvShowScore = Utils.findRequiredViewAsType(source, R.id.tv_show_score, "field 'tvShowScore'", TextView.class);
        target.tvNetValue = Utils.findRequiredViewAsType(source, R.id.tv_net_value, "field 'tvNetValue'", TextView.class);
        target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
        target.tvAvailableMargin = Utils.findRequiredViewAsType(source, R.id.tv_available_margin, "field 'tvAvailableMargin'", TextView.class);
        target.currentVersion = Utils.findRequiredViewAsType(source, R.id.currentVersion, "field 'currentVersion'", TextView.class);
        target.mvScore = Utils.findRequiredViewAsType(source, R.id.mv_score, "field 'mvScore'", MsgView.class);
        target.mvQiyuUnread = Utils.findRequiredViewAsType(source, R.id.mv_qiyu_unread, "field 'mvQiyuUnread'", MsgView.class);
        // The rl_icon and message_center views are only clickable: no fragment field receives
        // them, so iconView and messageCenterView are their only references here.
        view = Utils.findRequiredView(source, R.id.rl_icon, "method 'onViewClicked'");
        iconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_center, "method 'onViewClicked'");
        messageCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local and the field is cleared before any other step, so a
        // later call finds null and fails at once instead of working on a torn-down fragment.
        MeFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields lets the views be freed while the fragment lives on. When a field
        // is added to or removed from the constructor, the same change has to be made here.
        target.btnLogin = null;
        target.userInfoView = null;
        target.imgPerson = null;
        target.textUname = null;
        target.textNeedexp = null;
        target.llCustomerService = null;
        target.llAccountManager = null;
        target.superYouhuiquan = null;
        target.superHuidashi = null;
        target.super_version = null;
        target.superAboutus = null;
        target.llUnlogin = null;
        target.llLogin = null;
        target.redPoint = null;
        target.tvScore = null;
        target.llPersonalInfo = null;
        target.sbtnSigned = null;
        target.ivImg = null;
        target.tvShowScore = null;
        target.tvNetValue = null;
        target.tvMyBalance = null;
        target.tvAvailableMargin = null;
        target.currentVersion = null;
        target.mvScore = null;
        target.mvQiyuUnread = null;

        // Each listener captured the fragment through the final constructor parameter, so
        // detaching it stops the views from holding the fragment. The listener is removed before
        // the reference is nulled, because once the field is null the view can no longer be
        // reached.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        imgPersonView.setOnClickListener(null);
        imgPersonView = null;
        textNeedexpView.setOnClickListener(null);
        textNeedexpView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
        accountManagerView.setOnClickListener(null);
        accountManagerView = null;
        youhuiquanView.setOnClickListener(null);
        youhuiquanView = null;
        huidashiView.setOnClickListener(null);
        huidashiView = null;
        versionView.setOnClickListener(null);
        versionView = null;
        aboutusView.setOnClickListener(null);
        aboutusView = null;
        scoreView.setOnClickListener(null);
        scoreView = null;
        signView.setOnClickListener(null);
        signView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        iconView.setOnClickListener(null);
        iconView = null;
        messageCenterView.setOnClickListener(null);
        messageCenterView = null;
    }
}
