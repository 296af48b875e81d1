/*
 * Logs a throwable and picks one of the cached ErrorMessages texts for it. The checks run in order
 * by exception type, and anything unmatched gets exceptionOther.
 */
package unnamed;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonSyntaxException;
import com.brivitia.app.common.LogUtil_;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public class ThrowableMapper {
    public static String toUserMessage(Throwable throwable) {


        // 网络请求异常信息
        final String tag = "网络请求异常信息";
        final String message = throwable.toString();


        LogUtils.d(tag + "：：" + message);
        LogUtil_.i(tag, "getThrowable: " + message);

        // For an unknown host or an HTTP error status, a working network connection gives
        // exceptionServer and no connection gives exceptionHttp.
        if (throwable instanceof UnknownHostException || throwable instanceof HttpException) {
            if (NetworkUtils.isConnected()) {
                return ErrorMessages.exceptionServer;
            } else {
                return ErrorMessages.exceptionHttp;
            }
        } else if (throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof SocketException) {
            // Connection refused, timeouts and other socket failures all map to the same connect
            // message.
            return ErrorMessages.exceptionHttpConnect;
        } else if (throwable instanceof NumberFormatException
                || throwable instanceof IllegalArgumentException
                || throwable instanceof JsonSyntaxException) {
            // or Json解析异常
            return ErrorMessages.exceptionServerDefault;
        } else if (throwable instanceof SSLHandshakeException) {
            // SSLHandshakeException is an IOException but not a SocketException, so the connection
            // branch above does not catch it and it gets its own text.
            return ErrorMessages.exceptionSsl;
        } else {
            return ErrorMessages.exceptionOther;
        }
    }
}
