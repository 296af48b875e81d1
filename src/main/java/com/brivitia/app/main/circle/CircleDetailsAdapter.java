/*
 * Binds the single header item of a post's detail screen from activity.circleDetail: type label,
 * author name and avatar, post time, content text, like state and count, up to three liker avatars
 * and the picture grid. The content goes through three regex passes that only add spans to a copy
 * of the text: emoji images, blue @mentions, and orange #topic# runs that TopicClickSpan makes
 * clickable. The like scan sets notLiked before a LikeClickListener is built, and that listener
 * copies the value, so a tap starts from the state drawn here. The author check also toggles the
 * activity's more menu.
 */
package com.brivitia.app.main.circle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.business.session.emoji.EmojiManager;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseDelegateAdapter;
import com.brivitia.app.bean.CircleListBean;
import com.brivitia.app.common.Utils;
import com.brivitia.app.widget.CircleImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.android.vlayout.LayoutHelper;

class CircleDetailsAdapter extends BaseDelegateAdapter {

    /**
     * Source of the post (circleDetail), the current user's nickName, the date format, the
     * more-menu view and the resources that binding reads.
     */
    final CircleDetailsActivity activity;
    /**
     * True when the current user is not among the post's likers; rewritten on each bind and copied
     * by the LikeClickListener constructor, so it must be settled before that listener is created.
     */
    boolean notLiked;

