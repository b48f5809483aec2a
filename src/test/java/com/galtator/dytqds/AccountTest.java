package com.galtator.dytqds;

import static com.galtator.dytqds.AppRun.started;
import static com.galtator.dytqds.AppRun.text;
import static com.galtator.dytqds.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.galtator.dytqds.ui.activity.ChangePassWordActivity;
import com.galtator.dytqds.ui.activity.CompleteUserInfoActivity;
import com.galtator.dytqds.ui.activity.ContactServiceActivity;
import com.galtator.dytqds.ui.activity.ForgetActivity;
import com.galtator.dytqds.ui.activity.LoginActivity;
import com.galtator.dytqds.ui.activity.MainActivity;
import com.galtator.dytqds.ui.activity.MyQrCodeActivity;
import com.galtator.dytqds.ui.activity.RegisterActivity;
import com.galtator.dytqds.ui.activity.SettingActivity;
import com.galtator.dytqds.ui.activity.TabActivity;
import com.galtator.dytqds.ui.activity.ThreeActivity;
import com.galtator.dytqds.ui.activity.UserInfoActivity;
import com.galtator.dytqds.ui.activity.WebActivity;
import com.galtator.dytqds.ui.fragment.DataInfoFragment;
import com.galtator.dytqds.ui.fragment.HomeFragment;
import com.galtator.dytqds.ui.fragment.MeFragment;
import com.galtator.dytqds.utils.AccountUtils;
import com.galtator.dytqds.utils.PreferenceUtils;
import com.lzy.okgo.OkGo;
import java.io.File;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

