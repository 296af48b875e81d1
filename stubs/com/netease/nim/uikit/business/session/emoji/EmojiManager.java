// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, never published), the screens of an outside chat
// service: the emoticons that a text may hold, written as keys like "[微笑]". Their pictures are plain
// placeholders, a solid dot of a colour of their own.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.regex.Pattern;

public class EmojiManager {

    private static final String[] KEYS = {"[微笑]", "[大笑]", "[害羞]", "[流泪]", "[生气]", "[惊讶]", "[鼓掌]", "[点赞]"};
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF9800, 0xFFE91E63, 0xFF2196F3, 0xFFF44336, 0xFF9C27B0,
            0xFF4CAF50, 0xFF795548};
    private static final int SIZE_DP = 48;
    private static Pattern pattern;

    public static Pattern getPattern() {
        if (pattern == null) {
            StringBuilder regex = new StringBuilder();
            for (String key : KEYS) {
                if (regex.length() > 0) regex.append('|');
                regex.append(Pattern.quote(key));
            }
            pattern = Pattern.compile(regex.toString());
        }
        return pattern;
    }

    public static int getDisplayCount() {
        return KEYS.length;
    }

    public static String getDisplayText(int index) {
        return KEYS[index];
    }

    /** The emoticon's picture at its full size, or null for a text that is no emoticon. */
    public static Drawable getDrawable(Context context, String text) {
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].equals(text)) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(COLORS[i]);
                int size = (int) (SIZE_DP * context.getResources().getDisplayMetrics().density);
                dot.setSize(size, size);
                return dot;
            }
        }
        return null;
    }
}
