package com.brivitia.app.server;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.TestBackend;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MT4Users;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;
import unnamed.CreateCircleApi;
import unnamed.NickNameApi;
import unnamed.RetrofitClient;
import unnamed.UserApi;

/** A fresh user of the replacement server, registered and logged in through the app's own Retrofit client. */
final class Session {

    /**
     * A random start keeps mobiles apart from those of earlier runs; the atomic counter gives each
     * call its own number, below 90000000 so it fits 8 digits.
     */
    private static final AtomicInteger NEXT = new AtomicInteger(new Random().nextInt(90000000));

    final String mobile;
    final String token;
    int live;
    int demo;
    String nickName;

    private Session(String mobile, String token) {
        this.mobile = mobile;
        this.token = token;
        // token must be set before this call, which is made as this user; every account type other
        // than "LIVE" is taken as demo.
        for (MT4Users.Mt4UsersBean a : ok(api(UserApi.class).getUserInfo().blockingFirst()).getMt4Users()) {
            if ("LIVE".equals(a.getType())) {
                live = a.getMt4id();
            } else {
                demo = a.getMt4id();
            }
        }
    }

    static String freshMobile() {
        // "177" and 8 digits make 11: 1234 gives "17700001234".
        return "177" + String.format("%08d", NEXT.getAndIncrement());
    }

    /** Registers a fresh mobile with the code the server sent it (RegistFragment's calls), then logs in. */
    static Session fresh() {
        String mobile = freshMobile();
        UserApi users = anonymous(UserApi.class);
        ok(users.sendVerifyCode("86-" + mobile).blockingFirst());
        // Every Session uses the password "123456", which login relies on.
        ok(users.register("86-" + mobile, "123456", mobile, TestBackend.server().smsCode(mobile), "android", null).blockingFirst());
        return login(mobile);
    }

    /** Logs in as LoginFragment does. */
    static Session login(String mobile) {
        return new Session(mobile, ok(anonymous(UserApi.class).login("86-" + mobile, "123456", null, null, "android").blockingFirst()));
    }

    /** Gives the user a nickname, which the circle asks for. */
    Session withNickName() {
        // Built from the mobile without its "177", so it is unique per user: "17700001234" gives
        // "u00001234".
        nickName = "u" + mobile.substring(3);
        ok(api(NickNameApi.class).updateNickName("86-" + mobile, nickName).blockingFirst());
        return this;
    }

    /** A text-only post, as PostingActivity sends it. */
    long post(String content) {
        RequestBody none = RequestBody.create(MediaType.parse("multipart/form-data"), "ATTA09");
        return ok(api(CreateCircleApi.class).createCircle(none, new HashMap<String, RequestBody>(), "", content, "2")
                .blockingFirst()).getId();
    }

    /** The app's API as this user calls it (the client sends the stored token). */
    <T> T api(Class<T> type) {
        // The token lives in the shared preferences, so take a new proxy through api() each time,
        // after any other Session may have stored its own.
        SPUtils.getInstance().put("token", token);
        return RetrofitClient.getInstance().create(type);
    }

    static <T> T anonymous(Class<T> type) {
        // An empty token for calls made before login.
        SPUtils.getInstance().put("token", "");
        return RetrofitClient.getInstance().create(type);
    }

    /** The data of an accepted call: HTTP 200 and code 0. */
    static <T> T ok(Response<HttpResult<T>> response) {
        // Fails the test on any HTTP status but 200 or any code but 0, with the server's message
        // as the failure text.
        assertEquals(200, response.code());
        return ok(response.body());
    }

    static <T> T ok(HttpResult<T> result) {
        assertEquals(result.getMessage(), 0, result.getCode());
        return result.getDataObject();
    }

    /** The code of a call that was answered (HTTP 200) with a refusal, or 0. */
    static int code(Response<? extends HttpResult<?>> response) {
        // An HTTP failure fails the test instead of counting as a refusal.
        assertEquals(200, response.code());
        return response.body().getCode();
    }
}
