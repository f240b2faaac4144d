/*
 * Describes one product: name, price, sales count, a video URL, banner URLs, text and a partner
 * number. It also holds three lists: tags with a name and color, attributes each holding a list of
 * values, and SKUs. A SKU names its attribute values through the attrValueIds string, and each
 * value carries select and click flags that setters can toggle, so these objects also hold mutable
 * selection state. No method here links values to SKUs; matching ids in attrValueIds against value
 * ids is left to callers.
 */
package cn.garberio.nafushan.bean;

import java.util.List;

public class ShopDetailBean {

    private String name;
    /**
     * The product-level price string is separate from each SKU's price and showPrice, and nothing
     * keeps them in step.
     */
    private String price;
    private int sales;
    private String videoUrl;
    /**
     * Null until set; readers must handle both a null and an empty list.
     */
    private List<String> bannerUrls;
    private String text;
    private int partnerId;
    private List<TagsBean> tags;
    private List<AttrsBean> attrs;
    private List<SkusBean> skus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<String> getBannerUrls() {
        return bannerUrls;
    }

    public void setBannerUrls(List<String> bannerUrls) {
        this.bannerUrls = bannerUrls;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<AttrsBean> attrs) {
        this.attrs = attrs;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    public static class TagsBean {

        private String name;
        /**
         * Stored as given, with no format check.
         */
        private String color;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    public static class AttrsBean {

        private String id;
        private String name;
        /**
         * Each attribute owns its values. Nothing here checks value ids for duplicates.
         */
        private List<ValuesBean> values;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ValuesBean> getValues() {
            return values;
        }

        public void setValues(List<ValuesBean> values) {
            this.values = values;
        }

        public static class ValuesBean {

            private String id;
            private String name;
            /**
             * Both flags default to false and are independent. Setting select does not change
             * click, and selecting one value does not clear the others in the same attribute.
             */
            private boolean select;
            private boolean click;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }
        }
    }

    public static class SkusBean {

        private String id;
        /**
         * A single string holding this SKU's attribute value ids. It is not split or parsed here,
         * so its separator format is set by whatever fills it.
         */
        private String attrValueIds;
        private String price;
        /**
         * Stored beside price with no relation enforced between the two.
         */
        private String showPrice;
        private String reBuyPrice;
        /**
         * Defaults to false and does not depend on reBuyPrice being set.
         */
        private boolean reBuy;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAttrValueIds() {
            return attrValueIds;
        }

        public void setAttrValueIds(String attrValueIds) {
            this.attrValueIds = attrValueIds;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public String getReBuyPrice() {
            return reBuyPrice;
        }

        public void setReBuyPrice(String reBuyPrice) {
            this.reBuyPrice = reBuyPrice;
        }

        public boolean isReBuy() {
            return reBuy;
        }

        public void setReBuy(boolean reBuy) {
            this.reBuy = reBuy;
        }
    }
}
