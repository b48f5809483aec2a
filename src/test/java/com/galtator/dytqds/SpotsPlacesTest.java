/*
 * Robolectric tests drive the app's spot-sharing, spot form, map picker, saved-place, detail,
 * navigation and video screens against StandInServer, which starts once for the class, while the
 * rule and @Before register and log in a fresh user for each test. Each test builds activities,
 * clicks views and reads toasts, dialogs and started intents through Robolectric shadows. It polls
 * with AppRun.until wherever a change waits on a server answer. Screen-to-screen steps are chained
 * by hand: the intent a screen starts for a result is built into a second activity, that one is
 * driven, and its result intent is fed back with receiveResult. The spot and place helpers find
 * adapter rows by name and return -1 when absent, which the waiting conditions compare against.
 */
package com.galtator.dytqds;

import static com.galtator.dytqds.AppRun.install;
import static com.galtator.dytqds.AppRun.row;
import static com.galtator.dytqds.AppRun.text;
import static com.galtator.dytqds.AppRun.type;
import static com.galtator.dytqds.AppRun.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import cn.jzvd.JzvdStd;
import com.galtator.dytqds.bean.Address2Data;
import com.galtator.dytqds.bean.MapAddressBean;
import com.galtator.dytqds.bean.MyDiaoDianBean;
import com.galtator.dytqds.ui.activity.AddAddressActivity2;
import com.galtator.dytqds.ui.activity.AddDiaoDianActivity;
import com.galtator.dytqds.ui.activity.AddressSelectActivity;
import com.galtator.dytqds.ui.activity.FishShopDetailsActivity;
import com.galtator.dytqds.ui.activity.FishSpotDetailsActivity;
import com.galtator.dytqds.ui.activity.MainActivity;
import com.galtator.dytqds.ui.activity.MyShareActivity;
import com.galtator.dytqds.ui.activity.NavigationPointActivity;
import com.galtator.dytqds.ui.activity.PlayVideoActivity;
import com.galtator.dytqds.ui.fragment.FishShopFragment;
import com.galtator.dytqds.ui.fragment.HomeFragment;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.maps.model.LatLng;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

/** My shared spots, adding a spot, picking a point, saved places, spot details, navigation, video. */
@RunWith(RobolectricTestRunner.class)
public class SpotsPlacesTest {
    /**
     * Random suffixes keep spot and place names, and their map points, apart from rows made by
     * other tests on the same server, since rows are found by name alone.
     */
    private static final Random RND = new Random();
    /**
     * A JUnit rule, so every test gets its own Phone, whose number is used for registration and
     * login in logIn.
     */
    @Rule
    public final AppRun.Phone user = new AppRun.Phone("139000080");
    private static final String PASSWORD = "spot8888";

    @BeforeClass
    public static void server() {
        // Runs before any test and any @Before, so all tests of the class share one server and see
        // each other's data; the random names and the EventBus note further down follow from that.
        StandInServer.start();
    }

    /** Registers the test's own user (RegisterActivity), then logs in through LoginActivity. */
    @Before
    public void logIn() {
        // Runs before each test, so every test starts logged in as user.number with PASSWORD.
        AppRun.registerAndLogIn(user.number, PASSWORD);
    }

    /** MyShare: add a spot from it, the list refreshes ("钓点刷新") with it under review, decided at the next look; claiming under 15 spots is refused. */
    @Test
    public void myShareListsMySpotsWithReviewStateAndRefusesClaimUnder15() {
        // setup() takes the activity through create, start and resume; waiting for the "您已分享"
        // summary makes sure the first load has answered before anything is clicked.
        MyShareActivity share = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        AppRun.until(() -> text(share, R.id.tv_2).startsWith("您已分享"));
        share.findViewById(R.id.ll_add).performClick();
        // Robolectric only records activities a screen starts, so the add form is built by hand
        // from the recorded intent; its int extra type 1 is the add mode, the edit test below gets
        // 2.
        Intent addIntent = shadowOf(share).getNextStartedActivity();
        assertEquals(1, addIntent.getIntExtra("type", 0));
        AddDiaoDianActivity add = Robolectric.buildActivity(AddDiaoDianActivity.class, addIntent).setup().get();
        String name = "分享钓点" + RND.nextInt(100000);
        fillAndSave(add, name);
        // The add form was built from the intent and finished by fillAndSave, yet the spot shows
        // up in this still-open list, so the list reloads on its own after a save.
        AppRun.until(() -> spot(share, name) >= 0);
        assertEquals("审核中", text(row(share.findViewById(R.id.rv), spot(share, name)), R.id.tv_status));

        // A second MyShare screen asks the server again; the same spot now comes back approved, so
        // the status shown is taken from each fresh answer.
        MyShareActivity again = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        AppRun.until(() -> spot(again, name) >= 0);
        assertEquals("已审核通过", text(row(again.findViewById(R.id.rv), spot(again, name)), R.id.tv_status));
        AppRun.until(() -> text(again, R.id.tv_2).startsWith("您已分享"));
        // The refusal toast is read right after the click with no wait, so the count check runs on
        // data already loaded, which is why tv_2 is awaited first.
        again.findViewById(R.id.ll_loook).performClick();
        assertEquals("您当前分享钓点不足15个，不可领取", ShadowToast.getTextOfLatestToast());
    }

