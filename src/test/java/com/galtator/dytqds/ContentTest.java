package com.galtator.dytqds;

import static com.galtator.dytqds.AppRun.pick;
import static com.galtator.dytqds.AppRun.row;
import static com.galtator.dytqds.AppRun.text;
import static com.galtator.dytqds.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtator.dytqds.ui.activity.AnnouncementActivity;
import com.galtator.dytqds.ui.activity.ComplaintActivity;
import com.galtator.dytqds.ui.activity.ComplaintListActivity;
import com.galtator.dytqds.ui.activity.ConsultDetailsActivity;
import com.galtator.dytqds.ui.activity.InviteFriendsActivity;
import com.galtator.dytqds.ui.activity.InviteListActivity;
import com.galtator.dytqds.ui.activity.JoinLeagueActivity;
import com.galtator.dytqds.ui.activity.MessageActivity;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

/** Messages, announcements, feedback, invitations and the franchise application. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    /**
     * The rule supplies user.number, the phone every test in this class registers and logs in
     * with.
     */
    @Rule
    public final AppRun.Phone user = new AppRun.Phone("139000120");
    /**
     * Registered in the invite test with the shown invite code; the invite list names it by its
     * last four digits, "钓友1202".
     */
    private static final String FRIEND = "13900001202";
    private static final String PASSWORD = "pass1201";

    @BeforeClass
    public static void server() {
        // Every test registers and logs in against this server in @Before, so it has to be running
        // before the first test starts.
        StandInServer.start();
    }

    /** Registers the test's own phone through RegisterActivity and logs in through LoginActivity. */
    @Before
    public void logIn() {
        // Each test starts logged in as its own user, so lists that belong to the user start empty
        // except for what registration leaves behind.
        AppRun.registerAndLogIn(user.number, PASSWORD);
    }

    /** MessageActivity lists the welcome message; its row opens ConsultDetailsActivity (id, type "0"), which shows it. */
    @Test
    public void messageListOpensMessageDetail() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = messages.findViewById(R.id.rv);
        // The list loads asynchronously; row 0 stays null until the adapter has data and the row
        // is laid out.
        AppRun.until(() -> row(rv, 0) != null);
        // The welcome message comes from the registration done in logIn.
        assertEquals("注册成功", text(row(rv, 0), R.id.tv_title));
        row(rv, 0).performClick();
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(ConsultDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Type "0" marks the detail as a message rather than another kind of detail.
        assertEquals("0", next.getStringExtra("type"));

        ConsultDetailsActivity detail = Robolectric.buildActivity(ConsultDetailsActivity.class, next).setup().get();
        TextView title = detail.findViewById(R.id.tv_1);
        // The detail text arrives after a request, so it is empty right after setup.
        AppRun.until(() -> title.getText().length() > 0);
        assertEquals("注册成功", title.getText().toString());
        assertEquals("消息详情", text(detail, R.id.tv_title));
    }

    /** AnnouncementActivity shows the notices, newest first, with their (expandable) texts. */
    @Test
    public void announcementsShowTitlesAndTexts() {
        AnnouncementActivity notices = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        RecyclerView rv = notices.findViewById(R.id.rv);
        // Waiting for row 1 means both notices are bound; waiting for row 0 alone could check the
        // order before the second one arrives.
        AppRun.until(() -> row(rv, 1) != null);
        assertEquals("分享钓点领会员", text(row(rv, 0), R.id.tv_title));
        assertEquals("审核通过15个真实钓点即可领取30天会员。",
                text(row(rv, 0), R.id.tv_video_title));
        assertEquals("钓鱼天气大师上线啦", text(row(rv, 1), R.id.tv_title));
    }

    /**
     * ComplaintList "我要反馈" opens ComplaintActivity; a top image plus two album images and a text are uploaded and
     * sent; the reopened list shows the text with all three images (the last one used to be dropped).
     */
    @Test
    public void feedbackWithImagesAppearsInList() throws Exception {
        ComplaintListActivity list = Robolectric.buildActivity(ComplaintListActivity.class).setup().get();
        list.findViewById(R.id.tv_right).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), next.getComponent().getClassName());

        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, next).setup().get();
        // pick performs the click and supplies images of the given names to the picker it opens.
        pick(() -> complaint.findViewById(R.id.iv_1).performClick(), "top.png");
        GridView grid = complaint.findViewById(R.id.mGridView);
        pick(() -> grid.performItemClick(null, 0, 0), "a.png", "b.png");
        // getTop() is set only once the top image upload has come back; sending before that could
        // go without it.
        AppRun.until(() -> complaint.getTop() != null);
        type(complaint, R.id.et_con_name, "地图打不开 1201");
        complaint.findViewById(R.id.btn_login).performClick();
        // Finishing is the sign that the feedback was accepted.
        AppRun.until(complaint::isFinishing);

        // A fresh list activity so the rows come from the server again.
        ComplaintListActivity reopened = Robolectric.buildActivity(ComplaintListActivity.class).setup().get();
        RecyclerView rv = reopened.findViewById(R.id.rv);
        // The row can be bound before its text is filled, so the wait also checks that tv_1 has
        // text.
        AppRun.until(() -> row(rv, 0) != null && ((TextView) row(rv, 0).findViewById(R.id.tv_1)).getText().length() > 0);
        assertEquals("地图打不开 1201", text(row(rv, 0), R.id.tv_1));
        RecyclerView images = row(rv, 0).findViewById(R.id.rv_img);
        // Three images: top.png, a.png and b.png.
        assertEquals(3, images.getAdapter().getItemCount());
    }

    /**
     * InviteFriendsActivity shows the invite code (copied by tv_fz) and saves a screenshot; a friend registered with the
     * code appears in InviteListActivity, opened by tv_yaoqingjilu.
     */
    @Test
    public void inviteCodeCopyScreenshotAndInviteList() throws Exception {
        // The screenshot saved through tv_yaoqing needs this image permission to be granted
        // beforehand.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        TextView code = invite.findViewById(R.id.tv_yqm);
        AppRun.until(() -> code.getText().length() > 0);
        invite.findViewById(R.id.tv_fz).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        invite.findViewById(R.id.tv_yaoqing).performClick();
        // The save reports back through a toast, so the test waits for it.
        AppRun.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // The code is read from the screen, so the friend is credited to this test's user.
        AppRun.register(FRIEND, "x1201", code.getText().toString());
        invite.findViewById(R.id.tv_yaoqingjilu).performClick();
        Intent next = shadowOf(invite).getNextStartedActivity();
        assertEquals(InviteListActivity.class.getName(), next.getComponent().getClassName());
        InviteListActivity records = Robolectric.buildActivity(InviteListActivity.class, next).setup().get();
        RecyclerView rv = records.findViewById(R.id.rv);
        AppRun.until(() -> row(rv, 0) != null);
        // FRIEND.substring(7) keeps the last four of its eleven digits: "1202".
        assertEquals("钓友" + FRIEND.substring(7), text(row(rv, 0), R.id.tv_name));
    }

    /** Required fields: empty feedback text and an empty franchise name are refused before anything is sent. */
    @Test
    public void emptyRequiredFieldsRefused() {
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        // No wait here: the refusal toast has to appear straight after the click, before any
        // request is made.
        complaint.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(complaint.isFinishing());
        JoinLeagueActivity join = Robolectric.buildActivity(JoinLeagueActivity.class).setup().get();
        // A phone without a name, so the name check is the one hit first; the identity check comes
        // after it.
        type(join, R.id.et_phone, "13900001299");
        join.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(join, R.id.et_name, "李四");
        join.findViewById(R.id.btn_login).performClick();
        assertEquals("请选择身份", ShadowToast.getTextOfLatestToast());
        assertFalse(join.isFinishing());
    }

    /** JoinLeagueActivity: name, phone and the identity picked send the application; "申请成功，请等待审核" and close. */
    @Test
    public void franchiseApplicationSent() {
        JoinLeagueActivity join = Robolectric.buildActivity(JoinLeagueActivity.class).setup().get();
        type(join, R.id.et_name, "张三");
        type(join, R.id.et_phone, "13900001298");
        join.findViewById(R.id.tv_sf).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker view tagged "submit" confirms its preselected identity.
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
        // A non-empty tv_sf shows that the pick reached the form.
        assertFalse(text(join, R.id.tv_sf).isEmpty());
        join.findViewById(R.id.btn_login).performClick();
        AppRun.until(join::isFinishing);
        assertEquals("申请成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }
}
