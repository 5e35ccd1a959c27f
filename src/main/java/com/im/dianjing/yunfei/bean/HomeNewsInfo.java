/*
 * Serializable news item with a title, a content text and a list of strings in purl. fastjson
 * fills it from the news response, and the list screen puts a whole item into the Intent for the
 * detail screen.
 */
package com.im.dianjing.yunfei.bean;

import java.io.Serializable;
import java.util.List;

//首页新闻
public class HomeNewsInfo implements Serializable {
    private String title;
    private String content;
    private List<String> purl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPurl() {
        return purl;
    }

    public void setPurl(List<String> purl) {
        this.purl = purl;
    }
}
