/*
 * Serializable holder for the config's show and url strings; fastjson fills it through its
 * setters, and it can be put into an Intent extra.
 */
package com.im.dianjing.yunfei.bean;

import java.io.Serializable;

//广告/配置信息：show为"1"打开url，为"2"跳转应用
public class AppInfo implements Serializable {
    private String show;
    private String url;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
