/*
 * Inflates the layout and binds its views with ButterKnife. It then builds a two-page
 * FragmentPagerAdapter over fixed arrays of fragments and titles and links the tab row to the
 * pager. onDestroy releases the binding.
 */
package com.brivitia.app.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivitia.app.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Login screen: a login page and a register page in a pager under a tab row; the back arrow closes
 * it.
 */
public class LoginActivity2 extends AppCompatActivity {

    SlidingTabLayout tablayout;
    ViewPager viewpager;
    ImageView ivGoback;
    ImageView ivBannerLogin;
    TextView ivLingQuan;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        unbinder = ButterKnife.bind(this);

        // The two arrays are indexed together: page 0 is login and page 1 is register. getCount
        // reads pages, so titles must stay the same length.
        final String[] titles = {getString(R.string.login), getString(R.string.register)};
        final Fragment[] pages = {new LoginFragment(), new RegistFragment()};
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Runs after the adapter is set, so the tabs can take their titles from getPageTitle.
        tablayout.setViewPager(viewpager);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
