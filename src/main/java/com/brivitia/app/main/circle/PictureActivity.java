/*
 * Pages through a list of image sources, one new ImageView per page, and keeps a label such as
 * "2/5" matching the page shown. A missing list is treated as empty.
 */
package com.brivitia.app.main.circle;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitia.app.R;
import com.brivitia.app.common.Utils;

import java.util.ArrayList;

/**
 * Full-screen viewer of a post's pictures: extra "pictures" holds their urls or file paths and
 * "position" the one shown first; the pictures page sideways, and a tap closes the viewer.
 */
public class PictureActivity extends AppCompatActivity {
    private ArrayList<String> pictures;
    private TextView tvPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        pictures = getIntent().getStringArrayListExtra("pictures");
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
        tvPosition = (TextView) findViewById(R.id.tv_position);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new PicturePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // ViewPager keeps the requested index within the page count, and reading getCurrentItem
        // back makes the label match the page actually shown. The direct call is needed because no
        // page-selected callback comes when the requested page is the first one.
        viewPager.setCurrentItem(position);
        showPosition(viewPager.getCurrentItem());
    }

    private void showPosition(int position) {
        // Positions are zero-based, so the label adds one; page index 1 of 3 reads "2/3".
        tvPosition.setText((position + 1) + "/" + pictures.size());
    }

    class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's ImageView itself as the key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PictureActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Utils.loadImage(PictureActivity.this, pictures.get(position), R.mipmap.icon_jz2, R.mipmap.t_jzsb, imageView);
            // A tap on any page finishes the activity.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The adapter adds the view itself and destroyItem removes it again, as PagerAdapter
            // requires when the adapter manages the views.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
