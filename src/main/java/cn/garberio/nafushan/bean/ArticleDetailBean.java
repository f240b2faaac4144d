/*
 * Holds the fields of one article's detail: title, outline, body text, an int type, cover, video
 * and share links, and the author. Each field has a plain getter and setter with no checks, so any
 * unset String reads null and type reads 0.
 */
package cn.garberio.nafushan.bean;

public class ArticleDetailBean {

    private String title;
    private String outline;
    private String text;
    /**
     * A bare int whose codes are not defined in this class. It defaults to 0 when never set, so 0
     * cannot be told apart from a missing value.
     */
    private int type;
    private String coverUrl;
    /**
     * Null unless set, so code that builds anything from this link must check for null first.
     */
    private String videoUrl;
    private String shareUrl;
    private String author;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
