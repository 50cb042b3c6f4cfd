/*
 * Holds one product's detail data: company and brand text, contact fields, a packing list and two
 * lists of sized image URLs. Getters for address, brand name, company name, packing list, product
 * name and slogan URL-decode the stored text as UTF-8 on every call. Setters store raw text, so
 * decoding happens only on read. A static data-binding adapter loads the image bound to the
 * logoPic attribute. DetailUrlsBean entries feed the detail-picture rows, whose width and height
 * set each row's height.
 */
package com.norrenix.video.live.bbt_video.shop.info;

import androidx.databinding.BindingAdapter;

import com.norrenix.video.apputils.glide.GlideImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class GDetail {

    private String id;
    private String brandName;
    private String companyName;
    private String address;
    private String slogan;
    private String tel;
    private String email;
    private String officialWebsite;
    private String keyWords;
    private String afterSaleGroup;
    private String packingList;
    private String productName;
    private String flagCollect;
    private String pid;
    private String logoPic;
    private List<ViewpagerUrlsBean> viewpagerUrls;
    /**
     * A width or height of zero or less in an entry makes GoodsDetailPicViewHolder fall back to a
     * wrap-content height.
     */
    private List<DetailUrlsBean> detailUrls;

    /**
     * Applies to any GlideImageView bound with the logoPic attribute. Both boolean flags are fixed
     * to true, so the network-picture preference used by the detail rows is not consulted here.
     */
    @BindingAdapter("logoPic")
    public static void imageLoader(final GlideImageView imageView, String imageURL) {
        imageView.loadUrlWithMode(imageURL, true, true);
    }

    /**
     * URLDecoder turns '+' into a space and %XX sequences into UTF-8 bytes, so "Main%20St+5" reads
     * back as "Main St 5". UTF-8 is a required charset, so the catch branch is not reached in
     * practice. A null field, or a '%' not followed by two hex digits, throws from the decoder
     * because neither case is caught.
     */
    public String getAddress() {
        try {
            return URLDecoder.decode(address, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Unlike the decoded getters, afterSaleGroup, email, tel, keyWords and officialWebsite come
     * back exactly as stored.
     */
    public String getAfterSaleGroup() {
        return afterSaleGroup;
    }

    /**
     * Decoded the same way as getAddress; the field itself stays encoded, and each call decodes it
     * again.
     */
    public String getBrandName() {
        try {
            return URLDecoder.decode(brandName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return brandName;
    }

    public String getCompanyName() {
        try {
            return URLDecoder.decode(companyName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return companyName;
    }

    public List<DetailUrlsBean> getDetailUrls() {
        return detailUrls;
    }

    public String getEmail() {
        return email;
    }

    public String getFlagCollect() {
        return flagCollect;
    }

    public String getId() {
        return id;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public String getLogoPic() {
        return logoPic;
    }

    public String getOfficialWebsite() {
        return officialWebsite;
    }

    public String getPackingList() {
        try {
            return URLDecoder.decode(packingList, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return packingList;
    }

    public String getPid() {
        return pid;
    }

    public String getProductName() {
        try {
            return URLDecoder.decode(productName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return productName;
    }

    public String getSlogan() {
        try {
            return URLDecoder.decode(slogan, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return slogan;
    }

    public String getTel() {
        return tel;
    }

    public List<ViewpagerUrlsBean> getViewpagerUrls() {
        return viewpagerUrls;
    }

    /**
     * Because only the getter decodes, storing text that is already decoded can change it on read.
     * For example, a stored "A+B" comes back as "A B".
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAfterSaleGroup(String afterSaleGroup) {
        this.afterSaleGroup = afterSaleGroup;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDetailUrls(List<DetailUrlsBean> detailUrls) {
        this.detailUrls = detailUrls;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFlagCollect(String flagCollect) {
        this.flagCollect = flagCollect;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
    }

    public void setOfficialWebsite(String officialWebsite) {
        this.officialWebsite = officialWebsite;
    }

    public void setPackingList(String packingList) {
        this.packingList = packingList;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setViewpagerUrls(List<ViewpagerUrlsBean> viewpagerUrls) {
        this.viewpagerUrls = viewpagerUrls;
    }

    /**
     * Image entry for the viewpagerUrls list; its three fields mirror DetailUrlsBean's one for
     * one.
     */
    public static class ViewpagerUrlsBean {

        private int height;
        private String url;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Image entry for the detail list. GoodsDetailPicViewHolder loads the url and uses width and
     * height only when both are positive.
     */
    public static class DetailUrlsBean {

        private int height;
        private String url;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
