/*
 * Wraps a list of entries, each a content string with a list of image strings.
 */
package cn.garberio.nafushan.bean;

import java.util.List;

public class FriendSouceBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String content;
        /**
         * Stored by reference. If a caller edits the list it passed in, the change also shows in
         * what this entry returns.
         */
        private List<String> images;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
