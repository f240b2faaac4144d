/*
 * Holds a nested session of user id and token, alongside profile strings and two int codes, gender
 * and role. Every field passes through plain getters and setters with no checks.
 */
package cn.garberio.nafushan.bean;

public class LoginBean {

    /**
     * Null until set, so getSession().getToken() throws NullPointerException when no session was
     * filled in.
     */
    private SessionBean session;
    private String nickname;
    /**
     * A bare int code, like role below, with no constants defined here. Both read 0 when unset.
     */
    private int gender;
    private String avatar;
    /**
     * Kept as text, with no parsing or format check.
     */
    private String birthday;
    private String phone;
    private int role;

    public SessionBean getSession() {
        return session;
    }

    public void setSession(SessionBean session) {
        this.session = session;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public static class SessionBean {

        private String userId;
        /**
         * Held as a plain String with a getter and setter. Nothing in this class stores it
         * anywhere else.
         */
        private String token;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
