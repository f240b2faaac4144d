/*
 * Provides static factories for OkHttp interceptors. One interceptor logs full requests and
 * responses to Logcat. The other adds a User-Agent header and an Authorization header built from
 * the stored uid and token to every request. A helper also escapes the system http.agent value so
 * it can be used as a header value.
 */
package cn.garberio.nafushan.mvp.retrofit;

import android.util.Base64;
import android.util.Log;

import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.utils.SystemUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorUtil {
   public static HttpLoggingInterceptor LogInterceptor(){
       HttpLoggingInterceptor  logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
           @Override
           public void log(String message) {
               Log.e("LogMessage",  "log: "+ message);
           }
       });
       // BODY level logs full headers and bodies; the Authorization header built below is
       // logged with its value hidden.
       logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
       logInterceptor.redactHeader("Authorization");
       return logInterceptor;
   }

    public static Interceptor HeaderInterceptor(){
        Interceptor headerInter = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl  url = request.url().newBuilder().build();
                // The value is "nfs " plus the Base64 of "uid:token", read from SPUtils on each
                // request, so a reset by BaseObserver applies to the next call. NO_WRAP keeps it
                // on one line, because header values cannot contain line breaks.
                String  auth = "nfs "+ Base64.encodeToString((SPUtils.getParam(MyApplication.getContextObject(),"uid","0") + ":" + SPUtils.getParam(MyApplication.getContextObject(),"token","NxqY4Synxvyd9zS76A5Z")).getBytes(),android.util.Base64.NO_WRAP);
                Log.e("TAG","uid:"+SPUtils.getParam(MyApplication.getContextObject(),"uid","0"));
                return chain.proceed(
                        request.newBuilder()
                                .url(url)
                                .addHeader("User-Agent","Okhttp/3.8.0 (Android "+ SystemUtil.getSystemVersion()+")")
                                .addHeader("Authorization",auth)
                                .build()
                );
            }
        };
        return headerInter;
    }
    public static String getUserAgent() {
        StringBuffer sb = new StringBuffer();
        String userAgent = System.getProperty("http.agent");  // 获取系统默认 userAgent
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        Log.e("User-Agent", "User-Agent: "+sb.toString());
        return sb.toString();
    }
}
