/*
 * Lazily builds one Retrofit instance with an OkHttp client that adds auth headers and logging,
 * and hands out API proxies through create. The bearer token lives in a static field that the
 * interceptor reads on every request. getInstance reloads it from stored preferences each time it
 * is called, and setToken overwrites it until the next getInstance call.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.common.AppConstans;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

// 使用单例模式

public class RetrofitClient {
    private static String token;

    private static Context appContext;
    private static RetrofitClient instance;
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;

    public static void setToken(String token) {
        RetrofitClient.token = token;
    }

    private RetrofitClient() {
        retrofit = buildRetrofit();
    }

    // 双重检查锁定
    public static RetrofitClient getInstance() {
        // Runs on every call, even when the instance already exists, so a changed stored token is
        // picked up. With nothing stored, the header becomes Bearer followed by nothing.
        token = SPUtils.getInstance().getString("token", "");

        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        appContext = context;
    }

    /**
     * Assigned while buildRetrofit runs, so it is non-null once the instance exists.
     */
    public OkHttpClient getClient() {
        return okHttpClient;
    }


    // 构建客户端
    private OkHttpClient buildClient() {
        // OkHttp retries failed connections, and every request passes through AuthInterceptor and
        // uses the socket factory and hostname verifier supplied by SslConfig.
        return new OkHttpClient()
                .newBuilder()
                .retryOnConnectionFailure(true)
                // 三个超时均为10秒
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new AuthInterceptor())
                .sslSocketFactory(SslConfig.socketFactory())
                .hostnameVerifier(SslConfig.hostnameVerifier())
                .build();
    }

    private Retrofit buildRetrofit() {
        // The base URL comes from the app.host system property with a trailing slash added, as
        // Retrofit requires a base URL ending in a slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("app.host", "https://api.app-backend.example") + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient = buildClient())
                .build();
    }

    // 创建API接口
    public <T> T create(final Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }


    /**
     * 打印请求响应
     */
    class AuthInterceptor implements Interceptor {

        private AuthInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {

            // 重写请求
            Request request = chain.request()
                    .newBuilder()
                    .header("Authorization", "Bearer " + token)
                    .header("Referer", AppConstans.referer)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", "fld-android")
                    .build();
            Response response = chain.proceed(request);
            // peekBody copies up to 1 MiB without consuming the real body, so the converter can
            // still read the returned response; longer bodies are logged truncated.
            ResponseBody body = response.peekBody(1024 * 1024);

            // 这个注释就是打印Headers部分
            for (String name : request.headers().names()) {
                // Authorization values are masked as *** in the log, and every other request
                // header is printed as sent.
                Log.d("intercept---", "name: " + name + ",values:"
                        + ("Authorization".equalsIgnoreCase(name) ? "***" : request.headers().get(name)));
            }

            String json = body.string();

            Log.d("intercept---", "\nurl:" + request.url() + "\n请求结果：" + json);

            return response;
        }
    }
}
