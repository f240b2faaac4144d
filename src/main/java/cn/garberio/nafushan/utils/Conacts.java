/*
 * Holds the WeChat app id as a mutable static string.
 */
package cn.garberio.nafushan.utils;

public class Conacts {
    /**
     * 微信Id
     */
    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}
