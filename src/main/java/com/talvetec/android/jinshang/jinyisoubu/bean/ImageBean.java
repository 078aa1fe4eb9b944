/*
 * Holds three picture strings, an id, a picture value and a link, set together through the single
 * constructor and changeable later through setters; being Serializable, it can be written out by
 * Java serialization.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.io.Serializable;

public class ImageBean implements Serializable {
    private String AdPicId;
    private String AdPic;
    private String AdPicUrl;

    /**
     * No no-arg constructor exists, so every instance needs all three values at creation; nulls
     * are accepted as they are.
     */
    public ImageBean(String adPicId, String adPic, String adPicUrl) {
        AdPicId = adPicId;
        AdPic = adPic;
        AdPicUrl = adPicUrl;
    }

    public String getAdPicId() {
        return AdPicId;
    }

    public void setAdPicId(String adPicId) {
        AdPicId = adPicId;
    }

    public String getAdPic() {
        return AdPic;
    }

    public void setAdPic(String adPic) {
        AdPic = adPic;
    }

    public String getAdPicUrl() {
        return AdPicUrl;
    }

    public void setAdPicUrl(String adPicUrl) {
        AdPicUrl = adPicUrl;
    }

    /**
     * Prints AdPicId bare and the other two in single quotes: values 7, a.jpg and b give
     * ImageBean{AdPicId=7, AdPic='a.jpg', AdPicUrl='b'}.
     */
    @Override
    public String toString() {
        return "ImageBean{" +
                "AdPicId=" + AdPicId +
                ", AdPic='" + AdPic + '\'' +
                ", AdPicUrl='" + AdPicUrl + '\'' +
                '}';
    }
}
