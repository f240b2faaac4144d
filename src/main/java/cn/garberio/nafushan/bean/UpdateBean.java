/*
 * Holds a version code, a minimum version code, a version name, a change log and a download URL.
 * Both codes are ints defaulting to 0. Nothing here compares them to each other or to any other
 * value.
 */
package cn.garberio.nafushan.bean;

public class UpdateBean {

    private int versionCode;
    /**
     * Not checked against versionCode, so a minimum larger than versionCode is stored unchanged.
     */
    private int versionMinCode;
    private String versionName;
    private String changeLog;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionMinCode() {
        return versionMinCode;
    }

    public void setVersionMinCode(int versionMinCode) {
        this.versionMinCode = versionMinCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
