package com.brivitia.app.recharge.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivitia.app.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The loading dialog of the recharge screens. One instance is shared: the presenter adds it while a
 * request runs and the screens close it through getInstance().
 */
public class LoadingDialog extends DialogFragment {

    /**
     * This is the one shared dialog. It is created lazily by getInstance and replaced by a
     * restored one in onCreate.
     */
    private static LoadingDialog instance;

    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView aviLoading;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    private Unbinder unbinder;

    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored by the system becomes the shared one.
        instance = this;
        setStyle(STYLE_NO_FRAME, 0);
        // Closed only by its request ending; the screens expect its dialog while it is attached.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views belong to a destroyed view and must not be touched until
        // onCreateView binds them again.
        unbinder.unbind();
    }
}
