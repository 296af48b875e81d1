package com.brivitia.app.scores;

import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("item", 4);
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, intent).setup().get();
        waitUntil(() -> dialog(main, "SignDialogFragment") != null && main.findViewById(R.id.sbtn_sign).isShown());
        return main;
    }

    private static View dialog(MainActivity2 main, String tag) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }

    @Test
    public void theMeTabsSignButtonSignsInAndTheScoreRises() {
        MainActivity2 main = meTab();
        main.findViewById(R.id.sbtn_sign).performClick();
        waitUntil(() -> dialog(main, "SignInSuccessDialogFragment") != null);
        assertTrue(((TextView) dialog(main, "SignInSuccessDialogFragment").findViewById(R.id.tv_success)).getText().toString().endsWith("+5积分"));
        TextView score = main.findViewById(R.id.tv_show_score);
        waitUntil(() -> score.getText().toString().endsWith("5.00"));
        assertEquals(View.GONE, main.findViewById(R.id.sbtn_sign).getVisibility());
    }

    @Test
    public void signingAgainTheSameDayIsRefusedAndTheMeTabStaysSigned() {
        MainActivity2 main = meTab();
        dialog(main, "SignDialogFragment").findViewById(R.id.btn_sign).performClick();
        waitUntil(() -> dialog(main, "SignInSuccessDialogFragment") != null);
        main.presenter.requestSign(SPUtils.getInstance().getInt("mt4id"));
        waitUntil(() -> "您已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.sbtn_sign).getVisibility());
    }
}
