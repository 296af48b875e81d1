// Stand-in for the Aliyun video player SDK (com.aliyun.vodplayer / com.alivc.player, not served by any registry), a
// renderer: what the player knows of a prepared source (that there is one; the stand-in reads no stream).
package com.aliyun.vodplayer.media;

public class AliyunMediaInfo {

    AliyunMediaInfo() {
    }
}