    CircleDetailsAdapter(CircleDetailsActivity activity, Context context,
                         LayoutHelper layoutHelper, int viewCount, int layoutId, int viewType) {
        super(context, layoutHelper, viewCount, layoutId, viewType);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is cast to BaseViewHolder, so the layout must produce holders of that type.
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public void bindItemViewHolder(BaseViewHolder helper, int position) {
        super.bindItemViewHolder(helper, position);
        // With no post loaded yet, only the base class binding runs and none of the views below
        // are touched.
        if (activity.circleDetail != null) {
            TextView tv_type = helper.getView(R.id.tv_type);
            String type = activity.circleDetail.getType();
            // Type "1" shows the label and "2" hides it; any other value leaves the visibility as
            // it was, which on a recycled view is the previous bind's state.
            if (type.equals("1")) {
                tv_type.setVisibility(View.VISIBLE);
            } else if (type.equals("2")) {
                tv_type.setVisibility(View.GONE);
            }

            if (activity.circleDetail.getCircleUserInfo() != null) {
                TextView tv_nickname = helper.getView(R.id.tv_nickname);
                String nickName = activity.circleDetail.getCircleUserInfo().getNickName();
                if (nickName != null) {
                    tv_nickname.setText(nickName);
                }
                // activity.nickName may be null here. The more menu is shown only when the
                // post's author matches the current user.
                if (nickName != null && nickName.equals(activity.nickName)) {
                    activity.ivMore.setVisibility(View.VISIBLE);
                } else {
                    activity.ivMore.setVisibility(View.GONE);
                }
                ImageView iv_person = helper.getView(R.id.iv_person);
                String image = activity.circleDetail.getCircleUserInfo().getImage();
                Utils.loadImage_noAnimation(activity, image, R.mipmap.img_me_headimage_default,
                        R.mipmap.img_me_headimage_default, iv_person);
            } else {
                // Without author info the more menu stays hidden, just as for another user's post.
                activity.ivMore.setVisibility(View.GONE);
            }

            TextView tv_time = helper.getView(R.id.tv_time);
            String newDate = activity.circleDetail.getNewDate();
            if (newDate != null) {
                // The server's date string is parsed to millis and reformatted with the activity's
                // dateFormat; a null date leaves the old text in place.
                final long timeLong = TimeUtils.string2Millis(newDate);
                tv_time.setText(TimeUtils.millis2String(timeLong, activity.dateFormat));
            }
            TextView tv_content = helper.getView(R.id.tv_content);
            final String input = activity.circleDetail.getContent();

            // LinkMovementMethod routes taps to the TopicClickSpan set below; without it the
            // topics would be colored but not clickable.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            // All three passes match against the original input and only attach spans to this copy
            // without changing its text, so each match offset is also a valid position in the
            // editable.
            Editable editable = new SpannableStringBuilder(input);

            Pattern pattern = EmojiManager.getPattern();
            Matcher matcher = pattern.matcher(input);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                String emot = input.subSequence(start, end).toString();
                // Each match of the emoji pattern is looked up and drawn at 0.45 scale as a
                // bottom-aligned image over its own characters; a token with no drawable stays
                // plain text.
                Drawable drawable = MoonUtil.getEmotDrawable(activity, emot,
                        0.45f);
                if (drawable != null) {
                    editable.setSpan(new ImageSpan(drawable,
                                    ImageSpan.ALIGN_BOTTOM), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            //设置@评论变色
            Pattern pattern_atComment = Pattern.compile("@[^@^\\s]*\\s");
            // A mention is '@' followed by characters other than '@', '^' or whitespace, up to and
            // including one whitespace character: in "hi @Tom ok" the span covers "@Tom " (offsets
            // 3 to 8). A mention at the very end with no trailing space stays uncolored.
            Matcher matcher_atComment = pattern_atComment.matcher(input);
            while (matcher_atComment.find()) {
                int start = matcher_atComment.start();
                int end = matcher_atComment.end();
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                        activity.getResources().getColor(R.color.common_blue));
                editable.setSpan(foregroundColorSpan, start, end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            //设置#产品#变色并可点击
            Pattern pattern_product = Pattern.compile("#([^#]*)#");
            // Because [^#]* stops at the next '#', "buy #Gold# or #Oil#" gives two spans, "#Gold#"
            // at 4 to 10 and "#Oil#" at 14 to 19; an unpaired last '#' stays plain and "##" gives
            // an empty topic.
            Matcher matcher_product = pattern_product.matcher(input);
            while (matcher_product.find()) {
                int start = matcher_product.start();
                int end = matcher_product.end();
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                        activity.getResources().getColor(R.color.e49e26));
                editable.setSpan(foregroundColorSpan, start, end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The click span gets the full text and the match offsets, delimiters included,
                // and strips the '#' characters itself when tapped.
                editable.setSpan(new TopicClickSpan(this, input, start, end), start, end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            tv_content.setText(editable);

            ImageView ll_zan = helper.getView(R.id.iv_zan);
            ImageView iv_add = helper.getView(R.id.iv_add);
            // iv_add is the overlay LikeResponseObserver animates after a successful like, so it
            // starts hidden on every bind.
            iv_add.setVisibility(View.GONE);
            TextView tv_zan_number = helper.getView(R.id.tv_zan_number);
            // Reset to the not-liked look first so a recycled view does not keep another bind's
            // red count or filled icon; the scan below overrides it if the user is found.
            notLiked = true;

            ll_zan.setImageResource(R.mipmap.icon_zan);
            tv_zan_number.setTextColor(activity.getResources().getColor(R.color.grey));

            List<CircleListBean.LikesBean> likes = activity.circleDetail.getLikes();
            if (likes == null) {
                tv_zan_number.setText("0");
            } else {
                // The count is the size of the likes list, e.g. three likers show "3"; later taps
                // adjust this text in place rather than rebinding.
                tv_zan_number.setText(likes.size() + "");
            }

            if (likes != null && likes.size() > 0) {
                for (int i = 0; i < likes.size(); i++) {
                    CircleListBean.LikesBean likesBean = likes.get(i);

                    // A like without a circleUserInfo has no nickname and never matches the
                    // current user.
                    String nickName = likesBean.getCircleUserInfo() == null ? null
                            : likesBean.getCircleUserInfo().getNickName();
                    // The first liker whose nickname equals the current user's marks the post as
                    // liked: red count, filled icon, notLiked false.
                    if (nickName != null && nickName.equals(activity.nickName)) {
                        tv_zan_number.setTextColor(activity.getResources().getColor(R.color._red));
                        ll_zan.setImageResource(R.mipmap.zan);
                        notLiked = false;
                        break;
                    }
                }
            }
            // Created after the scan because its constructor copies notLiked; moved earlier, it
            // would always start from the reset value true.
            ll_zan.setOnClickListener(new LikeClickListener(this, tv_zan_number, ll_zan, iv_add));

            CircleImageView image_person1 = helper.getView(R.id.image_person1);
            CircleImageView image_person2 = helper.getView(R.id.image_person2);
            CircleImageView image_person3 = helper.getView(R.id.image_person3);

            int likeSize = likes == null ? 0 : likes.size();
            // Slots are shown for 0 to 3 likers; with more than three the default branch leaves
            // the slots as they were.
            switch (likeSize) {
                case 0:
                    image_person1.setVisibility(View.GONE);
                    image_person2.setVisibility(View.GONE);
                    image_person3.setVisibility(View.GONE);
                    break;
                case 1:
                    image_person1.setVisibility(View.VISIBLE);
                    image_person2.setVisibility(View.GONE);
                    image_person3.setVisibility(View.GONE);
                    break;
                case 2:
                    image_person1.setVisibility(View.VISIBLE);
                    image_person2.setVisibility(View.VISIBLE);
                    image_person3.setVisibility(View.GONE);
                    break;
                case 3:
                    image_person1.setVisibility(View.VISIBLE);
                    image_person2.setVisibility(View.VISIBLE);
                    image_person3.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // Only the first three likers get an avatar loaded; a liker without user info passes
            // an empty URL, with the default head image given for both drawable arguments.
            for (int i = 0; i < likeSize; i++) {
                CircleListBean.LikesBean likesBeanX = likes.get(i);
                String imageUrl = "";
                if (likesBeanX.getCircleUserInfo() != null) {
                    CircleListBean.LikesBean.CircleUserInfoBeanX circleUserInfo = likesBeanX.getCircleUserInfo();
                    imageUrl = circleUserInfo.getImage();
                }
                if (i == 0) {
                    Utils.loadImage_noAnimation(activity, imageUrl,
                            R.mipmap.img_me_headimage_default, R.mipmap.img_me_headimage_default,
                            image_person1);
                } else if (i == 1) {
                    Utils.loadImage_noAnimation(activity, imageUrl,
                            R.mipmap.img_me_headimage_default, R.mipmap.img_me_headimage_default,
                            image_person2);
                } else if (i == 2) {
                    Utils.loadImage_noAnimation(activity, imageUrl,
                            R.mipmap.img_me_headimage_default, R.mipmap.img_me_headimage_default,
                            image_person3);
                }
            }

            GridView gridView = helper.getView(R.id.gridview_circle);
            // A new grid adapter is created on every bind from the post's picture list.
            gridView.setAdapter(activity.new PictureGridAdapter(activity.circleDetail.getPictures()));
        }
    }
}
