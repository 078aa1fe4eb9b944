package com.talvetec.android.jinshang.jinyisoubu.fitting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_FittingModel;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The item's fabric is rendered on the model cards (image.modelList, image.modelRender);
 * the user picks another model from the picker and gets that model rendered with the same fabric.
 */
public class FittingModelTest extends AppTestBase {

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theItemsFabricIsRenderedOnThePickedModel() {
        // the item detail's "试衣" keeps the item id for the fitting screen
        SPUtil.putString(RuntimeEnvironment.getApplication(), "detailItemID", "1002");
        Activity_FittingModel a = Robolectric.buildActivity(Activity_FittingModel.class).setup().visible().get();
        ViewPager pager = a.findViewById(R.id.img_vp);
        waitFor("the model cards", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 16);
        // it opens on the first card; on the last card it says so
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(15);
        assertEquals("已经是最后一张了", ShadowToast.getTextOfLatestToast());
        // "next" on the last card stays there
        click(a.findViewById(R.id.next_iv));
        assertEquals(15, pager.getCurrentItem());
        waitFor("the render of the last card", () -> Activity_FittingModel.resultList[15] != null);
        assertEquals(server.img("render_m36_item1002"), Activity_FittingModel.resultList[15]);

        // the picker: women, second model of the first group (id 26)
        click(a.findViewById(R.id.model_cheng));
        View picker = a.findViewById(R.id.dialog_layout);
        assertEquals(View.VISIBLE, picker.getVisibility());
        click(a.findViewById(R.id.model_nv));
        RecyclerView groups = a.findViewById(R.id.rv_model_list);
        layout(picker);
        GridView models = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gv_model_show);
        layout(models);
        click(models.getChildAt(1).findViewById(R.id.iv_model_item));
        assertNotEquals(View.VISIBLE, picker.getVisibility());
        assertEquals(5, pager.getCurrentItem());
        waitFor("the render of the picked card", () -> Activity_FittingModel.resultList[5] != null);
        assertEquals(server.img("render_m26_item1002"), Activity_FittingModel.resultList[5]);
    }
}
