// Stand-in for the Aliyun video player SDK (com.aliyun.vodplayer / com.alivc.player, not served by any registry), a
// renderer: the player's states, scaling modes and listeners.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped, Completed, Error
    }

    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT, VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(int errorCode, int errorEvent, String errorMsg);
    }

    interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    interface OnLoadingListener {
        void onLoadStart();

        void onLoadEnd();

        void onLoadProgress(int percent);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }

    interface OnRePlayListener {
        void onReplaySuccess();
    }

    interface OnAutoPlayListener {
        void onAutoPlayStarted();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnPcmDataListener {
        void onPcmData(byte[] data, int size);
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnUrlTimeExpiredListener {
        void onUrlTimeExpired(String vid, String quality);
    }
}
