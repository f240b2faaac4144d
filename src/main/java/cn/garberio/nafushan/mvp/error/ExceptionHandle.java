/*
 * Maps the exceptions a Retrofit and Gson request can throw to a numeric code and a message,
 * keeping the original as the cause.
 */
package cn.garberio.nafushan.mvp.error;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a request failure into a code and a message for the presenters' onError.
 */
public class ExceptionHandle {

    /**
     * The local codes start at 1000, while an HttpException keeps its own HTTP status as the code,
     * for example 404.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;

    public static ResponeThrowable handleException(Throwable e) {
        if (e instanceof HttpException) {
            return new ResponeThrowable(e, ((HttpException) e).code(), "网络错误");
        } else if (e instanceof JsonParseException) {
            return new ResponeThrowable(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            // A refused connection and an unknown host share NETWORK_ERROR.
            return new ResponeThrowable(e, NETWORK_ERROR, "连接失败");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable(e, TIMEOUT_ERROR, "网络连接超时");
        }
        return new ResponeThrowable(e, UNKNOWN, "未知错误");
    }

    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code, String message) {
            // The message becomes both the Exception's message and the public field, and the
            // original throwable becomes the cause.
            super(message, throwable);
            this.code = code;
            this.message = message;
        }
    }
}
