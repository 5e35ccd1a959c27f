/*
 * Makes an activity draw its content behind a transparent status bar. On API 21 and later it sets
 * fullscreen-layout flags on the decor view and clears the bar color; older versions are left as
 * they are.
 */
package com.im.dianjing.yunfei;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

public class Window {
    //状态栏透明,内容延伸到状态栏
    public static void touming(Activity activity) {
        // setStatusBarColor exists only from API 21, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
