// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk; the served 3.2.0 is too old for this code), an outside
// chat service: the client and its services, kept in this process. Logging in accepts an account that the service
// knows (ImAccounts) with any non-empty token, and an unknown one ends in the status PWD_ERROR; rooms keep their
// messages in memory, so what is sent to a room shows in it. Answers and status changes
// reach their callbacks and observers on the main thread, as the real client delivers them.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NIMClient {

    /** A missing account or token. */
    private static final int CODE_BAD_LOGIN = 302;
    /** A room request while no account is logged in. */
    private static final int CODE_NOT_LOGGED_IN = 1000;
    /** A message for a room that was not entered. */
    private static final int CODE_NOT_IN_ROOM = 13002;

    private static final Services services = new Services();
    private static final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private static final Map<String, List<ChatRoomMessage>> rooms = new HashMap<>();
    private static final Set<String> enteredRooms = new HashSet<>();
    private static StatusCode status = StatusCode.UNLOGIN;
    private static String account;

    /**
     * With a usable LoginInfo the client starts logged in with it, as the real one logs in
     * automatically.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
            if (ImAccounts.exists(info.getAccount())) {
                account = info.getAccount();
                status = StatusCode.LOGINED;
            } else {
                status = StatusCode.PWD_ERROR;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz.isInstance(services)) return (T) services;
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }

    public static String getCurrentAccount() {
        return account;
    }

    private static void setStatus(StatusCode newStatus) {
        status = newStatus;
        for (final Observer<StatusCode> observer : new ArrayList<>(statusObservers)) {
            deliver(observer, newStatus);
        }
    }

    private static void deliver(final Observer<StatusCode> observer, final StatusCode code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (statusObservers.contains(observer)) observer.onEvent(code);
            }
        });
    }

    private static final class Services implements AuthService, AuthServiceObserver, ChatRoomService {

        @Override
        public InvocationFuture<LoginInfo> login(LoginInfo info) {
            if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                return Result.failed(CODE_BAD_LOGIN);
            }
            setStatus(StatusCode.LOGINING);
            if (!ImAccounts.exists(info.getAccount())) {
                setStatus(StatusCode.PWD_ERROR);
                return Result.failed(CODE_BAD_LOGIN);
            }
            account = info.getAccount();
            setStatus(StatusCode.LOGINED);
            return Result.of(info);
        }

        @Override
        public void logout() {
            account = null;
            enteredRooms.clear();
            setStatus(StatusCode.UNLOGIN);
        }

        /** A new observer is told the current status at once, then each change. */
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            if (!register) {
                statusObservers.remove(observer);
            } else if (!statusObservers.contains(observer)) {
                statusObservers.add(observer);
                deliver(observer, status);
            }
        }

        @Override
        public InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
            // retryCount is ignored: once logged in, entering a room never fails here, so there is
            // nothing to retry.
            if (status != StatusCode.LOGINED) return Result.failed(CODE_NOT_LOGGED_IN);
            enteredRooms.add(data.getRoomId());
            if (!rooms.containsKey(data.getRoomId())) rooms.put(data.getRoomId(), new ArrayList<ChatRoomMessage>());
            return Result.of(new EnterChatRoomResultData(data.getRoomId()));
        }

        @Override
        public void exitChatRoom(String roomId) {
            enteredRooms.remove(roomId);
        }

        @Override
        public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
            if (status != StatusCode.LOGINED) return Result.failed(CODE_NOT_LOGGED_IN);
            if (!enteredRooms.contains(message.getSessionId())) return Result.failed(CODE_NOT_IN_ROOM);
            message.setTime(System.currentTimeMillis());
            rooms.get(message.getSessionId()).add(message);
            return Result.of(null);
        }

        @Override
        public InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit) {
            if (!enteredRooms.contains(roomId)) return Result.failed(CODE_NOT_IN_ROOM);
            List<ChatRoomMessage> all = rooms.get(roomId);
            List<ChatRoomMessage> page = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0 && page.size() < limit; i--) {
                if (startTime == 0 || all.get(i).getTime() < startTime) page.add(all.get(i));
            }
            return Result.of(page);
        }
    }

    private static final class Result<T> implements InvocationFuture<T> {
        private final T value;
        private final int failure;

        private Result(T value, int failure) {
            this.value = value;
            this.failure = failure;
        }

        static <T> Result<T> of(T value) {
            return new Result<>(value, 0);
        }

        static <T> Result<T> failed(int code) {
            return new Result<>(null, code);
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) return;
            // This stub never calls onException; each answer is either onSuccess or onFailed.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (failure == 0) {
                        callback.onSuccess(value);
                    } else {
                        callback.onFailed(failure);
                    }
                }
            });
        }
    }
}
