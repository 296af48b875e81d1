/*
 * Extends the Bugly beta library's file provider unchanged and adds no members.
 */
package com.brivitia.app.common;

public class BuglyFileProvider extends com.tencent.bugly.beta.utils.BuglyFileProvider {

}
