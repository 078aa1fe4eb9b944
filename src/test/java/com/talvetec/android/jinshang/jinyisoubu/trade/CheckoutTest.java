/*
 * Follows one member from "buy now" through the address, invoice, order and payment screens, and
 * then two later checkouts. Robolectric does not carry results between activities, so each screen
 * is built from the intent that the previous one started. Each result is handed back with
 * receiveResult and the same request intent. What the app sent is checked in the server's
 * "trades", "payments" and "fastbuys" lists. invoiceReopens is used three times: after the invoice
 * is chosen, then on a fresh buy-now checkout and on a cart checkout, to show that the typed
 * invoice stays with the member.
 */
package com.talvetec.android.jinshang.jinyisoubu.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_AddAddress;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.BuynowActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.PayModeList;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.ReceiptActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

/**
 * "Buy now" on an item opens the checkout; a member without an address is stopped at
 * submit, adds one from the checkout, asks for a company invoice (an incomplete one is refused),
 * submits, and the order waits for payment (the payment stand-in leaves it unpaid). The invoice
 * reopens as it was typed, and the member's next checkouts come with it.
 */
public class CheckoutTest extends AppTestBase {

    @Test
    public void buyNowWithANewAddressThenPay() {
        // Member 1, who at this point has no address, per the class comment.
        login(server, 1);
        Activity_Commodity_Detail d = ItemDetailTest.open(1002);
        click(d.findViewById(R.id.buy_now));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirms the sku popup with the quantity it shows.
        click(pop.findViewById(R.id.detail_ok));
        waitFor("the checkout", () -> shadowOf(d).peekNextStartedActivity() != null);
        Intent go = shadowOf(d).getNextStartedActivity();
        // Mode 1 is buy now, while the cart's checkout uses mode 2.
        assertEquals(1, go.getIntExtra("mode", 0));

        BuynowActivity b = Robolectric.buildActivity(BuynowActivity.class, go).setup().get();
        waitFor("the totals", () -> text(b, R.id.tv_heji).equals("合计：¥25.00")); // the cheaper light blue sku
        // The address entry shows while there is no address to ship to.
        assertEquals(View.VISIBLE, b.findViewById(R.id.address_setting).getVisibility());
        click(b.findViewById(R.id.tv_buy_ok));
        // Submitting without an address is refused with the company-name toast.
        assertEquals("请在收货地址中补全公司名称", ShadowToast.getTextOfLatestToast());

        click(b.findViewById(R.id.address_setting));
        // The address entry has started the add form for a result.
        ShadowActivity.IntentForResult add = shadowOf(b).getNextStartedActivityForResult();
        Activity_AddAddress a = Robolectric.buildActivity(Activity_AddAddress.class, add.intent).setup().get();
        ((EditText) a.findViewById(R.id.et_user_name)).setText("张明");
        ((EditText) a.findViewById(R.id.et_company_name)).setText("明记服饰");
        ((EditText) a.findViewById(R.id.et_user_phone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.street_address)).setText("轻纺城东区 C-8");
        click(a.findViewById(R.id.shouhuo_address));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Submitting the picker without choosing anything keeps its first entries.
        click(picker.getWindow().getDecorView().findViewWithTag("submit"));
        assertEquals("北京市 北京市 东城区", text(a, R.id.shouhuo_address));
        click(a.findViewById(R.id.save_address));
        waitFor("the new address", a::isFinishing);
        // Code 200 is what the checkout receives from the add form.
        assertEquals(200, shadowOf(a).getResultCode());
        shadowOf(b).receiveResult(add.intent, 200, shadowOf(a).getResultIntent());
        assertEquals("张明", text(b, R.id.tv_default_user_name));

        click(b.findViewById(R.id.fapiao));
        ShadowActivity.IntentForResult invoice = shadowOf(b).getNextStartedActivityForResult();
        ReceiptActivity r = Robolectric.buildActivity(ReceiptActivity.class, invoice.intent).setup().get();
        // Choosing the company invoice and confirming with the fields empty is refused.
        click(r.findViewById(R.id.company_tv));
        click(r.findViewById(R.id.sure_tv));
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.companyName_et)).setText("明记服饰有限公司");
        ((EditText) r.findViewById(R.id.number_et)).setText("91330600MA2B000001");
        ((EditText) r.findViewById(R.id.companyAddress_et)).setText("绍兴市柯桥区");
        ((EditText) r.findViewById(R.id.bank_et)).setText("柯桥农商行");
        ((EditText) r.findViewById(R.id.bankNumber_et)).setText("6200000001");
        click(r.findViewById(R.id.sure_tv));
        // The invoice screen answers with code 5, which is passed back to the checkout as is.
        assertEquals(5, shadowOf(r).getResultCode());
        shadowOf(b).receiveResult(invoice.intent, 5, shadowOf(r).getResultIntent());
        assertEquals("普通发票-企业", text(b, R.id.fapiao_tv));
        invoiceReopens(b);

        click(b.findViewById(R.id.tv_buy_ok));
        // (the address and invoice screens started before stay in the list of started screens)
        waitFor("the pay screen", () -> shadowOf(b).peekNextStartedActivity() != null
                && !shadowOf(b).peekNextStartedActivity().getComponent().getClassName().equals(ReceiptActivity.class.getName()));
        Intent pay = shadowOf(b).getNextStartedActivity();
        assertEquals(PayModeList.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the order total as the string "25.00".
        assertEquals("25.00", pay.getStringExtra("money"));
        JsonArray trades = server.list("trades");
        // The newest trade is the order just submitted.
        JsonObject trade = trades.get(trades.size() - 1).getAsJsonObject();
        assertEquals("WAIT_BUYER_PAY", trade.get("status").getAsString());
        assertEquals(1002, trade.getAsJsonArray("order").get(0).getAsJsonObject().get("item_id").getAsInt());
        // The company invoice reaches the server as the title "unit".
        assertEquals("unit", trade.get("invoice_title").getAsString());
        assertEquals(0, server.list("fastbuys").size());

        PayModeList p = Robolectric.buildActivity(PayModeList.class, pay).setup().get();
        assertEquals("¥25.00", text(p, R.id.pay_money));
        // The pay answer leaves the order unpaid and its payment "ready".
        click(p.findViewById(R.id.pay_ok));
        waitFor("the pay answer", () -> "订单未支付，可在我的订单中继续支付".equals(ShadowToast.getTextOfLatestToast()));
        // The "pid" extra of the pay intent is the payment id on the server.
        assertTrue(server.find("payments", "payment_id", pay.getStringExtra("pid")).get("status").getAsString().equals("ready"));

        // the next checkouts, buy now and then the cart's, come with the invoice of this order
        click(d.findViewById(R.id.buy_now));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.detail_ok));
        // Waits until the newest started screen is the checkout, not the earlier pay screen.
        waitFor("the next checkout", () -> BuynowActivity.class.getName().equals(shadowOf(d).peekNextStartedActivity().getComponent().getClassName()));
        invoiceReopens(Robolectric.buildActivity(BuynowActivity.class, shadowOf(d).getNextStartedActivity()).setup().get());
        click(d.findViewById(R.id.add_car));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.detail_ok));
        waitFor("added", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart's checkout is built directly in mode 2 from the item screen.
        invoiceReopens(Robolectric.buildActivity(BuynowActivity.class, new Intent(d, BuynowActivity.class).putExtra("mode", 2)).setup().get());
    }

    /** Once the checkout has its invoice, the invoice screen reopens with the company invoice as it was typed. */
    private static void invoiceReopens(BuynowActivity b) {
        // The checkout loads its invoice after opening, so the label is awaited before the invoice
        // screen is opened.
        waitFor("the company invoice", () -> text(b, R.id.fapiao_tv).equals("普通发票-企业"));
        click(b.findViewById(R.id.fapiao));
        // The invoice screen is built from the request the checkout started for a result, so it
        // sees what the checkout passes it.
        ReceiptActivity r = Robolectric.buildActivity(ReceiptActivity.class, shadowOf(b).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("91330600MA2B000001", text(r, R.id.number_et));
        assertEquals("柯桥农商行", text(r, R.id.bank_et));
        assertEquals("6200000001", text(r, R.id.bankNumber_et));
    }
}
