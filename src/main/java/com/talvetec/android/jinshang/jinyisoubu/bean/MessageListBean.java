/*
 * Holds one entry with six string fields, name, userphone, imgurl, newmsg, isnewmsg and time, each
 * with a plain getter and setter. Because isnewmsg and time are strings, callers compare them as
 * text; nothing here parses or validates them.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

public class MessageListBean {
    private String name;
    private String userphone;
    private String imgurl;
    private String newmsg;
    private String isnewmsg;
    private String time;

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUserphone() {
        return userphone;
    }

    public String getTime() {
        return time;
    }

    public String getNewmsg() {
        return newmsg;
    }

    public String getIsnewmsg() {
        return isnewmsg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setNewmsg(String newmsg) {
        this.newmsg = newmsg;
    }

    public void setIsnewmsg(String isnewmsg) {
        this.isnewmsg = isnewmsg;
    }
}
