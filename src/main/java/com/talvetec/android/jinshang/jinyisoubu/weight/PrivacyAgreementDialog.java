/*
 * Wraps a Dialog built from dialog_privacy_agreement with no title. The constructor sets the
 * layout, blocks closing by back or outside taps, finds the two buttons and turns both agreement
 * names in privacy_content into links to WebViewActivity. Callers set the agree and deny
 * listeners, then call show. The dialog can only be closed through dismis, so the listeners must
 * call it.
 */
package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;

/**
 * 用户协议与隐私政策: a dialog that must be answered (back and outside taps do not close it).
 * "同意" runs the agree listener, "不同意" the deny listener; 《使用协议》 and 《隐私协议》 in the
 * text open those pages.
 */
public class PrivacyAgreementDialog {

    /**
     * The pages the two links open, passed to WebViewActivity as the "url" extra.
     */
    private static final String USAGE_URL = "https://app.store.example/wap/passport-register-license.html?access_type=app";
    private static final String PRIVACY_URL = "http://www.store.example/wap/content-info.html?article_id=206&access_type=app";

    /**
     * Used to build the dialog and, later, to start WebViewActivity when a link is tapped.
     */
    private final Context context;
    private final Dialog dialog;
    private final Button agree;
    private final Button deny;

    public PrivacyAgreementDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_privacy_agreement);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        agree = (Button) dialog.findViewById(R.id.privacy_agree);
        deny = (Button) dialog.findViewById(R.id.privacy_deny);
        TextView content = (TextView) dialog.findViewById(R.id.privacy_content);
        String text = context.getString(R.string.privacy_content);
        SpannableString spannable = new SpannableString(text);
        link(spannable, text, "《使用协议》", USAGE_URL, "使用协议");
        link(spannable, text, "《隐私协议》", PRIVACY_URL, "隐私协议");
        content.setText(spannable);
        // Without LinkMovementMethod the TextView draws the spans but never passes taps to them.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void link(SpannableString spannable, String text, String word, final String url, final String title) {
        // Only the first occurrence is linked. If the string lacks the word, nothing is linked and
        // no error is raised.
        int start = text.indexOf(word);
        if (start < 0) {
            return;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setAgreenListener(View.OnClickListener listener) {
        agree.setOnClickListener(listener);
    }

    public void setDenyListener(View.OnClickListener listener) {
        deny.setOnClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismis() {
        dialog.dismiss();
    }
}
