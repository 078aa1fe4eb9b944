/*
 * Connects QAMyListActivity's views to its fields and clicks: for each of three ids it finds the
 * required view, stores it in the matching field and forwards clicks to the activity's single
 * onClick. unbind clears the fields again.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class QAMyListActivity$$ViewBinder<T extends QAMyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.myanswer_rl, "field 'myanser_rl' and method 'onClick'");
    target.myanser_rl = finder.castView(view, R.id.myanswer_rl, "field 'myanser_rl'");
    // The debouncing listener ignores rapid repeat clicks before passing the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myquestion_rl, "field 'myquestion_rl' and method 'onClick'");
    target.myquestion_rl = finder.castView(view, R.id.myquestion_rl, "field 'myquestion_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.myanser_rl = null;
    target.myquestion_rl = null;
    target.back = null;
  }
}
