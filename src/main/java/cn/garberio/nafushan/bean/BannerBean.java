/*
 * Wraps a list of entries, each an image string paired with a path string.
 */
package cn.garberio.nafushan.bean;

import java.util.List;

public class BannerBean {

    /**
     * Null until set, which differs from an empty list, so iterating without a null check fails
     * when the list was never filled.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String imgUrl;
        private String path;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
