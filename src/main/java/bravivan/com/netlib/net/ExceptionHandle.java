/*
 * Turns any failure from a network call into a ResponeThrowable with a numeric code and a fixed
 * message. It takes the first category that matches, in order: HTTP error, JSON parse, connection
 * failure, timeout, and unknown for everything else. BaseObserver uses it so that its subclasses
 * see one error type.
 */
package bravivan.com.netlib.net;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ExceptionHandle {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;

    public static ResponeThrowable handleException(Throwable e) {
        // The HTTP status becomes the code, so a 500 reply gives 500, while local failures use the
        // 1000-range constants.
        if (e instanceof HttpException) {
            return new ResponeThrowable(e, ((HttpException) e).code(), "服务器错误");
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            return new ResponeThrowable(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponeThrowable(e, NETWORK_ERROR, "连接失败");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable(e, TIMEOUT_ERROR, "连接超时");
        }
        return new ResponeThrowable(e, UNKNOWN, "未知错误");
    }

    public static class ResponeThrowable extends Exception {
        public final int code;

        /**
         * The original exception is kept as the cause, so its stack trace survives while
         * getMessage returns the fixed text.
         */
        public ResponeThrowable(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
        }
    }
}