    /** AddDiaoDian: incomplete form refused; point from the map (AddressSelect type "1"), photo upload, chips; saving sends it; editing from MyShare loads it back and saves it with its picture. */
    @Test
    public void addDiaoDianSavesSpotAndEditLoadsIt() {
        // The type extra is an int here, while AddressSelect receives a String "1" from this form,
        // as fillAndSave asserts.
        AddDiaoDianActivity add = Robolectric.buildActivity(AddDiaoDianActivity.class, new Intent().putExtra("type", 1)).setup().get();
        // Waits for the first chip list to load, so the refusal below comes from the missing
        // picture and not from an empty form.
        AppRun.until(() -> add.getAdapterFy().getData().size() > 0);
        add.findViewById(R.id.btn_login).performClick();
        assertEquals("请选择钓点图片", ShadowToast.getTextOfLatestToast());
        String name = "编辑钓点" + RND.nextInt(100000);
        fillAndSave(add, name);

        // The controller is kept so the screen can be destroyed once the edit intent is taken.
        ActivityController<MyShareActivity> shareScreen = Robolectric.buildActivity(MyShareActivity.class).setup();
        MyShareActivity share = shareScreen.get();
        AppRun.until(() -> spot(share, name) >= 0);
        // The row's edit button starts the form again with type 2 and the spot; the row index is
        // looked up afresh because the list may reorder.
        row(share.findViewById(R.id.rv), spot(share, name)).findViewById(R.id.tv_edit).performClick();
        Intent editIntent = shadowOf(share).getNextStartedActivity();
        shareScreen.destroy(); // leaves EventBus (static), so it does not look at other tests' spots
        assertEquals(2, editIntent.getIntExtra("type", 0));
        AddDiaoDianActivity edit = Robolectric.buildActivity(AddDiaoDianActivity.class, editIntent).setup().get();
        // The edit form loads the spot from the server, so its name appears only after that
        // answer.
        AppRun.until(() -> name.equals(text(edit, R.id.tv_name)));
        assertEquals("编辑钓点", text(edit, R.id.tv_title));
        // Region, address text, the yes radio and one map marker all match what fillAndSave
        // entered, which shows the whole spot round-trips.
        assertEquals(add.getRegion(), edit.getRegion());
        assertEquals(text(add, R.id.tv_diwz), text(edit, R.id.tv_diwz));
        assertTrue(((CompoundButton) edit.findViewById(R.id.rb_yes)).isChecked());
        assertEquals(1, edit.getHMap().getMarkers().size());
        // Taps the first chip of three of the four lists (not rv_fy) before saving the edit, going
        // through touch events rather than performClick.
        for (int rv : new int[] {R.id.rv_yz, R.id.rv_cjgt, R.id.rv_smgt}) {
            tap(row(edit.findViewById(rv), 0));
        }
        // In edit mode the same save button gives a different toast than in add mode.
        edit.findViewById(R.id.btn_login).performClick();
        AppRun.until(edit::isFinishing);
        assertEquals("修改成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    /** AddressSelect without type: a map click asks the place name (empty refused) and returns it with the point. */
    @Test
    public void addressSelectNamesTheClickedPoint() {
        AddressSelectActivity sel = Robolectric.buildActivity(AddressSelectActivity.class).setup().get();
        // Without a type extra the picker titles itself "选择位置" and asks for a name after each map
        // click.
        assertEquals("选择位置", text(sel, R.id.tv_title));
        // An empty name is typed and confirmed; the screen stays open, so pickOnMap returns null
        // and the refusal toast is shown.
        Intent result = pickOnMap(sel, new LatLng(35.1, 118.3), "");
        assertEquals(null, result);
        assertEquals("请输入位置名称", ShadowToast.getTextOfLatestToast());
        // The same screen is reused: the second click with a name finishes it and yields the
        // result.
        result = pickOnMap(sel, new LatLng(35.1, 118.3), "水库北岸");
        MapAddressBean bean = (MapAddressBean) result.getSerializableExtra("bean");
        assertEquals("水库北岸", bean.getTitle());
        // The bean holds the coordinates as strings, so 35.1 comes back as "35.1".
        assertEquals("35.1", bean.getLatitude());
        assertEquals("118.3", bean.getLongitude());
    }

    /** AddAddress2: current position row; add from the map, remark ("编辑"), hand to Home; delete (its icon). */
    @Test
    public void savedPlacesAddRemarkHandToHomeAndDelete() {
        // The location property and the granted fine-location permission are set before setup, so
        // the screen can build its "当前位置" row, which the wait below checks.
        System.setProperty("hms.location", "35.05,118.37");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddAddressActivity2 places = Robolectric.buildActivity(AddAddressActivity2.class).setup().get();
        AppRun.until(() -> place(places, "当前位置") >= 0);
        places.findViewById(R.id.ll_address).performClick();
        // ll_address starts the picker for a result; its recorded intent is built into the picker
        // and its answer fed back.
        Intent pick = shadowOf(places).getNextStartedActivityForResult().intent;
        AddressSelectActivity sel = Robolectric.buildActivity(AddressSelectActivity.class, pick).setup().get();
        String name = "老河湾" + RND.nextInt(100000);
        // nextInt(9000)/1000.0 adds 0 to 8.999 degrees, e.g. 4321 gives latitude 34.321, so points
        // stay within 30–38.999 and 110–118.999.
        Intent picked = pickOnMap(sel, new LatLng(30 + RND.nextInt(9000) / 1000.0, 110 + RND.nextInt(9000) / 1000.0), name);
        shadowOf(places).receiveResult(pick, Activity.RESULT_OK, picked);
        AppRun.until(() -> place(places, name) >= 0);

        // A long press opens a menu dialog; its edit item opens a second dialog, which then
        // becomes the latest one.
        row(places.findViewById(R.id.rv), place(places, name)).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((TextView) remark.findViewById(R.id.et_count)).setText("早晚口好");
        remark.findViewById(R.id.btn_ok).performClick();
        // The index is recomputed on every poll, since the list reloads after the remark is saved
        // and rows may move.
        AppRun.until(() -> place(places, name) >= 0 && "早晚口好".equals(places.getAdapter().getData().get(place(places, name)).getRemark()));
        // The title joins the name and remark with "·", so "老河湾123" with "早晚口好" reads
        // "老河湾123·早晚口好".
        assertEquals(name + "·早晚口好", text(row(places.findViewById(R.id.rv), place(places, name)), R.id.tv_title));

        // A plain click on a row finishes the screen with RESULT_OK and the chosen place as result
        // intent.
        row(places.findViewById(R.id.rv), place(places, name)).performClick();
        Intent chosen = shadowOf(places).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) visible(main);
        // The result is handed straight to HomeFragment's onActivityResult, not routed through
        // MainActivity, and the place name must appear in tv_weizhi.
        home.onActivityResult(30, Activity.RESULT_OK, chosen);
        assertEquals(name, ((TextView) home.requireView().findViewById(R.id.tv_weizhi)).getText().toString());

        // A fresh screen reloads the list, so the place must have been stored on the server; iv_1
        // is the row's delete icon.
        AddAddressActivity2 again = Robolectric.buildActivity(AddAddressActivity2.class).setup().get();
        AppRun.until(() -> place(again, name) >= 0);
        row(again.findViewById(R.id.rv), place(again, name)).findViewById(R.id.iv_1).performClick();
        // Waits for the toast first, then for the row to leave the reloaded list.
        AppRun.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.until(() -> place(again, name) < 0);
    }

    /** FishShopFragment: showing it starts its load (over HTTPS); the spinner stops at the server's answer and it lists nothing. */
    @Test
    public void fishShopFragmentLoads() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FishShopFragment shop = new FishShopFragment();
        // commitNow attaches the fragment at once, so its view exists and its load is already
        // running when the spinner is checked.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        SwipeRefreshLayout refresh = shop.requireView().findViewById(R.id.mSwipeRefresh);
        assertTrue(refresh.isRefreshing());
        AppRun.until(() -> !refresh.isRefreshing());
        assertEquals(0, ((RecyclerView) shop.requireView().findViewById(R.id.rv)).getChildCount());
    }

