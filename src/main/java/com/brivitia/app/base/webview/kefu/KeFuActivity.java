package com.brivitia.app.base.webview.kefu;

import com.brivitia.app.base.webview.CommonActivity;

/**
 * The customer-service chat page (Utils.openKeFu): extras "title" and "url".
 */
public class KeFuActivity extends CommonActivity {
}
