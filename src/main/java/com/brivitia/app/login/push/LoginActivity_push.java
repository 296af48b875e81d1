/*
 * Shows the push-login screen by inflating its layout when the activity is created; it holds no
 * other state or logic.
 */
package com.brivitia.app.login.push;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brivitia.app.R;

public class LoginActivity_push extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_push);
    }
}
