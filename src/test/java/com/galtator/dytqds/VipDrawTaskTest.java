/*
 * Drives the VIP purchase, lucky draw and daily sign-in screens under Robolectric, against a local
 * server that is started once for the class. Before each test, a fresh user is registered and
 * logged in under the number from the Phone rule. Screens load asynchronously, so most checks poll
 * with AppRun.until instead of asserting at once. Payment outcomes are set per call with
 * PayTask.nextResultForTest and WXAPIFactory.nextPayErrCodeForTest. The latest toast is shared
 * across steps, so a wait can be satisfied by an earlier toast unless it is reset.
 */
package com.galtator.dytqds;

import static com.galtator.dytqds.AppRun.row;
import static com.galtator.dytqds.AppRun.text;
import static com.galtator.dytqds.AppRun.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alipay.sdk.app.PayTask;
import com.galtator.dytqds.ui.activity.DayTaskActivity;
import com.galtator.dytqds.ui.activity.LuckyDrawActivity;
import com.galtator.dytqds.ui.activity.VIPMemberActivity;
import com.galtator.dytqds.ui.activity.WebActivity;
import com.galtator.dytqds.utils.AccountUtils;
import com.galtator.dytqds.utils.WXPay;
import com.galtator.dytqds.wxapi.WXPayEntryActivity;
import com.joybar.librarycalendar.fragment.CalendarViewPagerFragment;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

