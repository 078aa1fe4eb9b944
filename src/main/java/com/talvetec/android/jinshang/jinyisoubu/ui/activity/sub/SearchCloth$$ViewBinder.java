/*
 * Connects the SearchCloth screen to its layout: bind looks up thirteen views by resource id,
 * casts each into the matching field of the target, and gives the back button, the search box and
 * the tips block a debounced click listener that forwards to the target's onViewClicked. unbind
 * clears the same thirteen fields so the target no longer holds those views.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.weight.IconCenterEditText;
import com.talvetec.android.jinshang.jinyisoubu.weight.MyGridView;
import com.talvetec.android.jinshang.jinyisoubu.weight.MyNestedScrollView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Generic over SearchCloth and its subtypes; ButterKnife.bind(this) in SearchCloth.onCreate runs
 * bind with the activity as both target and source.
 */
public class SearchCloth$$ViewBinder<T extends com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.SearchCloth> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached before the next
    // findRequiredView overwrites it, so each find, cast and listen group must stay together in
    // this order.
    View view;
    // findRequiredView throws with this description when the id is absent from the layout, so
    // every view bound here must exist in the inflated content view.
    view = finder.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'onViewClicked'");
    target.ivSearchBack = finder.castView(view, R.id.iv_search_back, "field 'ivSearchBack'");
    // The debouncing listener ignores further clicks until the main thread has finished with the
    // current one, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from toolbar through searchClothListItemNull get fields only, with no listener
    // attached here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_null, "field 'searchNull'");
    target.searchNull = finder.castView(view, R.id.search_null, "field 'searchNull'");
    view = finder.findRequiredView(source, R.id.search_image, "field 'searchImage'");
    target.searchImage = finder.castView(view, R.id.search_image, "field 'searchImage'");
    view = finder.findRequiredView(source, R.id.search_num, "field 'searchNum'");
    target.searchNum = finder.castView(view, R.id.search_num, "field 'searchNum'");
    view = finder.findRequiredView(source, R.id.search_close_type, "field 'searchCloseType'");
    target.searchCloseType = finder.castView(view, R.id.search_close_type, "field 'searchCloseType'");
    view = finder.findRequiredView(source, R.id.rv_search_cloth, "field 'rvSearchCloth'");
    target.rvSearchCloth = finder.castView(view, R.id.rv_search_cloth, "field 'rvSearchCloth'");
    view = finder.findRequiredView(source, R.id.search_notnull, "field 'searchNotnull'");
    target.searchNotnull = finder.castView(view, R.id.search_notnull, "field 'searchNotnull'");
    view = finder.findRequiredView(source, R.id.search_ns, "field 'searchNs'");
    target.searchNs = finder.castView(view, R.id.search_ns, "field 'searchNs'");
    view = finder.findRequiredView(source, R.id.searchrefresh, "field 'searchrefresh'");
    target.searchrefresh = finder.castView(view, R.id.searchrefresh, "field 'searchrefresh'");
    view = finder.findRequiredView(source, R.id.search_cloth_list_item_null, "field 'searchClothListItemNull'");
    target.searchClothListItemNull = finder.castView(view, R.id.search_cloth_list_item_null, "field 'searchClothListItemNull'");
    // The third view with a click handler; the cast result must match the AutoLinearLayout type
    // declared on the field.
    view = finder.findRequiredView(source, R.id.searchimg_state, "field 'searchimgState' and method 'onViewClicked'");
    target.searchimgState = finder.castView(view, R.id.searchimg_state, "field 'searchimgState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared, in the same order they were bound; the click listeners stay on
    // the views.
    target.ivSearchBack = null;
    target.etSearch = null;
    target.toolbar = null;
    target.searchNull = null;
    target.searchImage = null;
    target.searchNum = null;
    target.searchCloseType = null;
    target.rvSearchCloth = null;
    target.searchNotnull = null;
    target.searchNs = null;
    target.searchrefresh = null;
    target.searchClothListItemNull = null;
    target.searchimgState = null;
  }
}
