/*
 * Connects MyChat_Activity's view fields to the layout ids in the bound source and sets a click
 * handler on the back button. bind finds each required view, casts it to the field's type and
 * assigns it. unbind sets the same fields to null, so after ButterKnife.unbind the activity keeps
 * no view references.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;

/**
 * The type parameter lets this binder serve MyChat_Activity or a subclass of it. It writes
 * package-private fields directly, so it must stay in the activity's package.
 */
public class MyChat_Activity$$ViewBinder<T extends MyChat_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source, and uses the quoted text to
    // name the field in the error. Binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.chat_list, "field 'chatList'");
    target.chatList = finder.castView(view, R.id.chat_list, "field 'chatList'");
    view = finder.findRequiredView(source, R.id.emotion_voice, "field 'emotionVoice'");
    target.emotionVoice = finder.castView(view, R.id.emotion_voice, "field 'emotionVoice'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.voice_text, "field 'voiceText'");
    target.voiceText = finder.castView(view, R.id.voice_text, "field 'voiceText'");
    view = finder.findRequiredView(source, R.id.emotion_button, "field 'emotionButton'");
    target.emotionButton = finder.castView(view, R.id.emotion_button, "field 'emotionButton'");
    view = finder.findRequiredView(source, R.id.emotion_add, "field 'emotionAdd'");
    target.emotionAdd = finder.castView(view, R.id.emotion_add, "field 'emotionAdd'");
    view = finder.findRequiredView(source, R.id.emotion_send, "field 'emotionSend'");
    target.emotionSend = finder.castView(view, R.id.emotion_send, "field 'emotionSend'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.emotion_layout, "field 'emotionLayout'");
    target.emotionLayout = finder.castView(view, R.id.emotion_layout, "field 'emotionLayout'");
    view = finder.findRequiredView(source, R.id.buy_back, "field 'buyBack' and method 'onViewClicked'");
    target.buyBack = finder.castView(view, R.id.buy_back, "field 'buyBack'");
    // DebouncingOnClickListener ignores clicks that arrive just after one it has handled, so a
    // double tap on buy_back reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.tvisonlin, "field 'tvisOnLin'");
    target.tvisOnLin = finder.castView(view, R.id.tvisonlin, "field 'tvisOnLin'");
  }

  /**
   * Clears every field that bind assigned. Any binding added above needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.chatList = null;
    target.emotionVoice = null;
    target.editText = null;
    target.voiceText = null;
    target.emotionButton = null;
    target.emotionAdd = null;
    target.emotionSend = null;
    target.viewpager = null;
    target.emotionLayout = null;
    target.buyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.btnSend = null;
    target.tvisOnLin = null;
  }
}
