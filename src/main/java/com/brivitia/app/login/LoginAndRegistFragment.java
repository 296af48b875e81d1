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
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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


    public void requestData() {

        presenter.requestData();
    }


    @Override
    public void onResult(HttpResult<String> result) {

    }

    @Override
    public void showLoading9() {
        this.showLoadingDialog();
    }

    @Override
    public void hideLoading3() {
        this.hideLoadingDialog();
    }

    @Override
    public void onUserLoaded(MT4Users loginBeans) {

    }

    @Override
    public void onStringResult(String result) {

    }

    @Override
    public void onDataLoaded(String des) {

    }

    @Override
    public void onCodeResult(String result) {

    }

    @Override
    public void onRegistered(RegistDataBean result) {

    }

    @Override
    public void onErrorMessage(String message) {

    }

    @Override
    public void onFailure(HttpResult<String> error) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestData();
    }
}
