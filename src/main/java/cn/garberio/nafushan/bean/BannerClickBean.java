/*
 * Pairs an int client type with a path string. Both are stored as given, and clientType reads 0
 * until set.
 */
package cn.garberio.nafushan.bean;

public class BannerClickBean {

    private int clientType;
    private String path;

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
