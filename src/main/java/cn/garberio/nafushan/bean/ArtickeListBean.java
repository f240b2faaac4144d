/*
 * A page of articles: a list of ListBean entries, each with an id, title, outline, cover URL, type
 * number and a creation time as a long. HomeInfoAdapter shows cover, title, outline and time, and
 * passes the id to the detail screen.
 */
package cn.garberio.nafushan.bean;

import java.util.List;

public class ArtickeListBean {

    /**
     * HomeInfoAdapter.addList takes this list even when it is null and then changes nothing.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String title;
        /**
         * May hold HTML; HomeInfoAdapter strips it to text and treats null as empty.
         */
        private String outline;
        private String coverUrl;
        private int type;
        /**
         * Passed as it is to TimeUtils.getDateToString3 for display, which fixes how the number is
         * read.
         */
        private long createAt;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getCreateAt() {
            return createAt;
        }

        public void setCreateAt(long createAt) {
            this.createAt = createAt;
        }
    }
}
