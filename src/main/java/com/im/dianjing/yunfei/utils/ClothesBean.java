/*
 * Mutable list item whose two fields the agreement screens change in place before redrawing
 * through the adapter.
 */
package com.im.dianjing.yunfei.utils;

//协议列表的一项：标题与正文
public class ClothesBean {
    public String name;
    public String name1;
}