/** Account and profile screens (login, register, passwords, agreements, profile, settings, data list). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PWD = "abc123";
    @Rule
    public final AppRun.Phone user = new AppRun.Phone("139000060");

    private String phone;

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** Every test has its own account, registered and logged in through the app's screens. */
    @Before
    public void registerAndLogIn() {
        phone = user.number;
        AppRun.registerAndLogIn(phone, PWD);
    }

    // ------------------------------------------------------------------ jobs

    /** Login refuses without the agreement box; with it, it stores the session and opens the main screen. */
    @Test
    public void loginNeedsAgreementThenStoresSessionAndOpensMain() {
        logOutLocally();
        LoginActivity a = open(LoginActivity.class, new Intent());
        assertEquals(phone, text(a, R.id.et_phone));
        click(a, R.id.btn_login);
        assertEquals("请阅读并同意服务协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        click(a, R.id.btn_login);
        started(MainActivity.class);
        assertTrue(AccountUtils.INSTANCE.isLogin());
        assertFalse(AccountUtils.INSTANCE.getUserToken().isEmpty());
    }

    /** The login screen's SMS-code button asks the server for a code and starts its countdown. */
    @Test
    public void loginSmsCodeButtonStartsCountdown() {
        LoginActivity a = open(LoginActivity.class, new Intent());
        click(a, R.id.tv_getCode);
        AppRun.until(() -> text(a, R.id.tv_getCode).startsWith("已发送"));
    }

    /** Forgot password (no extra): reset by SMS code; the new password logs in. */
    @Test
    public void forgetResetsPassword() {
        logOutLocally();
        ForgetActivity a = open(ForgetActivity.class, new Intent());
        assertEquals("忘记密码", text(a, R.id.tv_title));
        type(a, R.id.et_phone, phone);
        submitPasswordForm(a, "new456");
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        AppRun.logIn(phone, "new456");
    }

    /** With a phone extra (from Me) the screen changes the password. */
    @Test
    public void forgetWithPhoneChangesPassword() {
        ForgetActivity a = open(ForgetActivity.class, new Intent().putExtra("phone", phone));
        assertEquals("更换密码", text(a, R.id.tv_title));
        assertEquals(phone, text(a, R.id.et_phone));
        submitPasswordForm(a, "chg789");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        logOutLocally();
        AppRun.logIn(phone, "chg789");
    }

    /** Change login password: SMS code plus new password, then logged out and back at the login screen. */
    @Test
    public void changePassWordLogsOutToLogin() {
        ChangePassWordActivity a = open(ChangePassWordActivity.class, new Intent());
        assertEquals(phone, text(a, R.id.et_phone));
        type(a, R.id.et_code, smsCode(a, R.id.tv_code, phone));
        type(a, R.id.et_address, "upd321");
        click(a, R.id.btn_login);
        started(LoginActivity.class);
        assertFalse(AccountUtils.INSTANCE.isLogin());
        AppRun.logIn(phone, "upd321");
    }

    /** The 注销账户 variant: agreement box required, then the account is deleted and Login opens. */
    @Test
    public void webCancelAccountDeletesAccount() {
        WebActivity a = open(WebActivity.class, new Intent().putExtra("title", "注销账户"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_zx).getVisibility());
        click(a, R.id.btn_login);
        assertEquals("请阅读并同意", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        click(a, R.id.btn_login);
        started(LoginActivity.class);
        assertFalse(AccountUtils.INSTANCE.isLogin());
        assertLoginRefused(phone, PWD, "该手机号未注册");
    }

    /** Profile: loads name and phone, uploads a picked avatar and album image, saves a nickname; all read back. */
    @Test
    public void userInfoSavesAvatarNicknameAndAlbum() throws Exception {
        UserInfoActivity a = open(UserInfoActivity.class, fromMe(R.id.ll_user, UserInfoActivity.class));
        AppRun.until(() -> text(a, R.id.tv_phone).endsWith(phone.substring(7)));
        assertEquals("钓友" + phone.substring(7), text(a, R.id.et_con_name));
        AppRun.pick(() -> click(a, R.id.head), "avatar.jpg");
        AppRun.until(() -> a.getHeadImg().contains("avatar.jpg"));
        String avatar = a.getHeadImg();
        GridView grid = a.findViewById(R.id.mGridView);
        AppRun.pick(() -> grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0), "album.jpg");
        type(a, R.id.et_con_name, "海钓老六");
        assertEquals("广东省-珠海市-香洲区", AppRun.pickArea(a, R.id.tv_address, 2, 3));
        click(a, R.id.btn_login);
        AppRun.until(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        UserInfoActivity again = open(UserInfoActivity.class, new Intent());
        AppRun.until(() -> "海钓老六".equals(text(again, R.id.et_con_name)));
        assertEquals(avatar, again.getHeadImg());
        String me = OkGo.<String>post("https://app-server.example/api/")
                .params("method", "d0182708cb12c0e7dac33a6038cf1e07")
                .params("session_key", AccountUtils.INSTANCE.getUserToken()).execute().body().string();
        assertTrue(me, me.contains("album.jpg"));
    }

    /** A picked album image that can no longer be read (its file is gone) fails its upload; the profile still saves. */
    @Test
    public void userInfoSavesWhenAnImageUploadFails() throws Exception {
        UserInfoActivity a = open(UserInfoActivity.class, new Intent());
        AppRun.until(() -> !text(a, R.id.et_con_name).isEmpty());
        GridView grid = a.findViewById(R.id.mGridView);
        AppRun.pick(() -> grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0), "gone.jpg");
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").delete());
        click(a, R.id.btn_login);
        AppRun.until(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /** The banner-ad switch stores the pref and Home hides or shows its banner at once. */
    @Test
    public void bannerSwitchReachesHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        View banner = home.requireView().findViewById(R.id.mBannerContainer);
        UserInfoActivity a = open(UserInfoActivity.class, new Intent());
        CompoundButton sw = a.findViewById(R.id.mySwitch);
        assertTrue(sw.isChecked());
        sw.setChecked(false);
        assertFalse(PreferenceUtils.INSTANCE.getBoolean("switch", true));
        AppRun.until(() -> banner.getVisibility() == View.GONE);
        sw.setChecked(true);
        AppRun.until(() -> banner.getVisibility() == View.VISIBLE);
    }

    /** My QR code, opened from the profile: name, avatar and a QR image. */
    @Test
    public void myQrCodeShowsNameAndCode() {
        UserInfoActivity info = open(UserInfoActivity.class, new Intent());
        AppRun.until(() -> !text(info, R.id.et_con_name).isEmpty());
        click(info, R.id.ll_rqcode);
        MyQrCodeActivity a = open(MyQrCodeActivity.class, started(MyQrCodeActivity.class));
        assertEquals("我的二维码", text(a, R.id.tv_title));
        assertEquals("钓友" + phone.substring(7), text(a, R.id.tv_name));
        assertNotNull(((ImageView) a.findViewById(R.id.iv_qrcode)).getDrawable());
    }

    /** Contact us, opened from Me with the service's data: shows the phone and copies it on tap. */
    @Test
    public void contactServiceShowsAndCopiesPhone() {
        ContactServiceActivity a = open(ContactServiceActivity.class, fromMe(R.id.tv_wdbm, ContactServiceActivity.class));
        assertEquals("400-800-1234", text(a, R.id.tv_kfdh));
        click(a, R.id.tv_kfdh);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-800-1234", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Complete profile: region, nickname and password required; saving logs in, opens Main, and the data is kept. */
    @Test
    public void completeUserInfoSavesAndOpensMain() {
        CompleteUserInfoActivity a = open(CompleteUserInfoActivity.class, new Intent());
        click(a, R.id.btn_login);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        assertEquals("广东省-珠海市-香洲区", AppRun.pickArea(a, R.id.tv_address, 2, 3));
        type(a, R.id.et_name, "沂河钓客");
        type(a, R.id.et_password, "cmp246");
        click(a, R.id.btn_login);
        started(MainActivity.class);
        assertTrue(AccountUtils.INSTANCE.isLogin());
        UserInfoActivity info = open(UserInfoActivity.class, new Intent());
        AppRun.until(() -> "沂河钓客".equals(text(info, R.id.et_con_name)));
        logOutLocally();
        AppRun.logIn(phone, "cmp246");
    }

    /** Personal-data list (TabActivity type 2 from Me): three tabs; the first DataInfoFragment shows the user's data. */
    @Test
    public void tabTypeTwoShowsPersonalData() {
        TabActivity a = open(TabActivity.class, fromMe(R.id.ll_grxx, TabActivity.class));
        assertEquals("个人信息收集清单", text(a, R.id.tv_title));
        assertEquals(3, ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.tabLayout)).getTabCount());
        AppRun.until(() -> {
            DataInfoFragment f = fragment(a, DataInfoFragment.class);
            return f != null && f.getView() != null
                    && ((TextView) f.requireView().findViewById(R.id.tv_sjh)).getText().toString().endsWith(phone.substring(7));
        });
        View device = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DataInfoFragment && f.requireArguments().getInt("index") == 2) device = f.requireView();
        }
        assertTrue(text(device, R.id.tv_info).startsWith("设备型号"));
        assertEquals(View.GONE, ((View) device.findViewById(R.id.tv_wz).getParent()).getVisibility());
    }

    /** Third-party SDK list (from Me): a row opens its privacy page. */
    @Test
    public void threeOpensPrivacyLink() {
        ThreeActivity a = open(ThreeActivity.class, fromMe(R.id.ll_dsfxx, ThreeActivity.class));
        click(a, R.id.tv_yszc);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://lbs.amap.com/pages/privacy/", view.getDataString());
    }

    /** Settings, clear cache: after the confirmation the size shows 0M. */
    @Test
    public void settingClearsCache() {
        SettingActivity a = open(SettingActivity.class, new Intent());
        click(a, R.id.ll_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0M", text(a, R.id.tv_cache));
    }

    /** Settings, log out: after the confirmation the session is gone and Login opens. */
    @Test
    public void settingLogsOut() {
        SettingActivity a = open(SettingActivity.class, new Intent());
        click(a, R.id.tv_outloging);
        assertEquals("确定要退出登录吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_count)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        started(LoginActivity.class);
        assertFalse(AccountUtils.INSTANCE.isLogin());
        assertEquals("", AccountUtils.INSTANCE.getUserToken());
    }

    /** Settings, delete the account: after the confirmation the server forgets it and Login opens. */
    @Test
    public void settingDeletesAccount() {
        SettingActivity a = open(SettingActivity.class, new Intent());
        click(a, R.id.tv_zxzh);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        started(LoginActivity.class);
        assertFalse(AccountUtils.INSTANCE.isLogin());
        assertLoginRefused(phone, PWD, "该手机号未注册");
    }

    // ------------------------------------------------------------------ rules and error paths

    /** A WebActivity given only a url opens that url (a missing title must not become "null"). */
    @Test
    public void webWithoutTitleOpensUrl() {
        WebActivity a = open(WebActivity.class, new Intent().putExtra("url", "http://api.example/static/help.html"));
        assertEquals("", text(a, R.id.tv_title));
        WebView web = AppRun.webView(a.findViewById(R.id.ll_web));
        assertNotNull(web);
        assertEquals("http://api.example/static/help.html", shadowOf(web).getLastLoadedUrl());
    }

    /** Wrong password and wrong SMS code are refused with the server's message. */
    @Test
    public void wrongPasswordAndWrongCodeRefused() {
        logOutLocally();
        assertLoginRefused(phone, "wrong1", "密码错误");
        RegisterActivity r = open(RegisterActivity.class, new Intent());
        String other = newPhone();
        type(r, R.id.et_phone, other);
        String code = smsCode(r, R.id.tv_code, other);
        type(r, R.id.et_verification, "000000".equals(code) ? "111111" : "000000");
        type(r, R.id.et_password, PWD);
        ((CheckBox) r.findViewById(R.id.checkbox)).setChecked(true);
        click(r, R.id.btn_login);
        AppRun.until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(r.isFinishing());
    }

    /** The password forms check their fields before calling the server. */
    @Test
    public void passwordFormsRefuseMissingOrDifferentFields() {
        ForgetActivity f = open(ForgetActivity.class, new Intent());
        type(f, R.id.et_phone, phone);
        type(f, R.id.et_verification, "123456");
        type(f, R.id.et_password, "aaa111");
        type(f, R.id.et_password2, "bbb222");
        click(f, R.id.tv_register);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        RegisterActivity r = open(RegisterActivity.class, new Intent());
        ((CheckBox) r.findViewById(R.id.checkbox)).setChecked(true);
        type(r, R.id.et_phone, newPhone());
        click(r, R.id.btn_login);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(f.isFinishing() || r.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** A second number of the test's own, not registered. */
    private String newPhone() {
        return "139000061" + phone.substring(9);
    }

    private static void assertLoginRefused(String phone, String password, String why) {
        LoginActivity a = AppRun.logInScreen(phone, password);
        AppRun.until(() -> why.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    private static void logOutLocally() {
        AccountUtils.INSTANCE.setLogin(false);
        AccountUtils.INSTANCE.setUserToken("");
    }

    /** Taps a screen's SMS-code button, waits for the app's "code sent" answer and returns the code the server texted. */
    private static String smsCode(Activity a, int button, String phone) {
        ShadowToast.reset();
        click(a, button);
        AppRun.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return StandInServer.lastSmsCode(phone);
    }

    /** Fills the code and both password fields of ForgetActivity and submits; waits for it to close. */
    private void submitPasswordForm(ForgetActivity a, String password) {
        type(a, R.id.et_verification, smsCode(a, R.id.tv_code, phone));
        type(a, R.id.et_password, password);
        type(a, R.id.et_password2, password);
        click(a, R.id.tv_register);
        AppRun.until(a::isFinishing);
    }

    /** Opens the Me tab of a new main screen, waits for the user's data, taps a row and returns the Intent it starts. */
    private static Intent fromMe(int rowId, Class<?> target) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_4).performClick();
        AppRun.until(() -> {
            MeFragment me = fragment(main, MeFragment.class);
            return me != null && me.getView() != null
                    && ((TextView) me.requireView().findViewById(R.id.tv_username)).getText().length() > 0;
        });
        fragment(main, MeFragment.class).requireView().findViewById(rowId).performClick();
        return started(target);
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }
}
