/*
 * Checks that a row view recycled between positions keeps the price and stock the user typed for
 * each position. Two PropertyBean items are bound in turn to one inflated view: text is typed into
 * row 0, the view is rebound to row 1, then back to row 0. shown reads the name, price and stock
 * fields together, so one string compare checks all three.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean.PropertyBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.seller_adapter.PropertyAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The seller's SKU rows (PropertyAdapter): what is typed into a row stays with that row. */
@RunWith(RobolectricTestRunner.class)
public class PropertyAdapterTest {

    @Test
    public void typedPriceAndStockSurviveTheRowBeingRecycled() {
        // setup drives the plain Activity through creation to resumed, giving a Context that can
        // inflate R.layout.item_property.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // white has no price or stock of its own, so anything row 0 shows later can only come from
        // what was typed into it.
        PropertyBean white = new PropertyBean();
        white.setProprty_name("白色");
        PropertyBean black = new PropertyBean();
        black.setProprty_name("黑色");
        black.setProperty_money("9.90");
        black.setStore("50");
        PropertyAdapter adapter = new PropertyAdapter(activity, Arrays.asList(white, black), R.layout.item_property);
        ListView parent = new ListView(activity);

        // A null convertView makes the adapter inflate a fresh view; the later calls hand that
        // view back, as a ListView does after a scroll.
        View row = adapter.getView(0, null, parent);
        ((EditText) row.findViewById(R.id.add_commodity_mian_property_input1)).getText().append("12.50");
        ((EditText) row.findViewById(R.id.et_kucun)).getText().append("300");

        // assertSame shows the adapter rebinds the given view instead of inflating a new one, so
        // the same EditTexts must now show black's 9.90 and 50, not the typed 12.50 and 300.
        assertSame(row, adapter.getView(1, row, parent)); // scrolled: the view shows row 1
        assertEquals("黑色 9.90 50", shown(row));
        adapter.getView(0, row, parent); // and back
        // Rebinding position 0 must bring back 12.50 and 300, so the typed values have to be kept
        // per position and not only inside the EditText.
        assertEquals("白色 12.50 300", shown(row));
    }

    /**
     * The EditTexts are read as TextView, which EditText extends, and the three values are joined
     * with single spaces, e.g. "黑色 9.90 50".
     */
    private static String shown(View row) {
        return ((TextView) row.findViewById(R.id.tv_property_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.add_commodity_mian_property_input1)).getText() + " "
                + ((TextView) row.findViewById(R.id.et_kucun)).getText();
    }
}
