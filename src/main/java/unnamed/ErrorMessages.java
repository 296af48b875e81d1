/*
 * Turns failures into user-facing text taken from the app's string resources. The static fields
 * are looked up once, when the class is first loaded, so AppConstans.context must already be set
 * by then, or the class fails to initialize. resultErrorMessage maps the code inside a parsed
 * server reply, and httpErrorMessage maps a raw HTTP status. Both start from the generic
 * error_jsoncode_normal text and replace it only for codes they know. ThrowableMapper picks among
 * the cached fields for exceptions.
 */
package unnamed;

import android.text.TextUtils;

import com.brivitia.app.R;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.common.AppConstans;

public class ErrorMessages {
    /**
     * Cached at class load, so a later locale change does not refresh these fields, while the two
     * methods below look their resources up on every call.
     */
    public static final String exceptionHttp = AppConstans.context.getString(R.string.exception_http);
    public static final String exceptionHttpConnect = AppConstans.context.getString(R.string.Exception_http_connect);
    public static final String exceptionServer = AppConstans.context.getString(R.string.Exception_server);
    /**
     * Alias of exceptionServer. ThrowableMapper uses it for parse failures, so those show the same
     * text as server failures.
     */
    public static final String exceptionServerDefault = exceptionServer;
    public static final String exceptionOther = AppConstans.context.getString(R.string.Exception_other);
    public static final String exceptionSsl = AppConstans.context.getString(R.string.Exception_SSL);

    public static final String errorHttpCode401 = AppConstans.context.getString(R.string.error_httpcode_401);

    public static final String errorJsonCodeResultNull = AppConstans.context.getString(R.string.error_jsoncode_result_null);

    /**
     * Expects a non-null result. Only its code is read, and its message too when the code is 100.
     */
    public static String resultErrorMessage(final HttpResult<?> result) {
        // Fallback for any code not matched below, including 0 and negative values; for example,
        // code 999 returns this text unchanged.
        String errorMessage = AppConstans.context.getString(R.string.error_jsoncode_normal);

        // Code 100 is the one case where the server's own message is shown. A null or empty
        // message, such as "", falls back to the generic text.
        if (result.getCode() == 100) {
            errorMessage = result.getMessage();
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = AppConstans.context.getString(R.string.error_jsoncode_normal);
            }
        } else {
            // Each listed code picks its own resource with no range logic, so a gap such as 115 or
            // 122 keeps the generic text.
            switch (result.getCode()) {
                case 101:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_101);
                    break;
                case 102:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_102);
                    break;
                case 103:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_103);
                    break;
                case 104:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_104);
                    break;
                case 105:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_105);
                    break;
                case 106:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_110);
                    break;
                case 107:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_107);
                    break;
                case 108:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_108);
                    break;
                case 109:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_109);
                    break;
                case 110:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_110);
                    break;
                case 111:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_111);
                    break;
                case 112:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_112);
                    break;
                case 113:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_113);
                    break;
                case 114:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_114);
                    break;
                case 121:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_121);
                    break;
                case 123:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_123);
                    break;
                case 124:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_124);
                    break;
                case 125:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_125);
                    break;
                case 200:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_200);
                    break;
                case 210:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_210);
                    break;
                case 310:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_310);
                    break;
                case 311:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_311);
                    break;
                case 312:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_312);
                    break;
                case 313:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_313);
                    break;
                case 501:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_501);
                    break;
                case 502:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_502);
                    break;
                case 503:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_503);
                    break;
                case 601:
                    errorMessage = AppConstans.context.getString(R.string.error_jsoncode_601);
                    break;
                default:
                    break;
            }
        }
        return errorMessage;
    }

    /**
     * Maps a transport-level HTTP status rather than a code inside the body. For example, 401
     * returns the cached errorHttpCode401, 502 looks its text up now, and 404 or 500 get the
     * generic text.
     */
    public static String httpErrorMessage(int statusCode) {
        String errorMessage = AppConstans.context.getString(R.string.error_jsoncode_normal);
        switch (statusCode) {
            case 401:
                errorMessage = errorHttpCode401;
                break;
            case 502:
                errorMessage = AppConstans.context.getString(R.string.error_httpcode_502);
                break;
            default:
                break;
        }
        return errorMessage;
    }
}
