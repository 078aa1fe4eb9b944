/*
 * Binds the password screen's back button, title, toolbar, three password fields, confirm button
 * and two layout containers onto Check_LoginPass. The back button and the confirm button are both
 * wired to its single onViewClicked. bind has to run before the activity reads any of these
 * fields, and unbind nulls them all.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class Check_LoginPass$$ViewBinder<T extends Check_LoginPass> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If a required id is missing, findRequiredView fails with the quoted description rather
        // than leaving the field null.
        view = finder.findRequiredView(source, R.id.ll_change_pass_back, "field 'llChangePassBack' and method 'onViewClicked'");
        target.llChangePassBack = finder.castView(view, R.id.ll_change_pass_back, "field 'llChangePassBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.oldPass = finder.castView(finder.findRequiredView(source, R.id.old_pass, "field 'oldPass'"), R.id.old_pass, "field 'oldPass'");
        target.newPass = finder.castView(finder.findRequiredView(source, R.id.new_pass, "field 'newPass'"), R.id.new_pass, "field 'newPass'");
        target.newPassOk = finder.castView(finder.findRequiredView(source, R.id.new_pass_ok, "field 'newPassOk'"), R.id.new_pass_ok, "field 'newPassOk'");
        // The local view variable is reused, so from here it refers to the confirm button. That
        // button gets its own debounced listener calling the same onViewClicked, and the target
        // tells the two apart by view id.
        view = finder.findRequiredView(source, R.id.check_pass_ok, "field 'checkPassOk' and method 'onViewClicked'");
        target.checkPassOk = finder.castView(view, R.id.check_pass_ok, "field 'checkPassOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These containers are bound without listeners. alLoginPass1 is the one whose visibility
        // the activity switches by mode.
        target.confimPass = finder.castView(finder.findRequiredView(source, R.id.confim_pass, "field 'confimPass'"), R.id.confim_pass, "field 'confimPass'");
        target.alLoginPass1 = finder.castView(finder.findRequiredView(source, R.id.al_login_pass1, "field 'alLoginPass1'"), R.id.al_login_pass1, "field 'alLoginPass1'");
    }

    /**
     * After this, every field that bind set is null again.
     */
    @Override
    public void unbind( T target){
        target.llChangePassBack = null;
        target.title = null;
        target.toolbar = null;
        target.oldPass = null;
        target.newPass = null;
        target.newPassOk = null;
        target.checkPassOk = null;
        target.confimPass = null;
        target.alLoginPass1 = null;
    }
}
