/*
 * Builds a request id by MD5-hashing the current time in milliseconds joined with six random
 * alphanumeric characters, and returns it as a string.
 */
package com.brivitia.app.common;

import com.blankj.utilcode.util.TimeUtils;

import org.apache.commons.lang3.RandomStringUtils;

public class EncryptUtils {
    /**
     * 获取Rid
     */
    public static String getRid(){

        return com.blankj.utilcode.util.EncryptUtils.
                encryptMD5ToString(TimeUtils.getNowMills()+RandomStringUtils.randomAlphanumeric(6));
    }

}
