/*
 * Holds a count kept as a string and an invite code string; both are null until set and neither is
 * validated.
 */
package cn.garberio.nafushan.bean;

public class ShareBean {

    private String count;
    private String inviteCode;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
