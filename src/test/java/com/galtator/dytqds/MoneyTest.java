package com.galtator.dytqds;

import static com.galtator.dytqds.AppRun.pick;
import static com.galtator.dytqds.AppRun.post;
import static com.galtator.dytqds.AppRun.row;
import static com.galtator.dytqds.AppRun.started;
import static com.galtator.dytqds.AppRun.text;
import static com.galtator.dytqds.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.galtator.dytqds.ui.activity.AddBankCardActivity;
import com.galtator.dytqds.ui.activity.BankCardManageActivity;
import com.galtator.dytqds.ui.activity.MoneyQRcodeActivity;
import com.galtator.dytqds.ui.activity.PayActivity;
import com.galtator.dytqds.ui.activity.TopUpActivity;
import com.galtator.dytqds.ui.activity.WalletActivity;
import com.galtator.dytqds.ui.activity.WithdrawActivity;
import com.galtator.dytqds.ui.fragment.MoneyDetailsListFragment;
import com.galtator.dytqds.utils.AccountUtils;
import java.io.File;
import java.nio.file.Files;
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

/** Money: wallet and its details, withdrawal, top-up, receiving QR codes, offline transfer, bank cards. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    @Rule
    public final AppRun.Phone user = new AppRun.Phone("139000011");
    private String phone;

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** Registers a fresh user of this class through RegisterActivity and logs in through LoginActivity. */
    @Before
    public void logIn() {
        // Kept in a field because the helpers type it into forms and use it for server-side setup.
        phone = user.number;
        AppRun.registerAndLogIn(phone, "pw123456");
        // Clears the toasts left over from registration and login, so the latest-toast checks only
        // see this test's toasts.
        ShadowToast.reset();
    }

    /** Wallet: earnings show as the balance and as a "+" row in the balance details tab. */
    @Test
    public void walletShowsBalanceAndBalanceDetails() {
        // This test requires addEarning to return null; the other tests ignore what it returns.
        assertNull(StandInServer.addEarning(phone, "12.50"));
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The wallet uses the full-width sign "￥", while WithdrawActivity's tv_1 uses "¥"; each
        // assertion matches its own screen.
        AppRun.until(() -> text(wallet, R.id.tv_balance).equals("￥12.50"));
        // Tab 0 is the balance details, tab 1 the earnings.
        MoneyDetailsListFragment balanceTab = tab(wallet, 0);
        // Exactly one row is expected: the single earning added above.
        AppRun.until(() -> balanceTab.getAdapter().getData().size() == 1);
        View row = row(balanceTab.requireView().findViewById(R.id.rv), 0);
        assertEquals("推广收益", text(row, R.id.tv_memo));
        assertEquals("+12.50", text(row, R.id.tv_price));
    }

    /** Earnings tab: its total, and the earnings within the start and end dates picked (none after them). */
    @Test
    public void earningsTabShowsTotalAndDateRange() {
        StandInServer.addEarning(phone, "3.00");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        MoneyDetailsListFragment earnings = tab(wallet, 1);
        View page = earnings.requireView();
        AppRun.until(() -> text(page, R.id.tv_sy).equals("￥3.00"));
        // A start date a year ahead leaves today's earning outside the range, so the list empties.
        pickDate(page, R.id.tv_state_date, 1);
        AppRun.until(() -> earnings.getAdapter().getData().isEmpty());
        // Moving the start back and the end ahead brings today's earning back inside the range.
        pickDate(page, R.id.tv_state_date, -1);
        pickDate(page, R.id.tv_end_date, 1);
        AppRun.until(() -> earnings.getAdapter().getData().size() == 1);
        assertEquals("+3.00", text(row(earnings.requireView().findViewById(R.id.rv), 0), R.id.tv_price));
    }

    /** Wallet → withdraw to Alipay: the fee shows, the application is accepted and the balance drops. */
    @Test
    public void withdrawToAlipayLowersBalance() {
        StandInServer.addEarning(phone, "20.00");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        AppRun.until(() -> text(wallet, R.id.tv_balance).equals("￥20.00"));
        wallet.findViewById(R.id.tv_tx).performClick();
        // started() returns the intent the wallet just started, so the screen gets the wallet's
        // own extras.
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, started(WithdrawActivity.class)).setup().get();
        assertEquals("可提现金额：¥20.00", text(withdraw, R.id.tv_1));
        // The fee text arrives with a request, so it is read only after the loading dialogs are
        // gone.
        settle();
        assertEquals("提现手续费1%", text(withdraw, R.id.tv_txsxf));
        withdraw.findViewById(R.id.ll_alipay).performClick();
        type(withdraw, R.id.et_money, "5");
        type(withdraw, R.id.et_alipayName, "张三");
        type(withdraw, R.id.et_alipayPhone, phone);
        withdraw.findViewById(R.id.btn_login).performClick();
        AppRun.until(withdraw::isFinishing);
        assertEquals("提现成功，请等待审核", ShadowToast.getTextOfLatestToast());
        WalletActivity again = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // 20.00 − 5 = 15.00: the 1% fee (0.05) is not taken from the balance on top of the amount.
        AppRun.until(() -> text(again, R.id.tv_balance).equals("￥15.00"));
    }

    /** Withdraw to WeChat: the receiving code picked on the screen is uploaded and sent, also when one is stored already. */
    @Test
    public void withdrawToWeChatSendsThePickedCode() throws Exception {
        StandInServer.addEarning(phone, "20.00");
        // The first withdrawal stores first.png, so the second runs with a receiving code already
        // stored.
        withdrawToWeChat("first.png");
        withdrawToWeChat("second.png");
        // Two withdrawals of 5 leave 10 of the 20.00 credited; the stored code must end with the
        // newer file name.
        assertTrue(withdrawScreen().getPic_code().endsWith("second.png"));
    }

    /** A withdrawal of 5 to WeChat with a new file of this name picked as the receiving code. */
    private void withdrawToWeChat(String code) throws Exception {
        WithdrawActivity withdraw = withdrawScreen();
        pick(() -> withdraw.findViewById(R.id.iv_1).performClick(), code);
        withdraw.findViewById(R.id.ll_wechat).performClick();
        type(withdraw, R.id.et_money, "5");
        type(withdraw, R.id.et_weixinName, "张三");
        withdraw.findViewById(R.id.btn_login).performClick();
        AppRun.until(withdraw::isFinishing);
        assertEquals("提现成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    /** WithdrawActivity as the wallet opens it, with the stored receiving accounts loaded. */
    private static WithdrawActivity withdrawScreen() {
        // The same extras the wallet passes: the balance as text and the fee rate.
        Intent intent = new Intent().putExtra("price", "20.00").putExtra("percent", "1%");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        // Waits for the stored accounts to arrive before a new code is picked, so the picked one
        // is what is sent.
        settle();
        return withdraw;
    }

    /** Withdrawal refusals: no amount (on the screen), more than the balance (by the server); the screen stays. */
    @Test
    public void withdrawRefusesEmptyAmountAndOverdraft() {
        // No earning is added in this test, so the server sees a balance of 0 whatever the extras
        // say.
        Intent intent = new Intent().putExtra("price", "0.00").putExtra("percent", "");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        settle();
        withdraw.findViewById(R.id.ll_alipay).performClick();
        withdraw.findViewById(R.id.btn_login).performClick();
        // No wait: an empty amount is refused on the screen, with no request.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_money, "5");
        type(withdraw, R.id.et_alipayName, "张三");
        type(withdraw, R.id.et_alipayPhone, phone);
        withdraw.findViewById(R.id.btn_login).performClick();
        // The overdraft is refused by the server, so the toast comes later and is waited for.
        AppRun.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
    }

    /** Wallet → top up: picking a method checks it alone. */
    @Test
    public void topUpPicksOneMethod() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.findViewById(R.id.tv_cz).performClick();
        TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class, started(TopUpActivity.class)).setup().get();
        topUp.findViewById(R.id.ll_alipay).performClick();
        assertTrue(((CheckBox) topUp.findViewById(R.id.cb_alipay)).isChecked());
        assertFalse(((CheckBox) topUp.findViewById(R.id.cb_Wechat)).isChecked());
        assertFalse(((CheckBox) topUp.findViewById(R.id.cb_yhk)).isChecked());
    }

    /** Receiving QR codes: saving without both is refused; with both uploaded they are saved and shown again. */
    @Test
    public void moneyQrCodesSaveAndReload() {
        MoneyQRcodeActivity qr = Robolectric.buildActivity(MoneyQRcodeActivity.class).setup().get();
        // The stored codes load first; neither exists yet, so the first save is refused on the
        // screen.
        settle();
        qr.findViewById(R.id.btn_login).performClick();
        assertEquals("请上传收款码", ShadowToast.getTextOfLatestToast());
        // What the picker and the upload leave behind.
        qr.setWxUrl("http://api.example/uploads/wx.png");
        qr.setZfbUrl("http://api.example/uploads/ali.png");
        qr.findViewById(R.id.btn_login).performClick();
        AppRun.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh activity shows the URLs loaded back from the server, not the ones set on qr.
        MoneyQRcodeActivity again = Robolectric.buildActivity(MoneyQRcodeActivity.class).setup().get();
        settle();
        assertEquals("http://api.example/uploads/wx.png", again.getWxUrl());
        assertEquals("http://api.example/uploads/ali.png", again.getZfbUrl());
    }

    /** Offline transfer: payee shown; the button uploads the chosen voucher and submits it for the order. */
    @Test
    public void offlineTransferUploadsVoucher() throws Exception {
        String orderId = newOrder();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("order_id", orderId)).setup().get();
        // The payee and card number arrive together, so the card number is read once the payee is
        // shown.
        AppRun.until(() -> text(pay, R.id.tv_payee).equals("钓鱼天气大师科技有限公司"));
        assertEquals("6222 0216 0000 0000 000", text(pay, R.id.tv_card_no));
        File voucher = File.createTempFile("voucher", ".png");
        // The file begins with the first four bytes of the PNG signature.
        Files.write(voucher.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        pay.setPath(voucher.getPath()); // what the picker on iv_add leaves behind
        pay.findViewById(R.id.btn_login).performClick();
        AppRun.until(pay::isFinishing);
        // showedToast matches any toast shown, so a later toast does not hide this one.
        assertTrue(ShadowToast.showedToast("凭证已提交，请等待审核"));
    }

    /** Bank cards: add one with the SMS code from the management screen; it shows in the list. */
    @Test
    public void addBankCardWithSmsCodeShowsInList() {
        BankCardManageActivity manage = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        addCard(manage, StandInServer::lastSmsCode);
        RecyclerView rv = manage.findViewById(R.id.rv);
        AppRun.until(() -> manage.getAdapter().getData().size() == 1);
        View row = row(rv, 0);
        assertEquals("中国工商银行", text(row, R.id.tv_bank_name));
        assertEquals("6222020000001234", text(row, R.id.tv_bank_account));
    }

    /** A wrong SMS code is refused: the card screen stays and nothing is added. */
    @Test
    public void addBankCardRefusesWrongCode() {
        BankCardManageActivity manage = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        // The answer always differs from the real code: "000001" when the real code is "000000",
        // "000000" otherwise.
        AddBankCardActivity add = addCard(manage, p -> "000000".equals(StandInServer.lastSmsCode(p)) ? "000001" : "000000");
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Zero cards, since the refused code added none.
        assertEquals(0, manage.getAdapter().getData().size());
    }

    /** Bank card delete: the confirm dialog's "确定" reaches onConfirm, the card is unbound and the list empties. */
    @Test
    public void deleteBankCardThroughConfirmDialog() {
        BankCardManageActivity manage = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        addCard(manage, StandInServer::lastSmsCode);
        AppRun.until(() -> manage.getAdapter().getData().size() == 1);
        RecyclerView rv = manage.findViewById(R.id.rv);
        row(rv, 0).findViewById(R.id.tv_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗？", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.tv_yes).performClick();
        AppRun.until(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.until(() -> manage.getAdapter().getData().isEmpty());
    }

    // ---------------------------------------------------------------- helpers

    /** BankCardManage btn_login → AddBankCard: fills the form, asks for the SMS code, enters code(phone) in the code dialog. */
    private AddBankCardActivity addCard(BankCardManageActivity manage, java.util.function.Function<String, String> code) {
        manage.findViewById(R.id.btn_login).performClick();
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, started(AddBankCardActivity.class)).setup().get();
        type(add, R.id.et_username, "张三");
        type(add, R.id.et_bank_account, "6222020000001234");
        type(add, R.id.et_phone, phone);
        add.findViewById(R.id.btn_login).performClick();
        // The code dialog is opened only after the code has been sent, so it is fetched after this
        // toast.
        AppRun.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.et_count)).setText(code.apply(phone));
        // Counting toasts first lets the wait end on any new toast, success or refusal; both card
        // tests rely on that.
        int toasts = ShadowToast.shownToastCount();
        codeDialog.findViewById(R.id.btn_ok).performClick();
        AppRun.until(() -> ShadowToast.shownToastCount() > toasts);
        return add;
    }

    /** A store-pickup order of this user, unpaid, made on the server as the shop's order screen would. */
    private String newOrder() throws Exception {
        // type=2 with store_id=1 makes a store-pickup order; the app's own token ties the order to
        // this user.
        String form = "goods_id=1&gg_id=11&number=1&type=2&store_id=1&session_key=" + AccountUtils.INSTANCE.getUserToken();
        String body = post("order/buyOneAddOrder", form);
        // order_id is expected as a quoted digit string in the response.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"order_id\":\"(\\d+)\"").matcher(body);
        // The response body is the failure message, so a refused order shows why.
        assertTrue(body, m.find());
        return m.group(1);
    }

    /** Waits until the app's loading dialogs are gone (its requests have come back). */
    private static void settle() {
        // Every dialog counts, not only loading ones, so this is called only while no other dialog
        // is meant to stay open.
        AppRun.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** Taps a date field and submits its picker moved by years from today. */
    private static void pickDate(View page, int id, int years) {
        page.findViewById(id).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The date picker's fields are found by tag: "year" for the year and "submit" for its
        // confirm button.
        NumberPicker year = picker.findViewWithTag("year");
        year.setValue(year.getValue() + years);
        picker.findViewWithTag("submit").performClick();
    }

    private static MoneyDetailsListFragment tab(WalletActivity wallet, int index) {
        // The tab's fragment may not exist yet, or have no view yet, right after setup.
        AppRun.until(() -> find(wallet, index) != null);
        return find(wallet, index);
    }

    private static MoneyDetailsListFragment find(WalletActivity wallet, int index) {
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            // Only fragments with a created view count, since callers read their views straight
            // away.
            if (f instanceof MoneyDetailsListFragment && ((MoneyDetailsListFragment) f).getIndex() == index && f.getView() != null) {
                return (MoneyDetailsListFragment) f;
            }
        }
        return null;
    }
}
