/*
 * Binds the fitting-model activity's views for ButterKnife. bind looks up each required view in
 * the source by id and casts it into the matching field of the activity. It also routes clicks on
 * the back, top-image, model-panel, save, close, category and home views to the one onViewClicked
 * method, which switches on the view id. unbind nulls the same fields so the activity no longer
 * holds the views.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;

/**
 * T is bounded by Activity_FittingModel so each field and onViewClicked can be reached directly,
 * without casts; the fields are package-private so this class can assign them.
 */
public class Activity_FittingModel$$ViewBinder<T extends Activity_FittingModel> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view while its click listener is attached, then is reused for the next
    // id.
    View view;
    // ButterKnife's findRequiredView throws when the id is missing from the layout, and the
    // description string ends up in that error, naming both the field and the handler that needed
    // it.
    view = finder.findRequiredView(source, R.id.model_back, "field 'modelBack' and method 'onViewClicked'");
    target.modelBack = finder.castView(view, R.id.model_back, "field 'modelBack'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap on a button reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view, so onViewClicked must tell the buttons apart by
        // view.getId().
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one expression because no listener needs
    // the intermediate view.
    target.modelTitle = finder.castView(finder.findRequiredView(source, R.id.model_title, "field 'modelTitle'"), R.id.model_title, "field 'modelTitle'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.model_top_img, "field 'modelTopImg' and method 'onViewClicked'");
    target.modelTopImg = finder.castView(view, R.id.model_top_img, "field 'modelTopImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.model_cheng, "field 'modelCheng' and method 'onViewClicked'");
    target.modelCheng = finder.castView(view, R.id.model_cheng, "field 'modelCheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.saveImg_iv, "field 'saveImg_iv' and method 'onViewClicked'");
    target.saveImg_iv = finder.castView(view, R.id.saveImg_iv, "field 'saveImg_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.modelTuijian = finder.castView(finder.findRequiredView(source, R.id.model_tuijian, "field 'modelTuijian'"), R.id.model_tuijian, "field 'modelTuijian'");
    view = finder.findRequiredView(source, R.id.model_nv, "field 'modelNv' and method 'onViewClicked'");
    target.modelNv = finder.castView(view, R.id.model_nv, "field 'modelNv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.model_man, "field 'modelMan' and method 'onViewClicked'");
    target.modelMan = finder.castView(view, R.id.model_man, "field 'modelMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.model_childen, "field 'modelChilden' and method 'onViewClicked'");
    target.modelChilden = finder.castView(view, R.id.model_childen, "field 'modelChilden'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.model_accessories, "field 'modelAccessories' and method 'onViewClicked'");
    target.modelAccessories = finder.castView(view, R.id.model_accessories, "field 'modelAccessories'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.model_home, "field 'modelHome' and method 'onViewClicked'");
    target.modelHome = finder.castView(view, R.id.model_home, "field 'modelHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.modelTablayout = finder.castView(finder.findRequiredView(source, R.id.model_tablayout, "field 'modelTablayout'"), R.id.model_tablayout, "field 'modelTablayout'");
    // The list view has id rv_model_list while its field is named recyclerView, so the description
    // names the field and not the id.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_model_list, "field 'recyclerView'"), R.id.rv_model_list, "field 'recyclerView'");
  }

  /**
   * Clears the references to every view that bind assigned, and only those.
   */
  @Override
  public void unbind(T target) {
    target.modelBack = null;
    target.modelTitle = null;
    target.toolbar = null;
    target.modelTopImg = null;
    target.modelCheng = null;
    target.saveImg_iv = null;
    target.iv_close = null;
    target.modelTuijian = null;
    target.modelNv = null;
    target.modelMan = null;
    target.modelChilden = null;
    target.modelAccessories = null;
    target.modelHome = null;
    target.modelTablayout = null;
    target.recyclerView = null;
  }
}
