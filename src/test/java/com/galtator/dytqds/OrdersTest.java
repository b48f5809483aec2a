package com.galtator.dytqds;

import static com.galtator.dytqds.AppRun.pick;
import static com.galtator.dytqds.AppRun.row;
import static com.galtator.dytqds.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.galtator.dytqds.bean.OrderBean;
import com.galtator.dytqds.ui.activity.CommentActivity;
import com.galtator.dytqds.ui.activity.GoodsDetailsActivity;
import com.galtator.dytqds.ui.activity.LogistisActivity;
import com.galtator.dytqds.ui.activity.MoreCommentActivity;
import com.galtator.dytqds.ui.activity.OrderDetailsActivity;
import com.galtator.dytqds.ui.activity.TabActivity;
import com.galtator.dytqds.ui.fragment.OrderFragment;
import com.galtator.dytqds.utils.AccountUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

/** The order centre (TabActivity type 1, OrderFragment), order details, shipping tracking, reviews. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Base URL that call puts in front of every operation path.
     */
    private static final String SHOP = "https://api.shop.example/api/";
    @Rule
    public final AppRun.Phone user = new AppRun.Phone("139000100");
    /**
     * Set only by login, so order and the review test must run after login or they work with null.
     */
    private String phone;

    @BeforeClass
    public static void server() {
        // Started once for the whole class; every test's login and call need it running.
        StandInServer.start();
    }

    /** Registers the test's own phone through RegisterActivity and logs it in through LoginActivity. */
    private void login() {
        phone = user.number;
        AppRun.registerAndLogIn(phone, "pw123456");
    }

    /** One of the server's operations, called through the app's OkGo with the session the app stored. */
    private static JsonObject call(String path, String... kv) {
        try {
            // The session key is read from AccountUtils at call time, so a call made before login
            // sends no valid session.
            PostRequest<String> req = OkGo.<String>post(SHOP + path).params("session_key", AccountUtils.INSTANCE.getUserToken());
            // kv holds key/value pairs side by side; an odd count throws
            // ArrayIndexOutOfBoundsException on kv[i + 1].
            for (int i = 0; i < kv.length; i += 2) {
                req.params(kv[i], kv[i + 1]);
            }
            // execute is the synchronous OkGo call, so the JSON is parsed on the test thread with
            // no waiting.
            JsonObject o = JsonParser.parseString(req.execute().body().string()).getAsJsonObject();
            // The server reports success as code 1; the whole JSON is the assertion message, so a
            // refusal shows the server's reply.
            assertEquals(o.toString(), 1, o.get("code").getAsInt());
            return o;
        } catch (java.io.IOException e) {
            // IOException is rethrown as an AssertionError so the helpers and tests need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    /** A delivery order (stage 0 unpaid, 1 to ship, 2 to receive, 4 done) or, with pickup, a self-pickup order. */
    private int order(int stage, boolean pickup) {
        // Holds the delivery-mode pairs: type 2 with a store for pickup, or type 1 with an address
        // id for delivery.
        String[] where;
        if (pickup) {
            where = new String[] {"type", "2", "store_id", "1"};
        } else {
            // Delivery needs a saved address, so one is stored first and then its id is read back.
            call("address/change", "name", "张三", "mobile", phone, "area", "山东省临沂市", "address", "通达路1号");
            // Element 0 of the list is taken; any of the user's saved addresses serves as add_id.
            String addId = call("address/index").getAsJsonObject("data").getAsJsonArray("list").get(0)
                    .getAsJsonObject().get("id").getAsString();
            where = new String[] {"type", "1", "add_id", addId};
        }
        // Adds room for the three goods pairs: with pickup, where has 4 entries, so kv has 10
        // entries, which are 5 pairs.
        String[] kv = new String[where.length + 6];
        System.arraycopy(where, 0, kv, 0, where.length);
        System.arraycopy(new String[] {"goods_id", "2", "gg_id", "21", "number", "1"}, 0, kv, where.length, 6);
        // Always buys one unit of goods 2 with spec 21 and returns the new order id.
        int id = call("order/buyOneAddOrder", kv).getAsJsonObject("data").get("order_id").getAsInt();
        // The stages add up: stage 4 tops up, pays, ships and confirms receipt. No step checks for
        // 3, so stage 3 gives the same order as stage 2.
        if (stage >= 1) {
            // Tops up the balance by 100 so the balance ("yue") payment on the next line can
            // succeed.
            StandInServer.addEarning(phone, "100");
            call("pay/toPay", "pay_type", "order", "order_id", String.valueOf(id), "pay_way", "yue");
        }
        if (stage >= 2) {
            // shipOrder returns null when shipping worked, so any returned value fails here.
            assertEquals(null, StandInServer.shipOrder(id));
        }
        if (stage >= 4) {
            call("order/receipt", "id", String.valueOf(id));
        }
        return id;
    }

    /**
     * Opens the order centre at the given tab and returns that tab's fragment once it is resumed
     * and has rows. A tab with no orders never meets the wait.
     */
    private static OrderFragment tab(int index) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TabActivity.class)
                .putExtra("type", 1).putExtra("index", index);
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        assertEquals("订单中心", title(tabs));
        // A one-slot array lets the lambda store the fragment it finds.
        OrderFragment[] shown = new OrderFragment[1];
        AppRun.until(() -> {
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
                if (f instanceof OrderFragment && f.requireArguments().getInt("index") == index && f.isResumed()
                        && !((OrderFragment) f).getAdapter().getData().isEmpty()) {
                    shown[0] = (OrderFragment) f;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /**
     * Ids in adapter order, which is the order shown on screen.
     */
    private static List<Integer> ids(OrderFragment f) {
        List<Integer> out = new ArrayList<>();
        for (OrderBean.RowsBean row : f.getAdapter().getData()) {
            out.add(row.getId());
        }
        return out;
    }

    /**
     * Opens a fresh details page and waits until its goods rows have loaded, so each call reads
     * the current server state.
     */
    private static OrderDetailsActivity details(int id) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("order_id", id);
        OrderDetailsActivity d = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        AppRun.until(() -> !d.getAdapter().getData().isEmpty());
        return d;
    }

    private static String title(Activity a) {
        return text(a, R.id.tv_title);
    }

    /** Order centre: each of the six tabs lists the orders of its status (all lists every one). */
    @Test
    public void orderCentreTabsListOrdersByStatus() {
        // Orders are created in this order: unpaid, toShip, toReceive, pickup, done.
        login();
        int unpaid = order(0, false), toShip = order(1, false), toReceive = order(2, false),
                pickup = order(1, true), done = order(4, false);
        // The "all" tab lists them newest first, which is the reverse of creation order.
        assertEquals(List.of(done, pickup, toReceive, toShip, unpaid), ids(tab(0)));
        // byTab[i - 1] is the only order tab i should hold: 1 unpaid, 2 toShip, 3 toReceive, 4
        // pickup, 5 done.
        int[] byTab = {unpaid, toShip, toReceive, pickup, done};
        for (int i = 1; i <= 5; i++) {
            assertEquals("tab " + i, List.of(byTab[i - 1]), ids(tab(i)));
        }
    }

    /** Details, pay: WeChat through the billing stand-in stays unpaid; balance payment moves the order to "to ship". */
    @Test
    public void detailsPayUnpaidByWeChatThenPaidByBalance() {
        login();
        int id = order(0, false);
        // The top-up happens before the page opens, so the later balance payment has funds.
        StandInServer.addEarning(phone, "100");
        OrderDetailsActivity d = details(id);
        assertEquals("等待买家付款", title(d));
        d.findViewById(R.id.tv_zf).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // weixin is preselected
        AppRun.until(() -> ShadowToast.showedToast("支付未完成，订单待付款"));
        // A second details page is opened to read the status the server now holds, rather than the
        // first page's state.
        assertEquals("等待买家付款", title(details(id)));

        d.findViewById(R.id.tv_zf).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // Picks balance instead of the preselected WeChat; paying then asks for a confirmation.
        pay.findViewById(R.id.ll_yuer).performClick();
        pay.findViewById(R.id.btn_ok).performClick();
        // The confirmation dialog is now the latest dialog, on top of the payment dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        AppRun.until(() -> "等待商家发货".equals(title(d)));
        assertTrue(ShadowToast.showedToast("支付成功"));
    }

    /** Details, cancel an unpaid order: the page closes and the order is listed as cancelled. */
    @Test
    public void detailsCancelUnpaidOrder() {
        login();
        int id = order(0, false);
        OrderDetailsActivity d = details(id);
        // On an unpaid order this button cancels; on a paid order the same tv_qx refunds, as in
        // the next test.
        d.findViewById(R.id.tv_qx).performClick();
        AppRun.until(d::isFinishing);
        assertTrue(ShadowToast.showedToast("订单已取消"));
        assertEquals("订单已取消", title(details(id)));
    }

    /** Details, refund a paid order: the money goes back and the order is cancelled. */
    @Test
    public void detailsRefundPaidOrder() {
        login();
        int id = order(1, false);
        OrderDetailsActivity d = details(id);
        assertEquals("等待商家发货", title(d));
        d.findViewById(R.id.tv_qx).performClick();
        AppRun.until(d::isFinishing);
        assertTrue(ShadowToast.showedToast("退款成功，款项已退回余额"));
        assertEquals("订单已取消", title(details(id)));
    }

    /** Details of a shipped order: its shipping tracking (LogistisActivity, given its id) opens; confirm receipt reloads the page as done. */
    @Test
    public void detailsTrackingAndConfirmReceipt() {
        login();
        int id = order(2, false);
        OrderDetailsActivity d = details(id);
        assertEquals("商家已发货", title(d));
        d.findViewById(R.id.tv_ckwl).performClick();
        // Only the started intent is checked here, because Robolectric does not launch the next
        // activity by itself.
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(LogistisActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("order_id", 0));
        // The tracking page is built from that same intent to show it opens with its title.
        assertEquals("查看物流", title(Robolectric.buildActivity(LogistisActivity.class, next).setup().get()));
        d.findViewById(R.id.tv_qrsh).performClick();
        AppRun.until(() -> "交易完成".equals(title(d)));
        // Once the order is done, the confirm-receipt button is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.tv_qrsh).getVisibility());
    }

    /** Review: from a done order's goods row, rate 4 stars with a picked image; the goods' "more reviews" shows it first. */
    @Test
    public void reviewWithRatingAndImage() throws Exception {
        login();
        int id = order(4, false);
        OrderDetailsActivity d = details(id);
        // Row 0 is the order's only goods line, because order buys a single goods item.
        row(d.findViewById(R.id.rv), 0).findViewById(R.id.tv_qpj).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());

        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, next).setup().get();
        // The review page shows goods 2, the goods that order always buys.
        assertEquals("化氏鲫鱼饵料", text(c, R.id.tv_name));
        ((RatingBar) c.findViewById(R.id.rb3)).setRating(4);
        GridView grid = c.findViewById(R.id.mGridView);
        // pick supplies review.png as the image chosen after the grid's first cell is tapped.
        pick(() -> grid.performItemClick(null, 0, 0), "review.png");
        c.findViewById(R.id.btn_login).performClick();
        AppRun.until(c::isFinishing);

        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent().putExtra("goods_id", "2")).setup().get();
        // The review is looked up from goods 2's details through its "more reviews" link.
        goods.findViewById(R.id.tv_more).performClick();
        MoreCommentActivity more = Robolectric.buildActivity(MoreCommentActivity.class, shadowOf(goods).getNextStartedActivity()).setup().get();
        assertEquals("更多评价", title(more));
        AppRun.until(() -> row(more.findViewById(R.id.rv), 0) != null);
        View mine = row(more.findViewById(R.id.rv), 0);
        // The reviewer name ends with the phone's characters from index 7 on.
        assertTrue(text(mine, R.id.tv_name).endsWith(phone.substring(7)));
        // Four stars: the fourth star image is the yellow resource and the fifth is the grey one.
        assertEquals(R.mipmap.xing_huang, shadowOf(((ImageView) mine.findViewById(R.id.iv_4)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.xing_hui, shadowOf(((ImageView) mine.findViewById(R.id.iv_5)).getDrawable()).getCreatedFromResId());
        // The review's image list holds the single picked image.
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    /** List pay by balance without enough money is refused: the order stays unpaid. */
    @Test
    public void listBalancePayRefusedWithoutMoney() {
        login();
        // A pickup order with no top-up, so the balance payment must be refused.
        int id = order(0, true);
        OrderFragment f = tab(1);
        row(f.requireView().findViewById(R.id.rv), 0).findViewById(R.id.tv_zf).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.ll_yuer).performClick();
        pay.findViewById(R.id.btn_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        AppRun.until(() -> ShadowToast.showedToast("余额不足"));
        // A fresh tab 1 still lists the order, so it stayed unpaid.
        assertEquals(List.of(id), ids(tab(1)));
    }

    /** A full first page (20) of unpaid orders loads the 21st when the list reaches its end. */
    @Test
    public void orderListLoadsNextPage() {
        login();
        // 21 orders: one more than a first page of 20.
        for (int i = 0; i < 21; i++) {
            order(0, true);
        }
        OrderFragment f = tab(1);
        assertEquals(20, f.getAdapter().getData().size());
        // Laying the list out down to row 19 reaches its end, which starts the load of the next
        // page.
        row(f.requireView().findViewById(R.id.rv), 19); // the list laid out down to its last row
        AppRun.until(() -> f.getAdapter().getData().size() == 21);
    }
}
