/*
 * Robolectric tests of the home screens: tab switching in MainActivity_zy1 and MainActivity_zy,
 * the config fetch, and the news list with its detail page. shown reads the fragment currently in
 * the maincontent container, and each tab click is checked against it.
 */
package com.im.dianjing.yunfei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.im.dianjing.yunfei.fragment.fragment_taba1;
import com.im.dianjing.yunfei.fragment.fragment_taba2;
import com.im.dianjing.yunfei.fragment.fragment_taba3;
import com.im.dianjing.yunfei.fragment.fragment_taba4;
import com.im.dianjing.yunfei.fragment.fragment_taba5;
import com.im.dianjing.yunfei.utils.WebViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static Fragment shown(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.maincontent);
    }

    @Test
    public void fiveTabs() {
        MainActivity_zy1 zy1 = Robolectric.buildActivity(MainActivity_zy1.class).setup().get();
        assertTrue(shown(zy1) instanceof fragment_taba1);
        // These four tabs lead to fragments 2, 3, 4 and back to 1; me_ly is handled separately
        // because its result depends on the login state.
        int[] tabs = {R.id.saishi_ly, R.id.bisai_ly, R.id.data_ly, R.id.home_ly};
        Class<?>[] fragments = {fragment_taba2.class, fragment_taba3.class, fragment_taba4.class, fragment_taba1.class};
        for (int i = 0; i < tabs.length; i++) {
            Ui.click(zy1, tabs[i]);
            assertEquals(fragments[i], shown(zy1).getClass());
        }
        // Without a login, me_ly opens MainActivity_login and the shown fragment does not change.
        Ui.click(zy1, R.id.me_ly);
        Ui.opens(zy1, MainActivity_login.class);
        assertTrue(shown(zy1) instanceof fragment_taba1);

        // After a saved user name and isFirstLogin(1), me_ly shows fragment_taba5 with that name.
        zy1.getSharedPreferences("data", Activity.MODE_PRIVATE).edit().putString("et_user", "小明").commit();
        MainActivity_zy1.isFirstLogin(1);
        Ui.click(zy1, R.id.me_ly);
        assertTrue(shown(zy1) instanceof fragment_taba5);
        assertEquals("小明", ((TextView) zy1.findViewById(R.id.tv_user)).getText().toString());
    }

    @Test
    public void radioTabsAndConfig() throws Exception {
        new Backend();
        // Resetting app to null means the final check passes only once this run's config has been
        // fetched.
        WebViewUtils.app = null;
        MainActivity_zy zy = Robolectric.buildActivity(MainActivity_zy.class).setup().get();
        assertTrue(shown(zy) instanceof fragment_taba1);
        int[] buttons = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5};
        // MainActivity_zy orders its buttons differently: btn_1 shows fragment_taba3 and btn_3
        // shows fragment_taba1.
        Class<?>[] fragments = {fragment_taba3.class, fragment_taba2.class, fragment_taba1.class, fragment_taba4.class, fragment_taba5.class};
        for (int i = 0; i < buttons.length; i++) {
            Ui.click(zy, buttons[i]);
            assertEquals(fragments[i], shown(zy).getClass());
        }
        // The config from this Backend is expected to carry show "0".
        assertEquals("0", Ui.await(() -> WebViewUtils.app).getShow());
    }

    @Test
    public void newsListAndDetail() throws Exception {
        new Backend();
        MainActivity_zy1 zy1 = Robolectric.buildActivity(MainActivity_zy1.class).setup().get();
        final ListView list = zy1.findViewById(R.id.list);
        // Waits for the three-row adapter that fragment_taba1 sets after parsing; clicking
        // position 1 then opens the second item's detail.
        Ui.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 1);
        Intent intent = Ui.opens(zy1, HomeNewsDtailActivity.class);

        // The detail screen is built twice from the same Intent so that both back buttons are
        // checked to finish it.
        for (int back : new int[] {R.id.topbar_leftbtn, R.id.topbar_leftbtn1}) {
            Activity detail = Robolectric.buildActivity(HomeNewsDtailActivity.class, intent).setup().get();
            assertEquals("新赛季转会期汇总", ((TextView) detail.findViewById(R.id.title)).getText().toString());
            assertEquals("转会期已经结束，多支战队完成了阵容调整。\n各队新阵容将在下周首次亮相。\n",
                    ((TextView) detail.findViewById(R.id.content)).getText().toString());
            // img must have a background once the detail has loaded.
            assertNotNull(detail.findViewById(R.id.img).getBackground());
            Ui.click(detail, back);
            assertTrue(detail.isFinishing());
        }
    }
}
