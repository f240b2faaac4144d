/*
 * Two static, reassignable URL strings: the API root and a second host with a port.
 */
package cn.garberio.nafushan.mvp.retrofit;

public class UrlConfig {

    /**
     * 根地址
     */
    public static String baseUrl = "https://api.shop.example/";

    public static String imgUrl = "http://203.0.113.10:8080";
}
