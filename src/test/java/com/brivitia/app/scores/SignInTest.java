package com.brivitia.app.scores;

import static com.brivitia.app.TestSupport.dialog;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.main.MainActivity2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 31, the daily sign-in: MainActivity2 asks, the me tab's button signs, the score rises. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    /** A fresh user on the me tab: the sign-in dialog pops up, and no score shows yet. */
    private static MainActivity2 meTab() {
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        MainActivity2 main = TestSupport.launch();
        main.findViewById(R.id.rb_me).performClick();
        dialog(main, "SignDialogFragment");
        waitUntil(() -> main.findViewById(R.id.sbtn_sign).isShown());
        return main;
    }

    @Test
    public void theMeTabsSignButtonSignsInAndTheScoreRises() {
        MainActivity2 main = meTab();
        main.findViewById(R.id.sbtn_sign).performClick();
        assertTrue(((TextView) dialog(main, "SignInSuccessDialogFragment").findViewById(R.id.tv_success)).getText().toString().endsWith("+5积分"));
        TextView score = main.findViewById(R.id.tv_show_score);
        waitUntil(() -> score.getText().toString().endsWith("5.00"));
        assertEquals(View.GONE, main.findViewById(R.id.sbtn_sign).getVisibility());
    }

    @Test
    public void signingAgainTheSameDayIsRefusedAndTheMeTabStaysSigned() {
        MainActivity2 main = meTab();
        dialog(main, "SignDialogFragment").findViewById(R.id.btn_sign).performClick();
        dialog(main, "SignInSuccessDialogFragment");
        main.presenter.requestSign(SPUtils.getInstance().getInt("mt4id"));
        waitUntil(() -> "您已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.sbtn_sign).getVisibility());
    }
}