    /** FishSpotDetails (type "1", id 1): the server's spot fills it; navigation toasts without a map app, else hands off to Gaode. */
    @Test
    public void fishSpotDetailsShowsSpotAndHandsOffNavigation() {
        // Here type is a String and id a long extra.
        FishSpotDetailsActivity d = Robolectric.buildActivity(FishSpotDetailsActivity.class,
                new Intent().putExtra("type", "1").putExtra("id", 1L)).setup().get();
        assertEquals("钓点详情", text(d, R.id.tv_title));
        AppRun.until(() -> "沂河野钓点".equals(text(d, R.id.tv_name)));
        assertEquals("山东省临沂市兰山区沂河东岸", text(d, R.id.tv_daohang));
        // The phone number is shown as the text of iv_phone, and clicking it starts an intent with
        // a tel: URI.
        assertEquals("13900000001", text(d, R.id.iv_phone));
        d.findViewById(R.id.iv_phone).performClick();
        assertEquals("tel:13900000001", shadowOf(d).getNextStartedActivity().getDataString());
        assertEquals(3, d.getAdapter().getData().size());
        // With no map app installed the click only toasts; install then adds the package, and the
        // same click starts an intent aimed at it.
        d.findViewById(R.id.tv_daohang).performClick();
        assertEquals("请安装第三方地图方可导航", ShadowToast.getTextOfLatestToast());
        install("com.autonavi.minimap");
        d.findViewById(R.id.tv_daohang).performClick();
        Intent nav = shadowOf(d).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // The address is compared through Uri.encode because the intent data carries it
        // percent-encoded as dname.
        assertTrue(nav.getDataString(), nav.getDataString().contains("dlat=35.0512")
                && nav.getDataString().contains("dname=" + Uri.encode("山东省临沂市兰山区沂河东岸")));
    }

