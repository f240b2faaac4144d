/*
 * Stand-in for the shop API server (UrlConfig.baseUrl): the plain HTML pages under v1/html/ that the
 * app opens in WebViews, QR codes and shares (privacy policy, user agreement, about, invitation,
 * download, shared article).
 */
package shopserver;

final class Pages {

    private Pages() {
    }

    /** The page's HTML, or null when there is no such page. */
    static String page(String name, Req r, Store s) {
        switch (name) {
            case "privacy-policy":
                return html("隐私政策", "纳富山尊重并保护您的个人信息。我们仅为提供购物、支付、配送和售后服务收集必要的信息（手机号、收货地址、实名认证信息），"
                        + "未经您同意不会向第三方提供。");
            case "user-agreement":
            case "agreement":
                return html("用户协议", "欢迎使用纳富山。注册即表示您同意遵守本协议：请妥善保管账号和密码，"
                        + "合伙人套餐与提现以平台规则为准。");
            case "about-us":
            case "about":
                return html("关于我们", "纳富山专注有机健康食品，版本 " + s.data.appVersion.versionName + "。");
            case "download":
                return html("下载纳富山", "最新版本 V" + s.data.appVersion.versionName + "：" + s.data.appVersion.changeLog);
            case "share": {
                String nickname = Store.orEmpty(r.param("name"));
                String code = Store.orEmpty(r.param("code"));
                Store.User inviter = code.isEmpty() ? null : s.userByInviteCode(code);
                String who = inviter == null ? nickname : inviter.nickname;
                return html("邀请你加入纳富山", (who.isEmpty() ? "好友" : who) + " 邀请你注册纳富山，注册时填写邀请码 "
                        + (inviter == null ? code : inviter.inviteCode) + " 即可成为 TA 的好友。");
            }
            case "article":
                for (Store.Article a : s.data.articles) {
                    if (a.id.equals(r.param("id"))) {
                        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(a.title)
                                + "</title></head><body><h1>" + esc(a.title) + "</h1>" + a.text + "</body></html>";
                    }
                }
                return null;
            default:
                return null;
        }
    }

    private static String html(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
