package com.brivitia.app.base.webview.wanshanziliao;

import com.brivitia.app.base.webview.CommonActivity;

/**
 * The page that completes the user's personal information (Utils.goToinformationActivity): extras
 * "title" and "url" (with mt4id and token).
 */
public class Activity_wanshanziliao extends CommonActivity {
}
