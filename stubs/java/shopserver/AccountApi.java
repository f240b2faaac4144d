/*
 * Stand-in for the shop API server (UrlConfig.baseUrl): accounts. SMS codes, registration, the two
 * logins, password reset, profile, real-name (identity) verification, feedback and the app version.
 */
package shopserver;

import java.util.Map;

final class AccountApi {

    private AccountApi() {
    }

    static void register(ShopServer server, Store s) {
        server.route("POST", "v1/sms/send", r -> sendCode(r, s));
        server.route("POST", "v1/users/regByPwd", r -> regByPwd(r, s));
        server.route("POST", "v1/users/loginByPwd", r -> loginByPwd(r, s));
        server.route("POST", "v1/users/loginByPhone", r -> loginByPhone(r, s));
        server.route("POST", "v1/users/forgot", r -> forgot(r, s));
        server.route("GET", "v1/users/{uid}/profile", r -> {
            Store.User u = r.pathUser();
            return loginBean(u, r.token());
        });
        server.route("POST", "v1/users/{uid}/profile", r -> updateProfile(r, s));
        server.route("GET", "v1/users/{uid}/identity-verification", r -> authData(r));
        server.route("POST", "v1/users/{uid}/identity-verification", r -> auth(r, s));
        server.route("POST", "v1/feedback", r -> feedback(r, s));
        server.route("GET", "v1/appVersion/query", r -> Store.obj(
                "type", r.intParam("type", 0),
                "versionCode", s.data.appVersion.versionCode,
                "versionMinCode", s.data.appVersion.versionMinCode,
                "versionName", s.data.appVersion.versionName,
                "changeLog", s.data.appVersion.changeLog,
                "downloadUrl", s.data.appVersion.downloadUrl));
    }