    /** FishShopDetailsActivity, an empty stub: an untitled shop page with no name and no tabs. */
    @Test
    public void fishShopDetailsOpens() {
        FishShopDetailsActivity d = Robolectric.buildActivity(FishShopDetailsActivity.class).setup().get();
        // Built without extras, the page shows empty title and nickname and no tabs.
        assertEquals("", text(d, R.id.tv_title));
        assertEquals("", text(d, R.id.tv_nickname));
        assertEquals(0, ((TabLayout) d.findViewById(R.id.tabLayout)).getTabCount());
    }

    /** NavigationPoint: typing searches POIs (TextWatcher), picking one sets the destination, 导航 hands off to Baidu. */
    @Test
    public void navigationPointSearchesAndHandsOffToBaidu() {
        // The start point and city code come in as extras; the destination stays unset until a
        // search result is picked.
        NavigationPointActivity nav = Robolectric.buildActivity(NavigationPointActivity.class, new Intent()
                .putExtra("currentLat", 35.06).putExtra("currentLon", 118.34).putExtra("cityCode", "0539")).setup().get();
        nav.findViewById(R.id.tv_dh).performClick();
        assertEquals("请选择终点", ShadowToast.getTextOfLatestToast());
        // Typing fires the search, whose results appear in a popup once the server answers.
        type(nav, R.id.et_search, "沂河");
        AppRun.until(() -> nav.getPopupView().isShow());
        row(nav.getPopupView().findViewById(R.id.rv), 0).performClick();
        assertEquals("山东省临沂市兰山区滨河大道", text(nav, R.id.et_search));
        // Picking the first result writes its address into the search field and sets the latitude,
        // compared within 1e-6.
        assertEquals(35.05, nav.getLat(), 1e-6);
        nav.findViewById(R.id.tv_dh).performClick();
        assertEquals("请安装第三方地图方可导航", ShadowToast.getTextOfLatestToast());
        install("com.baidu.BaiduMap");
        nav.findViewById(R.id.tv_dh).performClick();
        Intent out = shadowOf(nav).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", out.getPackage());
    }

