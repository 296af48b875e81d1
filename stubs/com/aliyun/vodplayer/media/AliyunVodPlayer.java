// Stand-in for the Aliyun video player SDK (com.aliyun.vodplayer / com.alivc.player, not served by any registry), a
// renderer: it draws no video, but keeps the player's state and calls its listeners on the main thread as the
// real one does. A source whose URL is no stream address (scheme and host) fails with
// ALIVC_ERR_INVALID_INPUTFILE; any other is prepared, then plays on start.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.alivc.player.AliyunErrorCode;

import java.util.Arrays;
import java.util.List;

public class AliyunVodPlayer implements IAliyunVodPlayer {

    private static final List<String> SCHEMES = Arrays.asList("rtmp", "rtmps", "http", "https", "artc");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private AliyunLocalSource source;
    private AliyunMediaInfo mediaInfo;
    private boolean firstFrameShown;
    /** Bumped by each prepare and stop, so that answers to an older request are dropped. */
    private int generation;

    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnRePlayListener onRePlayListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnLoadingListener onLoadingListener;

    public AliyunVodPlayer(Context context) {
    }

    // No picture is drawn, so the surface, its size and the scaling mode change nothing.
    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    public void prepareAsync(AliyunLocalSource localSource) {
        prepare(localSource, false);
    }

    private void prepare(AliyunLocalSource localSource, final boolean replay) {
        source = localSource;
        mediaInfo = null;
        firstFrameShown = false;
        final int request = ++generation;
        String url = localSource == null ? null : localSource.getSource();
        Uri uri = url == null ? null : Uri.parse(url.trim());
        final boolean playable = uri != null && uri.getScheme() != null
                && SCHEMES.contains(uri.getScheme().toLowerCase()) && !TextUtils.isEmpty(uri.getHost());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (request != generation) return;
                if (!playable) {
                    state = PlayerState.Error;
                    AliyunErrorCode error = AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE;
                    if (onErrorListener != null) onErrorListener.onError(error.getCode(), 0, error.getDescription());
                    return;
                }
                state = PlayerState.Prepared;
                mediaInfo = new AliyunMediaInfo();
                if (onPreparedListener != null) onPreparedListener.onPrepared();
                if (replay) {
                    start();
                    if (onRePlayListener != null) onRePlayListener.onReplaySuccess();
                }
            }
        });
    }

    public void start() {
        if (state != PlayerState.Prepared && state != PlayerState.Paused && state != PlayerState.Completed) return;
        state = PlayerState.Started;
        if (!firstFrameShown) {
            firstFrameShown = true;
            final int request = generation;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (request != generation) return;
                    // The first frame comes after the start buffer fills.
                    if (onLoadingListener != null) {
                        onLoadingListener.onLoadStart();
                        onLoadingListener.onLoadProgress(100);
                        onLoadingListener.onLoadEnd();
                    }
                    if (onFirstFrameStartListener != null) onFirstFrameStartListener.onFirstFrameStart();
                }
            });
        }
    }

    public void pause() {
        if (state == PlayerState.Started) state = PlayerState.Paused;
    }

    public void stop() {
        generation++;
        if (state != PlayerState.Idle) state = PlayerState.Stopped;
    }

    /** Plays the last source again from the start. */
    public void replay() {
        if (source == null) return;
        stop();
        prepare(source, true);
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public AliyunMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnLoadingListener(OnLoadingListener l) {
        onLoadingListener = l;
    }

    // With no stream read, there is no buffering update, completion, seeking, PCM data, quality change or
    // URL expiry: the listeners for those are never called.
    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener l) {
    }

    public void setOnCompletionListener(OnCompletionListener l) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
    }

    public void setOnInfoListener(OnInfoListener l) {
    }

    public void setOnChangeQualityListener(OnChangeQualityListener l) {
    }

    public void setOnRePlayListener(OnRePlayListener l) {
        onRePlayListener = l;
    }

    public void setOnAutoPlayListener(OnAutoPlayListener l) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
    }

    public void setOnPcmDataListener(OnPcmDataListener l) {
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener l) {
        onFirstFrameStartListener = l;
    }

    public void setOnUrlTimeExpiredListener(OnUrlTimeExpiredListener l) {
    }
}
