/*
 * Checks that ApplyShop's back button finishes it. Activity_OpenShop's two buttons start
 * Activity_QiYeOpen and Activity_GerenOpen, the personal form built from its intent closes on
 * back, and the open-shop screen's own back finishes it. The main looper is idled after each click
 * so work the click posts has run before started activities or finishing are checked.
 */
package com.talvetec.android.jinshang.jinyisoubu.openshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_GerenOpen;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_OpenShop;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_QiYeOpen;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.ApplyShop;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The apply-for-a-shop page (ApplyShop, from the home grid) closes by its back button; the
 * open-a-shop screen leads to the personal form and to the company one.
 */
public class OpenShopTest extends AppTestBase {

    @Test
    public void applyPageAndThePersonalForm() {
        ApplyShop apply = Robolectric.buildActivity(ApplyShop.class).setup().get();
        apply.findViewById(R.id.back).performClick();
        // The apply page closes straight away, with nothing to idle.
        assertTrue(apply.isFinishing());

        Activity_OpenShop open = Robolectric.buildActivity(Activity_OpenShop.class).setup().get();
        open.findViewById(R.id.click_qiyeopen_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The company button starts the company form.
        assertEquals(Activity_QiYeOpen.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());

        open.findViewById(R.id.click_ll_geren_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent geren = shadowOf(open).getNextStartedActivity();
        assertEquals(Activity_GerenOpen.class.getName(), geren.getComponent().getClassName());
        // The personal form is built from the intent Activity_OpenShop started, so it gets the
        // extras that screen sets.
        Activity_GerenOpen form = Robolectric.buildActivity(Activity_GerenOpen.class, geren).setup().get();
        assertFalse(form.isFinishing());
        // The back key finishes the personal form.
        form.onBackPressed();
        assertTrue(form.isFinishing());

        // The open-shop screen's own back button finishes it once posted work has run.
        open.findViewById(R.id.ll_openshop_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(open.isFinishing());
    }
}
