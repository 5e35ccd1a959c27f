/*
 * Shows the privacy policy on the agreement screen's list. After super.onCreate, it rewrites the
 * title and body of the first inherited list item in place and asks the inherited adapter to
 * redraw.
 */
package com.im.dianjing.yunfei;

import android.os.Bundle;

import com.im.dianjing.yunfei.utils.ClothesBean;

//隐私政策：与用户协议同样的列表，换成隐私政策的标题与正文
public class MainActivity_xieyi extends MainActivity_xieyi11 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come after super.onCreate, because get(0) needs beanArrayList to hold at least
        // one item by then; an empty list throws IndexOutOfBoundsException.
        ClothesBean clothesBean = beanArrayList.get(0);
        clothesBean.name = "隐私政策";
        clothesBean.name1 = "1.我们收集的信息\n\n" +
                "为了向您提供服务，我们会收集您的设备信息（如设备型号、系统版本）和操作日志，以及您注册时填写的用户名、手机号或邮箱。\n\n" +
                "2.信息的用途\n\n" +
                "这些信息用于帐号的注册、登录与找回密码，保障帐号安全，以及改善我们的产品和服务。\n\n" +
                "3.信息的保护\n\n" +
                "除法律法规要求或事先得到您的明确授权外，我们不会向第三方公开或透露您的个人信息。\n\n" +
                "4.联系我们\n\n" +
                "如您对本隐私政策有任何疑问，请联系我们，客服QQ: 123456789";
        // The item was changed in place, so without this call the list keeps drawing the parent's
        // title and body.
        clothAdapter.notifyDataSetChanged();
    }
}
