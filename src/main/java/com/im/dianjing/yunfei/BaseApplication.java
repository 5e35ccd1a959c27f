/*
 * Stores the running Application in a static field when onCreate runs, so static code can reach a
 * Context.
 */
package com.im.dianjing.yunfei;

import android.app.Application;

public class BaseApplication extends Application {
    //全局Application，供静态方法读取SharedPreferences
    public static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
