/*
 * Static helpers that copy plain text to the Android clipboard and read back the text of its first
 * clip item. Each call fetches ClipboardManager through AppConstans.context.
 */
package com.brivitia.app.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
	
	/**
	 * Private so the class is used only through its static methods.
	 */
	private ClipboardUtils() {
		
	}
	
	/***
	 * 将文字复制到剪贴板
	 * 
	 * @param text
	 *            复制的文字
	 */
	public static void copyText(CharSequence text) {
		ClipboardManager clip = (ClipboardManager) AppConstans.context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clip != null) {
			// The clip label is always the fixed string "text"; use the two-argument overload to
			// choose the label.
			ClipData data = ClipData.newPlainText("text", text);
			clip.setPrimaryClip(data);
		}
	}

	/***
	 * 将文字复制到剪贴板
	 * 
	 * @param label
	 *            标签
	 * @param text
	 *            复制的文字
	 */
	public static void copyText(CharSequence label, CharSequence text) {
		ClipboardManager clip = (ClipboardManager) AppConstans.context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clip != null) {
			ClipData data = ClipData.newPlainText(label, text);
			clip.setPrimaryClip(data);
		}
	}
	
	/**
	 * 获取剪贴板的文字
	 */
	public static CharSequence getText() {
		ClipboardManager clip = (ClipboardManager) AppConstans.context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clip != null) {
			ClipData data = clip.getPrimaryClip();
			// Returns null when the service is missing, the clipboard is empty, or the first item
			// carries no text.
			if (data != null && data.getItemCount() > 0) {
				return data.getItemAt(0).getText();
			}
		}
		return null;
	}
	
}
