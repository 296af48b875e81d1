// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, never published), the screens of an outside chat
// service: puts the emoticons' pictures in place of their keys in a text.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;

public class MoonUtil {

    private static final float EDIT_SCALE = 0.45f;

    /** The emoticon's picture scaled from its full size, or null for a text that is no emoticon. */
    public static Drawable getEmotDrawable(Context context, String text, float scale) {
        Drawable drawable = EmojiManager.getDrawable(context, text);
        if (drawable != null) {
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale),
                    (int) (drawable.getIntrinsicHeight() * scale));
        }
        return drawable;
    }

    /** Shows as pictures the emoticon keys that lie within the count characters typed at start. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        if (count <= 0 || editable.length() < start + count) return;
        CharSequence typed = editable.subSequence(start, start + count);
        Matcher m = EmojiManager.getPattern().matcher(typed);
        while (m.find()) {
            Drawable drawable = getEmotDrawable(context, m.group(), EDIT_SCALE);
            if (drawable != null) {
                editable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start + m.start(), start + m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
