/*
 * Builds screens directly by their own intents. The invoice test checks that the personal and
 * company boxes exclude each other and that the company detail panel is shown only with the
 * company box. The other test requires each screen to set up without finishing itself.
 */
package com.talvetec.android.jinshang.jinyisoubu.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Invoice;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_QiYeOpen;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.GetCouponActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.SelectModelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Screens that nothing in the app starts: each is registered and runs by its own intent. */
public class UnstartedScreensTest extends AppTestBase {

    @Test
    public void invoiceTypesArePairedAndTheCompanyPanelFollowsTheCompanyBox() {
        Activity_Invoice a = Robolectric.buildActivity(Activity_Invoice.class).setup().get();
        CheckBox personal = a.findViewById(R.id.invoice_geren);
        CheckBox company = a.findViewById(R.id.invoice_qiye);
        View panel = a.findViewById(R.id.al_qiye_fapiao_detail);

        // Checking the company box shows the company detail panel.
        company.setChecked(true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Checking the personal box clears the company box and hides the panel again.
        personal.setChecked(true);
        assertFalse(company.isChecked());
        assertEquals(View.GONE, panel.getVisibility());

        click(a.findViewById(R.id.buy_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void screensWithoutALayoutOpen() {
        // Each screen only has to get through setup without finishing.
        assertFalse(Robolectric.buildActivity(GetCouponActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(SelectModelActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(Activity_QiYeOpen.class).setup().get().isFinishing());
    }
}
