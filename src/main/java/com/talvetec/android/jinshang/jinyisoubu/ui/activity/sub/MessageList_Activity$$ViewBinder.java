/*
 * Connects MessageList_Activity's view fields to the layout when ButterKnife.bind runs, and clears
 * them on unbind. bind looks each id up as required, so a missing view throws, then casts it into
 * the target field. Back-button clicks go through a debouncing listener to onViewClicked. unbind
 * nulls the same four fields.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MessageList_Activity$$ViewBinder<T extends MessageList_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores rapid repeated taps, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // The rvMessageList field is bound to the lv_message_list id.
    target.rvMessageList = finder.castView(finder.findRequiredView(source, R.id.lv_message_list, "field 'rvMessageList'"), R.id.lv_message_list, "field 'rvMessageList'");
    target.rlMessageNull = finder.castView(finder.findRequiredView(source, R.id.rl_message_null, "field 'rlMessageNull'"), R.id.rl_message_null, "field 'rlMessageNull'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.toolbar = null;
    target.rvMessageList = null;
    target.rlMessageNull = null;
  }
}
