/*
 * Shows three inflated guide pages in a ViewPager and, when the third page is tapped, opens
 * MainActivity2 and closes itself. A push_body extra received at start is kept in a field and
 * handed on to MainActivity2, so a notification payload survives the pass through the guide. The
 * adapter pages over one list of views built once in initGuideViews. It attaches and detaches
 * those same views instead of inflating new ones. Analytics page start and end are reported in
 * onResume and onPause under the class's simple name.
 */
package com.brivitia.app.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitia.app.R;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.main.MainActivity2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class GuideActivity extends AppCompatActivity {
    /**
     * Used both as the analytics page name and as the log tag; getSimpleName gives the runtime
     * class name, so a subclass would report its own name.
     */
    private String className = getClass().getSimpleName();
    /**
     * Null when the launching intent had no push_body extra; in that case MainActivity2 is started
     * without it.
     */
    private String pushBody;
    @BindView(R.id.guide_viewpager)
    ViewPager guideViewpager;
    /**
     * 引导页视图列表
     */
    private ArrayList<View> guideViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        pushBody = intent.getStringExtra("push_body");
        setContentView(R.layout.activity_guide);
        //Butterknife绑定视图
        ButterKnife.bind(this);
        //初始化引导图片列表
        initGuideViews();
        //创建ViewPager的适配器
        ViewPagerAdatper vpAdapter = new ViewPagerAdatper();
        //设置适配器
        guideViewpager.setAdapter(vpAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd and onPause below, which use the same className, so each visible
        // span is reported under one name.
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
        LogUtil_.i(className, "onResume: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
        LogUtil_.i(className, "onPause: ");
    }

    /**
     * 初始化引导图片列表
     */
    private void initGuideViews() {
        // List order is page order: index 0 is the first page and index 2 the tappable last page;
        // getCount returns the list size, 3.
        guideViews = new ArrayList<View>();
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent so the adapter can later attach each view to the pager's
        // container.
        View guide1 = inflater.inflate(R.layout.guide_one, null);
        View guide2 = inflater.inflate(R.layout.guide_two, null);
        View guide3 = inflater.inflate(R.layout.guide_three, null);
        TextView tvTiyan = (TextView) guide3.findViewById(R.id.tv_tiyan);
        guideViews.add(guide1);
        guideViews.add(guide2);
        guideViews.add(guide3);
        //点击最后一页进入主页面
        guide3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), MainActivity2.class);
                if (pushBody != null) {
                    intent.putExtra("push_body", pushBody);
                }
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 定义Viewpager的适配器
     */
    public class ViewPagerAdatper extends PagerAdapter {
        @Override
        public int getCount() {
            return guideViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough to match a view to its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view object is added whenever its position comes into range; destroyItem
            // must have removed it first, since adding a view that still has a parent throws.
            container.addView(guideViews.get(position));
            return guideViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Removes by position from the list rather than using object; both refer to the same
            // view.
            container.removeView(guideViews.get(position));
        }
    }
}
