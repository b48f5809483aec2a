/*
 * Drives the app's first screens in Robolectric: the splash consent and its links, the splash ad
 * on later runs, and the main screen's four tabs. It also covers the location start, the update
 * check, the Home tab's day gate and the Me tab. Some tests set PreferenceUtils.INSTANCE values
 * before building a screen, and others read them or AccountUtils.INSTANCE afterwards. Tests that
 * need an account call logIn(), which registers the rule's number. hours() and shareApprovedSpot()
 * post straight to the server to get expected values or to set up data, and results are read from
 * shadows' started intents, the latest dialog and adapter data.
 */
package com.galtator.dytqds;

import static com.galtator.dytqds.AppRun.install;
import static com.galtator.dytqds.AppRun.post;
import static com.galtator.dytqds.AppRun.text;
import static com.galtator.dytqds.AppRun.visible;
import static com.galtator.dytqds.AppRun.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.galtator.dytqds.bean.HomeYuBean;
import com.galtator.dytqds.ui.activity.LoginActivity;
import com.galtator.dytqds.ui.activity.MainActivity;
import com.galtator.dytqds.ui.activity.SplashActivity;
import com.galtator.dytqds.ui.activity.UserInfoActivity;
import com.galtator.dytqds.ui.activity.WebActivity;
import com.galtator.dytqds.ui.fragment.ClassifyFragment;
import com.galtator.dytqds.ui.fragment.FishingSpotFragment;
import com.galtator.dytqds.ui.fragment.HomeFragment;
import com.galtator.dytqds.ui.fragment.MeFragment;
import com.galtator.dytqds.ui.fragment.ShopsFragment;
import com.galtator.dytqds.utils.AccountUtils;
import com.galtator.dytqds.utils.PreferenceUtils;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.model.Marker;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import standin.server.StandInServer;