/** VIP purchase, lucky draw and daily tasks, each against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipDrawTaskTest {
    /**
     * One fixed password serves every test's user; each user is kept apart by the phone number
     * from the rule.
     */
    private static final String PASSWORD = "fish7pw";
    @Rule
    public final AppRun.Phone user = new AppRun.Phone("139000070");

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** The test's own user, registered and logged in through RegisterActivity and LoginActivity. */
    @Before
    public void logIn() throws ReflectiveOperationException {
        // WXPay keeps the application of the first payment; each test here has an application of its own.
        java.lang.reflect.Field wxPay = WXPay.class.getDeclaredField("instance");
        // Lets the reflective write bypass Java access checks on the field.
        wxPay.setAccessible(true);
        // The target is null because the field is static.
        wxPay.set(null, null);
        AppRun.registerAndLogIn(user.number, PASSWORD);
        // A failed login stops the test here, in setup, rather than later inside the test body.
        assertTrue(AccountUtils.INSTANCE.isLogin());
    }

    /** VIP: plans listed, agreement required and linked; Alipay and WeChat orders are created, the billing stand-in answers unpaid, VIP is not granted. */
    @Test
    public void vipPlansOrderUnpaidGrantsNoVip() {
        VIPMemberActivity vip = Robolectric.buildActivity(VIPMemberActivity.class).setup().get();
        TextView button = vip.findViewById(R.id.btn_login);
        // The plan list and the button label arrive after the server answers, so an immediate
        // check would see an empty adapter.
        AppRun.until(() -> vip.getAdapter().getData().size() == 3 && "立即开通".equals(button.getText().toString()));
        RecyclerView rv = vip.findViewById(R.id.rv);
        assertEquals("季卡", text(row(rv, 1), R.id.tv_title));
        row(rv, 1).performClick();
        assertTrue(vip.getAdapter().getData().get(1).isCheck());

        // The agreement box is still unchecked, so this click must only toast and create no order.
        button.performClick();
        AppRun.until(() -> "请阅读并同意会员协议".equals(ShadowToast.getTextOfLatestToast()));
        ((CheckBox) vip.findViewById(R.id.checkbox)).setChecked(true);

        vip.findViewById(R.id.ll_alipay).performClick();
        AppRun.until(() -> ((CheckBox) vip.findViewById(R.id.cb_alipay)).isChecked());
        // No result was set with nextResultForTest, so payV2 answers "6001" and the screen reports
        // a cancelled payment.
        button.performClick();
        AppRun.until(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));

        vip.findViewById(R.id.ll_Wechat).performClick();
        AppRun.until(() -> ((CheckBox) vip.findViewById(R.id.cb_Wechat)).isChecked());
        button.performClick();
        // A one-element array lets the lambda store the intent it matched, since lambdas can only
        // capture effectively final locals.
        Intent[] wx = new Intent[1];
        // getNextStartedActivity consumes each started intent, so the loop skips any other intents
        // until the WeChat entry activity appears.
        AppRun.until(() -> (wx[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && wx[0].getComponent().getClassName().equals(WXPayEntryActivity.class.getName()));
        // Building the entry activity from the captured intent is what delivers the WeChat answer;
        // without it the toast never comes.
        Robolectric.buildActivity(WXPayEntryActivity.class, wx[0]).setup();
        AppRun.until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));

        // A new instance reloads the member status from the server, so a wrongly granted VIP would
        // show here.
        VIPMemberActivity again = Robolectric.buildActivity(VIPMemberActivity.class).setup().get();
        TextView status = again.findViewById(R.id.tv_hy);
        AppRun.until(() -> status.getText().length() > 0);
        assertEquals("成为会员，免广告查看上鱼率", status.getText().toString());

        vip.findViewById(R.id.tv_1).performClick();
        AppRun.until(() -> shadowOf(vip).peekNextStartedActivity() != null);
        Intent agreement = shadowOf(vip).getNextStartedActivity();
        assertEquals("会员协议", agreement.getStringExtra("title"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, agreement).setup().get();
        // The WebView is added into ll_1 after creation, hence the wait before reading what it
        // loaded.
        AppRun.until(() -> webView(web.findViewById(R.id.ll_1)) != null);
        assertTrue(shadowOf(webView(web.findViewById(R.id.ll_1))).getLastLoadDataWithBaseURL().data.contains("会员可免广告"));
    }

    /**
     * VIP paid: the pay SDKs answer paid (the test's own calls) and the provider's notice reaches the server; Alipay's
     * month card and then WeChat's quarter card (notice before WeChat answers) make the screen show VIP for 120 days.
     */
    @Test
    public void vipPaidWithProviderNoticeGrantsPlanDays() {
        VIPMemberActivity vip = Robolectric.buildActivity(VIPMemberActivity.class).setup().get();
        TextView button = vip.findViewById(R.id.btn_login);
        AppRun.until(() -> vip.getAdapter().getData().size() == 3 && "立即开通".equals(button.getText().toString()));
        ((CheckBox) vip.findViewById(R.id.checkbox)).setChecked(true);

        vip.findViewById(R.id.ll_alipay).performClick();
        AppRun.until(() -> ((CheckBox) vip.findViewById(R.id.cb_alipay)).isChecked());
        // Applies only to the next payV2 or pay call; later calls answer "6001" again.
        PayTask.nextResultForTest("9000");
        button.performClick();
        AppRun.until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StandInServer.vipPaid(user.number));

        row(vip.findViewById(R.id.rv), 1).performClick();
        vip.findViewById(R.id.ll_Wechat).performClick();
        AppRun.until(() -> ((CheckBox) vip.findViewById(R.id.cb_Wechat)).isChecked());
        WXAPIFactory.nextPayErrCodeForTest(0);
        // Without this reset, the "支付成功" toast left from the Alipay step would satisfy the wait
        // below before WeChat answers.
        ShadowToast.reset();
        button.performClick();
        Intent[] wx = new Intent[1];
        AppRun.until(() -> (wx[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && wx[0].getComponent().getClassName().equals(WXPayEntryActivity.class.getName()));
        // Checked while the WeChat answer has not yet been delivered to the entry activity.
        assertNull(StandInServer.vipPaid(user.number));
        Robolectric.buildActivity(WXPayEntryActivity.class, wx[0]).setup();
        AppRun.until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // 30 plus 90 days, counted from today in the Asia/Shanghai zone, so the expected date
        // matches near midnight regardless of the machine's zone.
        String until = "到期时间:" + LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(30 + 90);
        TextView status = vip.findViewById(R.id.tv_hy);
        AppRun.until(() -> status.getText().toString().startsWith(until));
        assertEquals("立即续费", button.getText().toString());
    }

    /** Lucky draw: the 3×3 wheel shows the prizes; the centre plays a reward ad, the spin lands on the server's prize, one draw is used. */
    @Test
    public void luckyDrawSpinAfterAdWinsServerPrize() {
        // The controller is kept so the activity can be paused and resumed later, as when
        // returning from the ad.
        ActivityController<LuckyDrawActivity> c = Robolectric.buildActivity(LuckyDrawActivity.class).setup();
        LuckyDrawActivity draw = c.get();
        TextView left = draw.findViewById(R.id.tv_1);
        AppRun.until(() -> "今日还可抽奖3次".equals(left.getText().toString()));
        RecyclerView rv = draw.findViewById(R.id.rv);
        // Nine cells make the 3×3 wheel.
        assertEquals(9, rv.getAdapter().getItemCount());
        assertEquals(LuckyDrawActivity.Companion.getIconArray().get(0).getName(), text(row(rv, 0), R.id.tv_lottery_name));
        // Read before the spin: the test expects the wheel to land on the index the activity
        // already holds.
        String prize = LuckyDrawActivity.Companion.getIconArray().get(draw.getLuckyIndex()).getName();

        // In a 3×3 grid indexed 0 to 8, index 4 is the centre cell.
        row(rv, 4).performClick();
        AppRun.until(draw::isLook);
        c.pause().resume(); // back from the ad's video
        // The spin plays out through delayed main-looper posts, so plain polling would never see
        // the result toast.
        advanceUntil(() -> ("恭喜您获得" + prize).equals(ShadowToast.getTextOfLatestToast()));
        advanceUntil(() -> "今日还可抽奖2次".equals(left.getText().toString()));
    }

    /** Daily task, started by its Intent: the sign-in calendar loads; watching the ad signs today in and the calendar shows it; only once a day. */
    @Test
    public void dayTaskAdSignsInToday() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayTaskActivity.class);
        DayTaskActivity task = Robolectric.buildActivity(DayTaskActivity.class, intent).setup().get();
        // signedDays gives -1 until the calendar fragment is attached, so waiting for 0 covers
        // both loading and no sign-in yet.
        AppRun.until(() -> signedDays(task) == 0);
        assertEquals("签到", text(task, R.id.btn_login));
        task.findViewById(R.id.btn_login).performClick();
        // String.valueOf turns a missing toast into "null", which fails the match instead of
        // throwing.
        AppRun.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("签到成功"));
        AppRun.until(() -> signedDays(task) == 1);
        task.findViewById(R.id.btn_login).performClick(); // a second ad the same day signs in no more
        AppRun.until(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.until(() -> signedDays(task) == 1);
    }

    /**
     * Counts the "signinDatas" argument list of the calendar fragment in fl_content; gives -1 when
     * that slot holds no CalendarViewPagerFragment.
     */
    private static int signedDays(DayTaskActivity task) {
        Fragment f = task.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (!(f instanceof CalendarViewPagerFragment)) return -1;
        return f.requireArguments().getStringArrayList("signinDatas").size();
    }

    private static void advanceUntil(BooleanSupplier done) {
        AppRun.until(() -> {
            // Each poll advances the main looper by 100 ms, so timed posts run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }
}
