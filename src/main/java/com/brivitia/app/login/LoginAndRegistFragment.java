/*
 * Holds a login presenter for a fragment that implements the LoginContract view callbacks with
 * empty bodies, apart from progress, which shows and hides the base class loading indicator. The
 * presenter is built in onCreate from the context saved in onAttach. It is disposed through
 * requestData when the view is destroyed. The fragment supplies no content view and loads no data,
 * and its presenter field is protected, so subclasses can reach it.
 */
package com.brivitia.app.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MT4Users;
import com.brivitia.app.bean.RegistDataBean;

import unnamed.LoginContract;
import unnamed.LoginPresenterImpl;

public class LoginAndRegistFragment extends BaseFragment2 implements LoginContract.LoginView {
    private Context context;

    protected LoginContract.LoginPresenter presenter;

    @Override
    public void onAttach(Context context) {
        // onAttach runs before onCreate, so the presenter built there receives this context.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this fragment as the view and the context saved in onAttach.
        presenter = new LoginPresenterImpl(this, this.context);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected void loadData() {

    }


    /**
     * Only calls dispose on the presenter. onDestroyView is the caller here.
     */
    public void requestData() {

        presenter.dispose();
    }


    @Override
    public void showLoginResult(HttpResult<String> result) {

    }

    @Override
    public void showProgress() {
        // showLoading and hideLoading come from BaseFragment2.
        this.showLoading();
    }

    @Override
    public void hideProgress() {
        this.hideLoading();
    }

    @Override
    public void showUserInfo(MT4Users loginBeans) {

    }

    @Override
    public void showLoginError(String result) {

    }

    @Override
    public void showUserInfoError(String des) {

    }

    @Override
    public void showVerifyCodeResult(String result) {

    }

    @Override
    public void showRegisterResult(RegistDataBean result) {

    }

    @Override
    public void showVerifyCodeError(String message) {

    }

    @Override
    public void showLoginResponse(HttpResult<String> error) {

    }

    @Override
    public void showRegisterError(String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the presenter after the base class has torn down the view.
        requestData();
    }
}
