/*
 * Tests that results from the base layer reach the screen. A K-line presenter is driven against
 * the test backend with a view that records each callback as a string, for a missing symbol and
 * then for a real one. A lazy BaseFragment2 page is added, covered by a back-stack replace, and
 * popped back to count how often its loadData runs. Asynchronous results are awaited by polling
 * the recorded list.
 */
package com.brivitia.app.base;

import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.brivitia.app.TestBackend;
import com.brivitia.app.bean.KLineData;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.KLineContract;
import unnamed.KLinePresenterImpl;

/**
 * A presenter's call reaches its view through the base types: the model's loading pair through
 * LoadingView and BaseView's showProgress/hideProgress (which the screens leave to showLoading/hideLoading),
 * the reply through ResponseObserver's success rule or, for a business failure, the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    @BeforeClass
    public static void backend() {
        // Gets the shared test backend once, before any request in the class.
        TestBackend.server();
    }

    @Test
    public void aPresenterCallShowsLoadingThenTheResultOrTheServersMessage() {
        // Every view callback adds one entry here; the assertions read the entries and their
        // order.
        List<String> calls = new ArrayList<>();
        KLineContract.KLineView view = new KLineContract.KLineView() {
            @Override
            public void showLoading() {
                calls.add("loading");
            }

            @Override
            public void hideLoading() {
                calls.add("done");
            }

            @Override
            public void showKLine(List<KLineData> data) {
                // Records only whether any bars came back, so the check does not depend on how
                // many bars the backend returns.
                calls.add("bars " + !data.isEmpty());
            }

            @Override
            public void showError(String msg) {
                calls.add("error " + msg);
            }
        };
        KLinePresenterImpl presenter = new KLinePresenterImpl(view, RuntimeEnvironment.getApplication());

        presenter.requestKLine("NOSUCH", "", "", "1", "LIVE");
        // A request makes three callbacks: loading, done, and either the bars or the error. Only
        // "loading" has a fixed position; the other two may arrive in either order.
        waitUntil(() -> calls.size() == 3);
        assertEquals("loading", calls.get(0));
        // The error text is the server's own message for the unknown symbol.
        assertTrue(calls.toString(), calls.contains("done") && calls.contains("error unknown symbol: NOSUCH"));

        // Cleared so that the wait below counts only the callbacks of the second request.
        calls.clear();
        presenter.requestKLine("EURUSD", "", "", "5", "LIVE");
        waitUntil(() -> calls.size() == 3);
        assertTrue(calls.toString(), calls.contains("loading") && calls.contains("done") && calls.contains("bars true"));
        // Ends the presenter's subscriptions before the test finishes.
        presenter.dispose();
    }

    /** A lazy page counting its loads. */
    public static class Page extends BaseFragment2 {
        /**
         * The number of loadData calls so far; the back-stack test expects 1, then 2.
         */
        int loads;

        @Override
        protected void loadData() {
            loads++;
        }

        @Override
        protected View createContentView(LayoutInflater inflater) {
            return new View(inflater.getContext());
        }

        @Override
        protected void handleArguments(Bundle bundle) {
        }
    }

    @Test
    public void aVisiblePageLoadsAgainWhenItsViewComesBackFromTheBackStack() {
        FragmentManager fragments = Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager();
        Page page = new Page();
        // The page is marked visible before it is added, so its first view creation loads once.
        page.setUserVisibleHint(true);
        fragments.beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(1, page.loads);
        // The replace goes on the back stack, so the page's view is destroyed while the fragment
        // stays in the manager.
        fragments.beginTransaction().replace(android.R.id.content, new Page()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        // Popping brings the view back. A visible page must load again, which raises the count
        // from 1 to 2.
        fragments.popBackStackImmediate();
        assertEquals(2, page.loads);
    }
}
