/*
 * Runs the address list and its add/edit form through one member's address life cycle against the
 * test server, reading the result from both the screens and the server's "addresses" rows. Each
 * form is a separate activity that the list starts for a result: form() builds it from the list's
 * pending intent and keeps that request in the static pending field, and save() clicks save, waits
 * for the form to finish and hands its result back to the list. A form() call must therefore come
 * before each save(), and only one form may be open at a time. fill() types the fields and picks a
 * region through the picker dialog.
 */
package com.talvetec.android.jinshang.jinyisoubu.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_AddAddress;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_AddressSetting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From an empty address list a member adds an address (a wrong phone number is refused
 * first), adds a second one, edits the first, deletes the second and picks the first for the order.
 */
public class AddressTest extends AppTestBase {

    /**
     * Every address gets the company "王记布行", which the picked address finally carries back.
     * province is the row index in the picker's first column; the assertions below show index 2
     * giving 浙江省 杭州市 西湖区.
     */
    private static void fill(Activity_AddAddress a, String name, String phone, String street, int province) {
        ((EditText) a.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_company_name)).setText("王记布行");
        ((EditText) a.findViewById(R.id.et_user_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.street_address)).setText(street);
        click(a.findViewById(R.id.shouhuo_address));
        // The newest dialog is taken as the picker, so no other dialog may open between this click
        // and this line.
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView provinces = picker.getWindow().getDecorView().findViewWithTag("options1");
        // There is no row view to pass, so the click goes in with a null view and with the index
        // as both position and id.
        provinces.performItemClick(null, province, province);
        click(picker.getWindow().getDecorView().findViewWithTag("submit"));
    }

    /** Opens the add/edit screen the list started, lets the test fill it, saves, and hands the result back. */
    private static Activity_AddAddress form(Activity_AddressSetting list) {
        // This takes the started request off the list, so the next call sees the request that
        // follows it.
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        Activity_AddAddress a = Robolectric.buildActivity(Activity_AddAddress.class, next.intent).setup().get();
        pending = next;
        return a;
    }

    /**
     * Written by form() and read by save(); it holds the request of the form that is open now.
     */
    private static ShadowActivity.IntentForResult pending;

    private static void save(Activity_AddressSetting list, Activity_AddAddress a) {
        click(a.findViewById(R.id.save_address));
        // The result code and intent are read only once the form is finishing, after it has set
        // them.
        waitFor("saved", a::isFinishing);
        // The original request intent is passed back, so the list can match the result to the
        // request it made.
        shadowOf(list).receiveResult(pending.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }

    @Test
    public void addEditDeleteAndPick() {
        login(server, 3);
        Activity_AddressSetting list = Robolectric.buildActivity(Activity_AddressSetting.class,
                new Intent().putExtra("addrssTag", "1")).setup().get();
        ListView rows = list.findViewById(R.id.address_list);
        // The empty-list view has to show before anything is added, so the first save starts from
        // no rows.
        waitFor("the empty list", () -> list.findViewById(R.id.address_null).getVisibility() == View.VISIBLE);

        click(list.findViewById(R.id.add_address));
        Activity_AddAddress a = form(list);
        // The 7-digit phone fails validation.
        fill(a, "王芳", "1380000", "轻纺城东区 A-101", 2);
        // A plain click rather than save(), since a refused form stays open and never finishes.
        click(a.findViewById(R.id.save_address));
        assertEquals("手机号输入错误", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_user_phone)).setText("13800000003");
        save(list, a);
        // The adapter stays null until the first load answers.
        waitFor("one address", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Without populateItems the list holds no child views, and getChildAt returns nothing.
        shadowOf(rows).populateItems();
        assertEquals("浙江省 杭州市 西湖区 轻纺城东区 A-101", text(rows.getChildAt(0), R.id.address));
        assertEquals("默认", text(rows.getChildAt(0), R.id.address_default));

        click(list.findViewById(R.id.add_address));
        a = form(list);
        fill(a, "王芳", "13800000004", "中大布匹市场 B-12", 3);
        save(list, a);
        waitFor("two addresses", () -> rows.getAdapter().getCount() == 2);

        shadowOf(rows).populateItems();
        // Row 0 is the first address, addr_id 1, which the server check below reads back.
        click(rows.getChildAt(0).findViewById(R.id.address_edit));
        a = form(list);
        Activity_AddAddress edit = a;
        // The form fills in the saved address after it opens, so the test waits for the street to
        // arrive.
        waitFor("the saved address", () -> text(edit, R.id.street_address).equals("轻纺城东区 A-101"));
        assertEquals("浙江省 杭州市 西湖区", text(edit, R.id.shouhuo_address));
        ((EditText) edit.findViewById(R.id.street_address)).setText("轻纺城东区 A-102");
        save(list, edit);
        waitFor("the new street", () -> server.find("addresses", "addr_id", 1).get("addr").getAsString().equals("轻纺城东区 A-102"));

        // Lets the list reload after the edit before its rows are laid out again.
        settle();
        shadowOf(rows).populateItems();
        click(rows.getChildAt(1).findViewById(R.id.address_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_sure));
        // Both the server and the list must drop the second address.
        waitFor("one left", () -> server.list("addresses").size() == 1 && rows.getAdapter().getCount() == 1);

        shadowOf(rows).populateItems();
        // Picking row 0 hands back result code 200 with the address's id and company.
        shadowOf(rows).performItemClick(0);
        assertEquals(200, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("1", picked.getStringExtra("addr_id"));
        assertEquals("王记布行", picked.getStringExtra("company"));
    }
}