/** The program's start: App and SplashActivity, the consent, the main screen and its Home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs once per class before any test, so the first screen's requests reach a running server.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** First run: agreeing to the consent stores isFirst=false and opens the main screen, whose Home tab shows the week's weather and the hourly forecast. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void firstRunConsentOpensMainScreenWithWeather() {
        // On a first run, setup() shows the consent dialog, which is then taken as the latest
        // dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        consent.findViewById(R.id.tv_ok).performClick();
        // The default is true, so a false result can only come from a stored value.
        assertFalse(PreferenceUtils.INSTANCE.getBoolean("isFirst", true));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash's intent, so the main screen sees exactly the extras the splash
        // sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFragment home = (HomeFragment) visible(main);
        // getViewList() stays null until the week's day views have been built.
        AppRun.until(() -> home.getViewList() != null);
        TextView day = home.getViewList().get(0).findViewById(R.id.tv_week);
        assertFalse(day.getText().toString().isEmpty());
        RecyclerView hours = home.requireView().findViewById(R.id.rv);
        AppRun.until(() -> hours.getChildCount() > 0);
        // The @Config qualifiers give the screen 360×780 dp, so the list is laid out and its
        // height must be positive.
        assertTrue(hours.getHeight() > 0);
        // Collects the four tab labels and the Home view's visible texts and prints them; no
        // assertion reads this output.
        StringBuilder screen = new StringBuilder("Main screen tabs:");
        for (int id : new int[] {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4}) {
            screen.append(' ').append(((TextView) main.findViewById(id)).getText());
        }
        screen.append("\nHome tab:");
        appendTexts(home.requireView(), screen);
        System.out.println(screen);
    }

    /** Refusing the consent closes the app without opening anything. */
    @Test
    public void refusingConsentFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    /** The tabs switch the fragment shown in the container (the spot map at the stored place); a new intent with type "1" shows the Me tab. */
    @Test
    public void tabsAndTypeOneIntentShowTheirFragments() {
        // Stored as strings. The map tab must centre on them, which is checked by exact double
        // equality with 29.87.
        PreferenceUtils.INSTANCE.putString("latitude", "29.87");
        PreferenceUtils.INSTANCE.putString("longitude", "121.55");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tv_3).performClick();
        AppRun.until(() -> visible(main) instanceof ClassifyFragment);
        HuaweiMap map = map(main);
        AppRun.until(() -> map.getCameraPosition().target.latitude == 29.87);
        main.findViewById(R.id.tv_4).performClick();
        AppRun.until(() -> visible(main) instanceof MeFragment);
        main.findViewById(R.id.tv_1).performClick();
        AppRun.until(() -> visible(main) instanceof HomeFragment);
        // newIntent delivers onNewIntent to the running activity, and type "1" must switch it to
        // the Me tab.
        controller.newIntent(new Intent().putExtra("type", "1"));
        AppRun.until(() -> visible(main) instanceof MeFragment);
    }

    /**
     * Declared mid-class but applied to every test. user.number feeds logIn() and the Me tab's
     * name check.
     */
    @Rule
    public final AppRun.Phone user = new AppRun.Phone("139000030");
    private static final String PASSWORD = "pass3001";

    /** Later runs: TTAdManagerHolder starts the ad SDK, the splash ad is shown in its container and its close opens the main screen. */
    @Test
    public void laterRunShowsSplashAdThenMainScreen() {
        // Storing isFirst=false is the state the consent test reaches after agreeing, so the
        // consent must not appear.
        PreferenceUtils.INSTANCE.putBoolean("isFirst", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog shown = ShadowDialog.getLatestDialog();
        // Passes if no dialog was shown, or if the latest dialog lacks tv_ok and so is not the
        // consent.
        assertTrue(shown == null || shown.findViewById(R.id.tv_ok) == null);
        // peek leaves the intent queued, so getNextStartedActivity below can still read it.
        AppRun.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Exactly one child, the ad view placed in splash_container.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The consent's two links open WebActivity titled 用户协议 and 隐私政策, showing that agreement from the server. */
    @Test
    public void consentLinksOpenAgreements() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        // The links are taken in getSpans order and paired by index with the expected titles.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            Intent web = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
            assertEquals(titles[i], text(page, R.id.tv_title));
            // webView() looks for the WebView inside ll_1. It may be added after setup, so the
            // test waits for it.
            AppRun.until(() -> webView(page.findViewById(R.id.ll_1)) != null);
            // The HTML passed to loadDataWithBaseURL must contain the agreement's title in an h3
            // heading.
            assertTrue(shadowOf(webView(page.findViewById(R.id.ll_1))).getLastLoadDataWithBaseURL().data.contains("<h3>" + titles[i]));
        }
    }

    /** The location start hands the device's location to the Home tab (当前位置) and to the map tab (nearby approved spots). */
    @Test
    public void locationReachesHomeAndSpotMap() throws Exception {
        // A session is needed for shareApprovedSpot and for the Home forecast request.
        logIn();
        String spot = "定位测试钓点3";
        // The spot lies close to the device point set below, so the map tab's nearby spots can
        // include it.
        shareApprovedSpot(spot, "29.8731", "121.5501");
        // Set for this test only; the finally block clears it so later tests do not inherit it.
        System.setProperty("hms.location", "29.8700,121.5500");
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeFragment home = (HomeFragment) visible(main);
            AppRun.until(() -> "当前位置".contentEquals(((TextView) home.requireView().findViewById(R.id.tv_weizhi)).getText()));
            // Compares only the first five characters, for example "29.8700" becomes "29.87".
            // substring throws if fewer than five are stored.
            assertEquals("29.87", PreferenceUtils.INSTANCE.getString("latitude", "").substring(0, 5));
            // hours() fetches the expected list for the fragment's own coordinates with type 2,
            // and the adapter's data must equal it.
            List<HomeYuBean.DataBean> located = hours(home.getLatitude(), home.getLongitude(), 2);
            AppRun.until(() -> located.equals(home.getAdapter().getData()));
            main.findViewById(R.id.tv_3).performClick();
            AppRun.until(() -> visible(main) instanceof ClassifyFragment);
            HuaweiMap map = map(main);
            AppRun.until(() -> markerTitles(map).contains(spot));
            install("com.autonavi.minimap");
            // markerTitles keeps getMarkers() order, so indexOf picks the marker that carries the
            // spot's title.
            map.performMarkerClick(map.getMarkers().get(markerTitles(map).indexOf(spot)));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dh).performClick();
            String nav = shadowOf(main).getNextStartedActivity().getDataString();
            // The URI holds the spot's dlat and no slat, so no start point is sent.
            assertTrue(nav, nav.contains("dlat=29.8731") && !nav.contains("slat="));
        } finally {
            System.clearProperty("hms.location");
        }
    }

    /** The update check finds the server's version above the app's and offers it; its OK downloads it and hands it to the installer. */
    @Test
    public void updateCheckOffersAndDownloadsNewVersion() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the installed versionName to 0.9 makes the server's version compare higher.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for a dialog that has btn_ok, since the latest dialog may at first be
        // some other one.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) update.findViewById(R.id.et_count)).getText().toString().startsWith("新版本"));
        update.findViewById(R.id.btn_ok).performClick();
        AppRun.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent must be ACTION_VIEW with the package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** Home: a later day (index >= 2) while logged out opens LoginActivity. */
    @Test
    public void laterDayWhileLoggedOutOpensLogin() {
        // logIn() is not called here, so there is no session.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) visible(main);
        AppRun.until(() -> home.getViewList() != null);
        // Index 2 is the first day that the gate covers.
        home.getViewList().get(2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Home: a later day for a non-VIP user asks to watch an ad; the rewarded ad reports to the server and that day shows. */
    @Test
    public void laterDayAdGateUnlocksAfterRewardAd() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) visible(main);
        AppRun.until(() -> home.getViewList() != null);
        home.getViewList().get(2).performClick();
        // The gate dialog's title must start with 查看 and end with 上鱼率.
        Dialog gate = ShadowDialog.getLatestDialog();
        String title = ((TextView) gate.findViewById(R.id.tv_title)).getText().toString();
        assertTrue(title, title.startsWith("查看") && title.endsWith("上鱼率"));
        // ll_1 starts the rewarded ad. The test then waits until day 2's background, cast to
        // ColorDrawable, equals color_1416.
        gate.findViewById(R.id.ll_1).performClick();
        AppRun.until(() -> main.getColor(R.color.color_1416) == ((ColorDrawable) home.getViewList().get(2).getBackground()).getColor());
        // The expected forecast is fetched with type 3 for the same coordinates.
        List<HomeYuBean.DataBean> third = hours(home.getLatitude(), home.getLongitude(), 3);
        AppRun.until(() -> third.equals(home.getAdapter().getData()));
    }

    /** Shops tab: a tab per category, each with its coupon goods; a goods tap opens its link. */
    @Test
    public void shopsCategoriesShowCouponGoodsAndOpenLink() {
        // The package is installed before the main screen is built, so the goods link can be
        // started.
        install("com.ss.android.ugc.aweme");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_2).performClick();
        AppRun.until(() -> visible(main) instanceof ShopsFragment);
        ShopsFragment shops = (ShopsFragment) visible(main);
        TabLayout tabs = shops.requireView().findViewById(R.id.tabLayout);
        // Two category tabs from the server, with their labels checked in order.
        AppRun.until(() -> tabs.getTabCount() == 2);
        assertEquals("鱼竿", tabs.getTabAt(0).getText().toString());
        assertEquals("饵料", tabs.getTabAt(1).getText().toString());
        AppRun.until(() -> shops.getChildFragmentManager().getFragments().size() == 2);
        List<FishingSpotFragment> pages = new ArrayList<>();
        for (Fragment f : shops.getChildFragmentManager().getFragments()) {
            // Each child fragment is cast to FishingSpotFragment; a child of any other type would
            // throw here.
            pages.add((FishingSpotFragment) f);
        }
        assertEquals(2, pages.size());
        for (FishingSpotFragment page : pages) {
            AppRun.until(() -> !page.getAdapter().getData().isEmpty());
        }
        FishingSpotFragment first = pages.get(0);
        RecyclerView rv = first.requireView().findViewById(R.id.rv);
        // The view holder exists only once row 0 has been laid out.
        AppRun.until(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ljlq).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        // The link uses a custom scheme, and the failure message is the full data string.
        assertTrue(link.getDataString(), link.getDataString().startsWith("snssdk1128://ec_goods_detail?promotion_id="));
    }

    /** Me tab: the profile when logged in, a row opening its screen, and logout. */
    @Test
    public void meShowsProfileOpensRowAndLogsOut() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_4).performClick();
        AppRun.until(() -> visible(main) instanceof MeFragment);
        View me = visible(main).requireView();
        TextView name = me.findViewById(R.id.tv_username);
        // The name is 钓友 plus the number from index 7 on; for 139000030 that gives 钓友30.
        AppRun.until(() -> ("钓友" + user.number.substring(7)).contentEquals(name.getText()));
        assertEquals("您还不是vip", text(me, R.id.tv_vip));
        me.findViewById(R.id.ll_user).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("退出登录", text(me, R.id.tv_setting));
        me.findViewById(R.id.tv_setting).performClick();
        // Logging out clears the account state before LoginActivity is started.
        assertFalse(AccountUtils.INSTANCE.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Registers the test's own phone (RegisterActivity with the SMS code) and logs in through LoginActivity. */
    private void logIn() {
        AppRun.registerAndLogIn(user.number, PASSWORD);
    }

    /** Test set-up: shares a spot as the logged-in user and lists the user's spots twice, so it is approved. */
    private static void shareApprovedSpot(String name, String lat, String lng) throws Exception {
        // Reads the token stored by the log-in and sends it as session_key in each form body
        // posted to the empty path.
        String token = AccountUtils.INSTANCE.getUserToken();
        // The name is URL-encoded as UTF-8, while the coordinates and other fields are sent as
        // given.
        post("", "method=1d5baf76f84e2ef7a07779e8281d44129b1fb5e778215a13912288384ed41970&action_type=1&session_key=" + token
                + "&name=" + URLEncoder.encode(name, StandardCharsets.UTF_8) + "&lat=" + lat + "&lng=" + lng
                + "&pic=/uploads/spot.png&money_id=1&fish_ids[0]=1");
        // Two list requests, matching the first SpotsPlacesTest, where the approved status appears
        // at the second look.
        for (int i = 0; i < 2; i++) {
            post("", "method=1d5baf76f84e2ef7a07779e8281d4412f46f298e0d8146d5&page=1&session_key=" + token);
        }
    }

    /** The hourly forecast for a place and day, as the Home tab lists it. */
    private static List<HomeYuBean.DataBean> hours(String lat, String lng, int type) throws Exception {
        // The token is read at call time, so hours() works only after a log-in. type selects the
        // day, as the callers pass it.
        String body = post("", "method=b2ca362fbeedc5e6637220de58718a1be2bd958e8fb15092dce1cdc2145cc680&lat=" + lat + "&lng=" + lng
                + "&type=" + type + "&session_key=" + AccountUtils.INSTANCE.getUserToken());
        // The list sits at data.list in the reply. getString serialises it back to text so
        // parseArray can map it to DataBean objects.
        return JSON.parseArray(JSON.parseObject(body).getJSONObject("data").getString("list"), HomeYuBean.DataBean.class);
    }

    /** The map that the spot-map tab's MapView hands out, as it hands it to the tab. */
    private static HuaweiMap map(MainActivity main) {
        // A one-element array lets the lambda store the map, since a local variable captured by a
        // lambda must be effectively final.
        HuaweiMap[] map = {null};
        ((MapView) visible(main).requireView().findViewById(R.id.mHWMapView)).getMapAsync(m -> map[0] = m);
        AppRun.until(() -> map[0] != null);
        return map[0];
    }

    /**
     * Collects titles in getMarkers() order, so an index into this list is the same marker's index
     * in getMarkers().
     */
    private static List<String> markerTitles(HuaweiMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            titles.add(m.getTitle());
        }
        return titles;
    }

    /**
     * Walks the view tree depth-first. A TextView with visible, non-empty text is appended, and
     * any ViewGroup is searched through its children. Only a TextView's own visibility is checked,
     * so text inside a hidden group is still collected.
     */
    private static void appendTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            out.append(' ').append(((TextView) view).getText());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendTexts(group.getChildAt(i), out);
            }
        }
    }
}