    static String phone(Req r) throws ApiError {
        String phone = r.need("phone", "请输入手机号码");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "手机号格式错误");
        }
        return phone;
    }

    /** LoginBean: the session and the profile fields the app keeps under SP "userinfo". */
    static Map<String, Object> loginBean(Store.User u, String token) {
        return Store.obj(
                "session", Store.obj("userId", u.id, "token", Store.orEmpty(token)),
                "id", u.id,
                "phone", u.phone,
                "nickname", u.nickname,
                "gender", u.gender,
                "birthday", u.birthday,
                "avatar", u.avatar,
                "role", u.role,
                "inviteCode", u.inviteCode,
                "verified", u.verified);
    }

    private static Map<String, Object> login(Store s, Store.User u) {
        String token = s.newToken();
        s.sessions.put(token, u.id);
        return loginBean(u, token);
    }

    private static Object sendCode(Req r, Store s) throws ApiError {
        String phone = phone(r);
        String type = r.need("smsType", "短信类型错误");
        if (!type.matches("[0-3]")) {
            throw new ApiError(400, "短信类型错误");
        }
        if ("0".equals(type) && s.userByPhone(phone) != null) {
            throw new ApiError(400, "手机号已注册");
        }
        if ("1".equals(type) && s.userByPhone(phone) == null) {
            throw new ApiError(400, "手机号未注册");
        }
        s.sendSms(phone, type);
        return Store.obj("phone", phone, "smsType", type);
    }

    /** The owner of the invite code typed, null when none was typed. */
    private static Store.User inviter(Store s, String inviteCode) throws ApiError {
        if (Store.empty(inviteCode)) {
            return null;
        }
        Store.User inviter = s.userByInviteCode(inviteCode);
        if (inviter == null) {
            throw new ApiError(400, "邀请码不存在");
        }
        return inviter;
    }

    /** A new account, invited by the owner of the invite code typed (if any), with a new-user coupon. */
    private static Store.User createUser(Store s, String phone, String password, Store.User inviter) {
        Store.User u = new Store.User();
        u.id = s.nextId();
        u.phone = phone;
        u.password = Store.orEmpty(password);
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        u.birthday = "";
        u.avatar = "";
        u.inviteCode = "NFS" + u.id;
        u.inviterId = inviter == null ? "" : inviter.id;
        u.balance = java.math.BigDecimal.ZERO;
        u.createAt = System.currentTimeMillis();
        s.data.users.add(u);
        // the new-user coupon that HomeFragment's popup shows
        Store.Coupon c = new Store.Coupon();
        c.id = s.nextId();
        c.uid = u.id;
        c.name = s.data.newUserCoupon.name;
        c.reduceMoney = s.data.newUserCoupon.reduceMoney;
        c.minMoney = s.data.newUserCoupon.minMoney;
        c.effectiveEndTime = u.createAt + s.data.newUserCoupon.days * Store.DAY;
        c.newUser = true;
        c.orderId = "";
        s.data.coupons.add(c);
        return u;
    }

    private static Object regByPwd(Req r, Store s) throws ApiError {
        String phone = phone(r);
        if (s.userByPhone(phone) != null) {
            throw new ApiError(400, "手机号已注册");
        }
        String password = r.need("password", "请输入密码");
        Store.User inviter = inviter(s, r.param("inviteCode"));
        s.checkSms(phone, "0", r.param("code"));
        return login(s, createUser(s, phone, password, inviter));
    }

    private static Object loginByPwd(Req r, Store s) throws ApiError {
        String phone = phone(r);
        String password = r.need("password", "请输入密码");
        Store.User u = s.userByPhone(phone);
        if (u == null) {
            throw new ApiError(400, "手机号未注册");
        }
        if (!u.password.equals(password)) {
            throw new ApiError(400, "账号或密码错误");
        }
        return login(s, u);
    }

    /** Code login; an unknown phone is registered on the spot, with the invite code if one was typed. */
    private static Object loginByPhone(Req r, Store s) throws ApiError {
        String phone = phone(r);
        Store.User u = s.userByPhone(phone);
        Store.User inviter = u == null ? inviter(s, r.param("inviteCode")) : null;
        s.checkSms(phone, "2", r.param("code"));
        if (u == null) {
            u = createUser(s, phone, "", inviter);
        }
        return login(s, u);
    }

    private static Object forgot(Req r, Store s) throws ApiError {
        String phone = phone(r);
        Store.User u = s.userByPhone(phone);
        if (u == null) {
            throw new ApiError(400, "手机号未注册");
        }
        String password = r.need("password", "请输入密码");
        s.checkSms(phone, "1", r.param("code"));
        u.password = password;
        return Store.obj("phone", phone);
    }

    /** Changes only the fields sent (the app sends one at a time). */
    private static Object updateProfile(Req r, Store s) throws ApiError {
        Store.User u = r.pathUser();
        String nickname = r.param("nickname");
        String gender = r.param("gender");
        String birthday = r.param("birthday");
        String avatar = r.param("avatar");
        if (nickname == null && gender == null && birthday == null && avatar == null) {
            throw new ApiError(400, "没有要修改的资料");
        }
        if (nickname != null) {
            if (Store.empty(nickname)) {
                throw new ApiError(400, "昵称不能为空");
            }
            u.nickname = nickname.trim();
        }
        if (gender != null) {
            if (!gender.trim().matches("[012]")) {
                throw new ApiError(400, "性别有误");
            }
            u.gender = Integer.parseInt(gender.trim());
        }
        if (birthday != null) {
            if (!birthday.trim().matches("-?\\d{1,15}")) {
                throw new ApiError(400, "生日有误");
            }
            u.birthday = birthday.trim();
        }
        if (avatar != null) {
            if (Store.empty(avatar)) {
                throw new ApiError(400, "头像地址有误");
            }
            u.avatar = avatar.trim();
        }
        return loginBean(u, r.token());
    }

    /** AuthBean of a verified user; an empty 200 body means "no verification record". */
    private static Object authData(Req r) throws ApiError {
        Store.User u = r.pathUser();
        if (!u.verified) {
            return ShopServer.EMPTY;
        }
        String id = u.identity;
        return Store.obj(
                "uid", u.id,
                "name", u.realName,
                "identity", id.substring(0, 4) + "**********" + id.substring(id.length() - 4),
                "positiveImg", Store.orEmpty(u.positiveImg),
                "negativeImg", Store.orEmpty(u.negativeImg),
                "phone", Store.orEmpty(u.authPhone),
                "status", 1,
                "createAt", u.verifiedAt);
    }

    private static Object auth(Req r, Store s) throws ApiError {
        Store.User u = r.pathUser();
        if (u.verified) {
            throw new ApiError(400, "已通过实名认证");
        }
        String name = r.need("name", "请输入真实姓名");
        String identity = r.need("identity", "请输入身份证号码").toUpperCase();
        if (!identity.matches("\\d{17}[0-9X]")) {
            throw new ApiError(400, "身份证号码格式错误");
        }
        String positive = r.need("positiveImg", "请上传身份证正面照片");
        String negative = r.need("negativeImg", "请上传身份证反面照片");
        String phone = phone(r);
        s.checkSms(phone, "3", r.param("code"));
        u.verified = true;
        u.realName = name;
        u.identity = identity;
        u.positiveImg = positive;
        u.negativeImg = negative;
        u.authPhone = phone;
        u.verifiedAt = System.currentTimeMillis();
        return authData(r);
    }

    private static Object feedback(Req r, Store s) throws ApiError {
        Store.User u = r.user();
        String content = r.need("content", "请输入内容");
        Store.Feedback f = new Store.Feedback();
        f.id = s.nextId();
        f.uid = u.id;
        f.content = content;
        f.createAt = System.currentTimeMillis();
        s.feedbacks.add(f);
        return Store.obj("id", f.id, "content", f.content, "createAt", f.createAt);
    }
}