    /** PlayVideo: plays the url extra; back closes. */
    @Test
    public void playVideoPlaysUrl() {
        String url = "http://app.example/static/fishing.mp4";
        PlayVideoActivity play = Robolectric.buildActivity(PlayVideoActivity.class, new Intent().putExtra("url", url)).setup().get();
        JzvdStd video = play.findViewById(R.id.jz_video);
        // The player's data source holds the url extra unchanged.
        assertEquals(url, video.jzDataSource.getCurrentUrl().toString());
        // The back icon finishes the screen.
        play.findViewById(R.id.iv_back).performClick();
        assertTrue(play.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Fills the spot form: point from AddressSelect(type "1"), a photo, name, state and one chip of each list; saves. */
    private static void fillAndSave(AddDiaoDianActivity add, String name) {
        // Waits for the last list so every chip list has rows before the form is filled.
        AppRun.until(() -> add.getAdapterSmgt().getData().size() > 0);
        add.findViewById(R.id.tv_diwz).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("1", pick.getStringExtra("type"));
        AddressSelectActivity sel = Robolectric.buildActivity(AddressSelectActivity.class, pick).setup().get();
        // Latitude 20–39.999 and longitude 100–119.999, e.g. nextInt gives 12345 so latitude is
        // 32.345. With a null name no dialog is answered; the marker check then shows the point
        // reached the form.
        Intent picked = pickOnMap(sel, new LatLng(20 + RND.nextInt(20000) / 1000.0, 100 + RND.nextInt(20000) / 1000.0), null);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(1, add.getHMap().getMarkers().size());
        // The upload is started directly with a temp file path instead of a picker; a non-empty
        // image url marks the server's answer.
        add.uploadingImg(photo().getPath());
        AppRun.until(() -> !add.getImgUrl().isEmpty());
        type(add, R.id.tv_name, name);
        add.findViewById(R.id.rb_yes).performClick();
        // Taps the first chip of each of the four lists, the same lists the edit test re-taps
        // minus rv_fy.
        for (int rv : new int[] {R.id.rv_fy, R.id.rv_yz, R.id.rv_cjgt, R.id.rv_smgt}) {
            tap(row(add.findViewById(rv), 0));
        }
        add.findViewById(R.id.btn_login).performClick();
        // Saving closes the form only after the server accepts it, so the toast is read after the
        // wait.
        AppRun.until(add::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    /** A finger's tap on the middle of a view, as the touch reaches it. */
    private static void tap(View v) {
        // Sends a down then an up event at the view's centre, with zero down and event times and
        // no meta state.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        }
        // Idling the main looper runs the click the touch events posted, so its effects are
        // visible when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the map of AddressSelect; with a name, answers the name dialog. Returns the result intent, or null if still open. */
    private static Intent pickOnMap(AddressSelectActivity sel, LatLng point, String name) {
        // The map may be ready only after setup, so it is awaited before the click.
        AppRun.until(() -> sel.getHMap() != null);
        sel.getHMap().performMapClick(point);
        // The name dialog is answered only when a name is given; null leaves any dialog untouched.
        if (name != null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.et_count)).setText(name);
            dialog.findViewById(R.id.btn_ok).performClick();
        }
        // A finishing picker has set its result, so its result intent is returned; otherwise null.
        return sel.isFinishing() ? shadowOf(sel).getResultIntent() : null;
    }

    /**
     * Writes a twelve-byte temp file named with a .png suffix for the upload; an IOException
     * becomes an AssertionError, failing the test without a checked exception.
     */
    private static File photo() {
        try {
            File f = File.createTempFile("spot", ".png");
            Files.write(f.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
            return f;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Linear search by spot name, returning the first match's index or -1; name must not be null
     * since equals is called on it.
     */
    private static int spot(MyShareActivity a, String name) {
        java.util.List<MyDiaoDianBean> data = a.getAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(data.get(i).getName())) return i;
        }
        return -1;
    }

    /**
     * Same search for saved places, matching on region rather than on the shown title, which may
     * carry a remark.
     */
    private static int place(AddAddressActivity2 a, String region) {
        java.util.List<Address2Data> data = a.getAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            if (region.equals(data.get(i).getRegion())) return i;
        }
        return -1;
    }
}
