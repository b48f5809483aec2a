/*
 * Drives the shop screens under Robolectric with requests answered by StandInServer, started once
 * per class. Each test first registers and logs in its own user through the app's screens; that
 * user's cart, addresses, orders and footprints build up on the server over the test. Activities
 * are built one at a time with Robolectric.buildActivity. A started Intent is read back from the
 * shadow and passed by hand to the next screen. AppRun.until runs the main looper until a
 * condition holds, and AppRun.row lays out a RecyclerView so its rows exist. The helpers addToCart
 * and addAddress set up server state that later steps read.
 */
package com.galtator.dytqds;

import static com.galtator.dytqds.AppRun.row;
import static com.galtator.dytqds.AppRun.text;
import static com.galtator.dytqds.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.galtator.dytqds.ui.activity.AddAddressActivity;
import com.galtator.dytqds.ui.activity.AddressListActivity;
import com.galtator.dytqds.ui.activity.FootprintActivity;
import com.galtator.dytqds.ui.activity.GoodsDetailsActivity;
import com.galtator.dytqds.ui.activity.GoodsListActivity;
import com.galtator.dytqds.ui.activity.OrderAffirmActivity;
import com.galtator.dytqds.ui.activity.SearchGoodsActivity;
import com.galtator.dytqds.ui.activity.ShoppingCartActivity;
import com.galtator.dytqds.ui.fragment.ShipingChildFragment;
import com.galtator.dytqds.ui.fragment.ShoppingFragment;
import java.util.List;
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

