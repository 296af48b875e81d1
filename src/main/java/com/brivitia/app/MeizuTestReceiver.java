/*
 * An empty subclass that takes all of its push receiving behavior from the Umeng vendor push
 * receiver it extends.
 */
package com.brivitia.app;

import com.umeng.message.meizu.UmengMeizuPushReceiver;

public class MeizuTestReceiver extends UmengMeizuPushReceiver {

}
