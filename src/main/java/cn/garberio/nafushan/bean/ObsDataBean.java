/*
 * Carries a group of strings: a key, an ACL value, a policy, an access key id, a signature and two
 * URLs. Nothing here builds, checks or signs them; each is stored as given.
 */
package cn.garberio.nafushan.bean;

public class ObsDataBean {

    private String key;
    /**
     * Gson, if it fills this class, reads the key "xObsAcl" from this field name, not from the
     * getter name.
     */
    private String xObsAcl;
    private String policy;
    private String accessKeyId;
    private String signature;
    private String url;
    /**
     * Kept separate from url. Neither value is derived from the other here.
     */
    private String blobUrl;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getXObsAcl() {
        return xObsAcl;
    }

    public void setXObsAcl(String xObsAcl) {
        this.xObsAcl = xObsAcl;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBlobUrl() {
        return blobUrl;
    }

    public void setBlobUrl(String blobUrl) {
        this.blobUrl = blobUrl;
    }
}