/** The shop: goods grid and details, reviews, cart, checkout, shipping addresses, goods list, search, footprints. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /** Users of this class: each test its own. */
    @Rule
    public final AppRun.Phone user = new AppRun.Phone("139000090");
    private static final String PASSWORD = "shop9pass";

    /**
     * Runs once before any test's login, so the server is already answering when the first
     * registration needs an SMS code.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** Registers the test's user (RegisterActivity with the SMS code), then logs in through LoginActivity. */
    @Before
    public void logIn() {
        // user.number has already been set by the Phone rule's starting hook. The registration
        // only fills the form when the code-sent toast appears, so an existing account goes
        // straight to login.
        AppRun.registerAndLogIn(user.number, PASSWORD);
    }

    /** The goods grid loads the goods, search narrows it, a tap opens the goods' details. */
    @Test
    public void goodsGridSearchesAndOpensDetails() {
        Bundle args = new Bundle();
        // The grid fragment gets tage_id 0 as its argument before it is attached; the value is
        // used as it stands.
        args.putInt("tage_id", 0);
        ShipingChildFragment grid = new ShipingChildFragment();
        grid.setArguments(args);
        // host commits the fragment synchronously and waits for its view, so the adapter exists
        // before the first poll.
        FragmentActivity host = host(grid);
        // At least three goods, not an exact count, so the check holds however many goods the
        // server lists.
        AppRun.until(() -> grid.getHomeAdapter().getData().size() >= 3);
        grid.search("饵料");
        AppRun.until(() -> grid.getHomeAdapter().getData().size() == 1);
        RecyclerView rv = host.findViewById(R.id.rv_1);
        // row measures the list at 1080 by 20000 pixels, so row 0 has a view holder even though
        // nothing is on screen.
        assertEquals("化氏鲫鱼饵料", text(row(rv, 0), R.id.tv_name));
        row(rv, 0).performClick();
        // Robolectric records the Intent without launching the details screen, so the test reads
        // it back and checks its target and extra.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The goods id travels as the String "2", not an int, and matches the id that openDetails
        // passes.
        assertEquals("2", next.getStringExtra("goods_id"));
    }

    /** Details show name, price, sales; the spec sheet needs a spec, highlights the chosen one and adds to the cart. */
    @Test
    public void goodsDetailsChooseSpecAndAddToCart() {
        // openDetails returns only once getDialog is non-null, so the buttons below can open the
        // spec sheet.
        GoodsDetailsActivity details = openDetails("2");
        assertEquals("19.90", text(details, R.id.tv_price));
        assertTrue(text(details, R.id.tv_xl).startsWith("销量："));
        details.findViewById(R.id.tv_add).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Submitting with no spec chosen must be refused locally with a toast, before any server
        // call.
        sheet.findViewById(R.id.tv_add).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        RecyclerView specs = sheet.findViewById(R.id.rv);
        row(specs, 1).performClick();
        assertEquals("已选：五包装", ((TextView) sheet.findViewById(R.id.tv_yixuan)).getText().toString());
        // The chosen spec gets bg_home_6 and the other row keeps bg_home_7, compared through
        // sameDrawable.
        assertTrue(sameDrawable(row(specs, 1).findViewById(R.id.tv_1), R.drawable.bg_home_6));
        assertTrue(sameDrawable(row(specs, 0).findViewById(R.id.tv_1), R.drawable.bg_home_7));
        // iv_jia raises the quantity from 1 to 2, and the cart line below must show that 2.
        sheet.findViewById(R.id.iv_jia).performClick();
        sheet.findViewById(R.id.tv_add).performClick();
        AppRun.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh cart screen loads its lines from the server, so this checks what was stored, not
        // local state.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        AppRun.until(() -> cart.getItemAdapter().getData().size() == 1);
        View line = row(cart.findViewById(R.id.rv), 0);
        assertEquals("规格：五包装", text(line, R.id.tv_spec_name));
        assertEquals("2", text(line, R.id.tv_count));
    }

    /**
     * Cart: +1 updates the count, selecting shows the total, "管理" then "删除" removes the selected line on the server. The
     * cart tab fragment shows only its heading.
     */
    @Test
    public void cartQuantitySelectionAndDelete() {
        // Puts goods 3 in the cart with its first spec (row 0).
        addToCart("3", 0);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        AppRun.until(() -> cart.getItemAdapter().getData().size() == 1);
        RecyclerView rv = cart.findViewById(R.id.rv);
        row(rv, 0).findViewById(R.id.tv_jia).performClick();
        // The count changes only after the server answers, so the test polls for it and fetches
        // the row again each time.
        AppRun.until(() -> "2".equals(text(row(rv, 0), R.id.tv_count)));
        row(rv, 0).findViewById(R.id.ll_check).performClick();
        // After ticking the line with count 2, the bar shows ￥70.0. The lookup starts from the
        // parent of rb_quanxuan, so it reads that bar's tv_price and not one inside a row.
        assertEquals("￥70.0", text((View) cart.findViewById(R.id.rb_quanxuan).getParent(), R.id.tv_price));
        // tv_right switches the cart into manage mode, which relabels the pay button 删除 and makes
        // it delete the ticked lines.
        cart.findViewById(R.id.tv_right).performClick();
        assertEquals("删除", text(cart, R.id.tv_pay));
        cart.findViewById(R.id.tv_pay).performClick();
        AppRun.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        ShoppingCartActivity again = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // The empty view is set once loading is done, so waiting for it comes before asserting
        // that the data is empty.
        AppRun.until(() -> again.getItemAdapter().getEmptyView() != null);
        assertTrue(again.getItemAdapter().getData().isEmpty());
        ShoppingFragment cartTab = new ShoppingFragment();
        host(cartTab);
        // The cart tab fragment's first child is its heading, and that heading is all the test
        // checks.
        assertEquals("购物车", ((TextView) ((ViewGroup) cartTab.requireView()).getChildAt(0)).getText().toString());
    }

    /** Buy now with delivery to the default address, alipay and a remark: the order is placed; the billing stand-in leaves it unpaid. */
    @Test
    public void buyNowDeliveryOrderStaysUnpaid() {
        // fillAddress ticks rb_quanxuan, so this address becomes the one the order screen shows
        // below.
        addAddress("张三", "13800000009");
        GoodsDetailsActivity details = openDetails("2");
        details.findViewById(R.id.tv_pay).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        row(sheet.findViewById(R.id.rv), 0).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        Intent buy = shadowOf(details).getNextStartedActivity();
        // Buy now from details sends type 1; cart checkout sends type 2. A missing extra reads as
        // 0, which fails both checks.
        assertEquals(1, buy.getIntExtra("type", 0));

        // The captured Intent starts the order screen by hand, carrying the goods and spec chosen
        // on the sheet.
        OrderAffirmActivity order = Robolectric.buildActivity(OrderAffirmActivity.class, buy).setup().get();
        AppRun.until(() -> order.getAdapter().getData().size() == 1);
        // The contact line joins name and mobile with no separator, unlike the address list row,
        // which puts a space between them.
        assertEquals("张三13800000009", text(order, R.id.tv_linkman));
        // The total equals the single unit's price shown on the details screen of goods 2 (19.90).
        assertEquals("￥19.90", text(order, R.id.tv_total_price));
        order.findViewById(R.id.ll_alipay).performClick();
        type(order, R.id.et_remark, "周末到");
        order.findViewById(R.id.tv_pay).performClick();
        AppRun.until(order::isFinishing);
        // Ticking alipay places the order; the toast reports that payment did not complete and the
        // order is left awaiting payment.
        assertEquals("支付未完成，订单待付款", ShadowToast.getTextOfLatestToast());
    }

    /** Cart checkout with self-pickup: no store refused; the store picked in AddressListActivity is read and the order placed. */
    @Test
    public void cartCheckoutSelfPickup() {
        addAddress("李四", "13800000019");
        addToCart("1", 0);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        AppRun.until(() -> cart.getItemAdapter().getData().size() == 1);
        ((CheckBox) cart.findViewById(R.id.rb_quanxuan)).setChecked(true);
        // rb_quanxuan ticks every cart line, so checkout carries the one line added above.
        cart.findViewById(R.id.tv_pay).performClick();
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals(2, checkout.getIntExtra("type", 0));

        OrderAffirmActivity order = Robolectric.buildActivity(OrderAffirmActivity.class, checkout).setup().get();
        AppRun.until(() -> order.getAdapter().getData().size() == 1);
        order.findViewById(R.id.rl_ziti).performClick();
        order.findViewById(R.id.tv_pay).performClick();
        // With self-pickup chosen but no store set, submitting is refused locally.
        assertEquals("请选择自提门店", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.ll_zitidian).performClick();
        // The store list opens for a result.
        Intent pick = shadowOf(order).getNextStartedActivity();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        AppRun.until(() -> !list.getAdapter().getData().isEmpty());
        row(list.findViewById(R.id.rv), 0).performClick();
        assertTrue(list.isFinishing());
        // Robolectric does not deliver results between activities built separately, so the list's
        // result code and Intent are handed to the order screen by hand.
        shadowOf(order).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertFalse(text(order, R.id.tv_shop_name).isEmpty());
        order.findViewById(R.id.tv_pay).performClick();
        AppRun.until(order::isFinishing);
        assertEquals("支付未完成，订单待付款", ShadowToast.getTextOfLatestToast());

        ShoppingCartActivity again = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // No assertion follows: the wait is the check, and AppRun.until fails after 20 seconds if
        // the checked-out line is still in the cart.
        AppRun.until(() -> again.getItemAdapter().getEmptyView() != null);
    }

    /** Address list → add (region from areas.txt) → the list refreshes; edit pre-fills it; delete removes it. */
    @Test
    public void addressAddEditDelete() {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        SwipeRefreshLayout refresh = list.findViewById(R.id.mSwipeRefresh);
        // Reading the size before the first refresh ends could count an empty list and throw off
        // the before + 1 check.
        AppRun.until(() -> !refresh.isRefreshing());
        int before = list.getAdapter().getData().size();
        list.findViewById(R.id.btn_login).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        // The list's add button must open the screen in add mode, since fillAddress asserts the
        // 添加收货地址 title.
        fillAddress(Robolectric.buildActivity(AddAddressActivity.class, add).setup().get(), "王五", "13800000029");
        AppRun.until(() -> list.getAdapter().getData().size() == before + 1);
        // The new address is appended last, so with before = 2 it sits at index 2.
        int last = before;
        View line = row(list.findViewById(R.id.rv), last);
        assertEquals("王五 13800000029", text(line, R.id.tv_username));

        line.findViewById(R.id.tv_edit).performClick();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("编辑收货地址", text(edit, R.id.tv_title));
        // The title is set at once but the fields fill after a server load, hence the wait on the
        // name only.
        AppRun.until(() -> "王五".equals(text(edit, R.id.et_username)));
        assertFalse(text(edit, R.id.tv_region).isEmpty());

        // The row is fetched again because the list may have rebound its views while the edit
        // screen loaded. tv_yes confirms the delete dialog.
        row(list.findViewById(R.id.rv), last).findViewById(R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        AppRun.until(() -> list.getAdapter().getData().size() == before);
    }

    /** Goods list: price sort both ways; the filter's brand is highlighted and brand plus max price narrow the list; after a reset, confirming filters nothing. */
    @Test
    public void goodsListSortsAndFilters() {
        GoodsListActivity goods = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
        AppRun.until(() -> goods.getHomeAdapter().getData().size() >= 3);
        RecyclerView rv = goods.findViewById(R.id.rv);
        goods.findViewById(R.id.lay_peice).performClick();
        // Each tap on lay_peice reverses the price order. The two taps must put different goods
        // first, which proves both directions were applied.
        AppRun.until(() -> "化氏鲫鱼饵料".equals(text(row(rv, 0), R.id.tv_name)));
        goods.findViewById(R.id.lay_peice).performClick();
        AppRun.until(() -> "光威碳素台钓竿".equals(text(row(rv, 0), R.id.tv_name)));

        goods.findViewById(R.id.ll_sx).performClick();
        // The filter is a PopupWindow, not a Dialog, so it comes from the application shadow's
        // latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View filter = popup.getContentView();
        RecyclerView brands = filter.findViewById(R.id.rv_pp);
        // Brands load asynchronously into the filter; the test expects exactly two before tapping
        // one.
        AppRun.until(() -> goods.getPpAdapter().getData().size() == 2);
        row(brands, 0).performClick();
        // Highlighting is checked by text colour, a fully opaque ARGB value, not by background.
        assertEquals(0xFFEF3F31, ((TextView) row(brands, 0).findViewById(R.id.tv_1)).getCurrentTextColor());
        ((EditText) filter.findViewById(R.id.et_money_max)).setText("100");
        filter.findViewById(R.id.tv_qd).performClick();
        // The chosen brand together with a maximum price of 100 leaves exactly one goods.
        AppRun.until(() -> goods.getHomeAdapter().getData().size() == 1);
        assertEquals("纳米浮漂套装", text(row(rv, 0), R.id.tv_name));

        goods.findViewById(R.id.ll_sx).performClick();
        // filter is the content view kept from the first opening. The test relies on the popup
        // reusing it, so tv_cz here resets the same fields.
        filter.findViewById(R.id.tv_cz).performClick();
        AppRun.until(() -> goods.getHomeAdapter().getData().size() >= 3);
        List<?> all = goods.getHomeAdapter().getData();
        goods.findViewById(R.id.ll_sx).performClick();
        filter.findViewById(R.id.tv_qd).performClick();
        // Waits until the adapter holds a different list object, meaning a new load arrived. The
        // equal size then shows that confirming after a reset filters nothing.
        AppRun.until(() -> goods.getHomeAdapter().getData() != all);
        assertEquals(all.size(), goods.getHomeAdapter().getData().size());
    }

    /** Search shows the hot words; tapping one shows its results and it joins the history. */
    @Test
    public void searchHotWordShowsResultsAndHistory() {
        SearchGoodsActivity search = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        ViewGroup hot = search.findViewById(R.id.flex_2);
        // Hot words arrive from the server and inflate one child per word into flex_2.
        AppRun.until(() -> hot.getChildCount() > 0);
        View bait = null;
        for (int i = 0; i < hot.getChildCount(); i++) {
            if ("饵料".equals(text(hot.getChildAt(i), R.id.tv_tag))) {
                // The loop keeps the last tag whose text is 饵料; the assertion below fails if none
                // matched.
                bait = hot.getChildAt(i).findViewById(R.id.tv_tag);
            }
        }
        assertNotNull(bait);
        bait.performClick();
        AppRun.until(() -> search.getHomeAdapter().getData().size() == 1);
        assertEquals("化氏鲫鱼饵料", text(row(search.findViewById(R.id.rv), 0), R.id.tv_name));
        // While results show, the history block ll_ls is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.ll_ls).getVisibility());

        SearchGoodsActivity again = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        ViewGroup history = again.findViewById(R.id.flex_1);
        AppRun.until(() -> history.getChildCount() > 0);
        // A new search screen lists the searched word first in the history.
        assertEquals("饵料", text(history.getChildAt(0), R.id.tv_tag));
    }

    /** A viewed goods appears in the footprints; edit, tick (row and 全选) and delete remove it. */
    @Test
    public void footprintsListAndDelete() {
        // Opening the details of goods 1 is what records the footprint.
        openDetails("1");
        FootprintActivity foot = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        AppRun.until(() -> !foot.getAdapter().getData().isEmpty());
        RecyclerView rv = foot.findViewById(R.id.rv);
        assertEquals("光威碳素台钓竿", text(row(rv, 0), R.id.tv_name));
        foot.findViewById(R.id.tv_del).performClick();
        // Deleting with nothing ticked is refused with a toast.
        assertEquals("请选择足迹", ShadowToast.getTextOfLatestToast());
        foot.findViewById(R.id.tv_right).performClick();
        assertEquals(View.VISIBLE, foot.findViewById(R.id.ll_del).getVisibility());
        int before = foot.getAdapter().getData().size();
        // A row is ticked and then 全选; the deletion must remove exactly one entry from the list.
        row(rv, 0).findViewById(R.id.ll_check).performClick();
        ((CheckBox) foot.findViewById(R.id.rb_quanxuan)).setChecked(true);
        foot.findViewById(R.id.tv_del).performClick();
        AppRun.until(() -> foot.getAdapter().getData().size() == before - 1);
    }

    // ------------------------------------------------------------------ helpers

    private static GoodsDetailsActivity openDetails(String goodsId) {
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("goods_id", goodsId)).setup().get();
        // The details are ready once the spec sheet's dialog object exists; both add-to-cart and
        // buy-now use it.
        AppRun.until(() -> details.getDialog() != null);
        return details;
    }

    private static void addToCart(String goodsId, int spec) {
        GoodsDetailsActivity details = openDetails(goodsId);
        details.findViewById(R.id.tv_add).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // spec is an adapter position in the sheet's spec list, not a spec id.
        row(sheet.findViewById(R.id.rv), spec).performClick();
        sheet.findViewById(R.id.tv_add).performClick();
        AppRun.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void addAddress(String name, String mobile) {
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("id", -1)).setup().get();
        fillAddress(add, name, mobile);
    }

    private static void fillAddress(AddAddressActivity add, String name, String mobile) {
        assertEquals("添加收货地址", text(add, R.id.tv_title));
        type(add, R.id.et_username, name);
        type(add, R.id.et_mobile, mobile);
        type(add, R.id.et_address, "滨河路1号");
        // Picks province 2 with city 2, then city 3 on the same field. The second pick must
        // replace the text, so the field then shows the three-level region.
        assertEquals("广东省东莞市", AppRun.pickArea(add, R.id.tv_region, 2, 2));
        assertEquals("广东省珠海市香洲区", AppRun.pickArea(add, R.id.tv_region, 2, 3));
        ((CheckBox) add.findViewById(R.id.rb_quanxuan)).setChecked(true);
        add.findViewById(R.id.btn_login).performClick();
        // The address is saved once the screen finishes; callers rely on it being on the server
        // after this returns.
        AppRun.until(add::isFinishing);
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously to the activity's content view, so its
        // lifecycle starts before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppRun.until(() -> fragment.getView() != null);
        return host;
    }

    private static boolean sameDrawable(View view, int res) {
        // Each getDrawable call returns a new Drawable, so backgrounds are compared by their
        // ConstantState, which drawables inflated from the same resource share.
        return view.getBackground().getConstantState()
                .equals(view.getContext().getDrawable(res).getConstantState());
    }
}
