/*
 * Connects Activity_Invoice to six views in its layout. Only buy_back gets a click listener, which
 * forwards to onViewClicked. The two checkboxes are bound as plain fields, and the activity
 * attaches its own change listeners to them after binding. unbind nulls the same six fields so the
 * activity no longer references the views.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binder typed to Activity_Invoice and its subclasses so it can assign the package-visible fields
 * directly.
 */
public class Activity_Invoice$$ViewBinder<T extends Activity_Invoice> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // buy_back is the only clickable binding here. Its description mentions onViewClicked, so
        // a missing id reports both bindings.
        view = finder.findRequiredView(source, R.id.buy_back, "field 'buyBack' and method 'onViewClicked'");
        target.buyBack = finder.castView(view, R.id.buy_back, "field 'buyBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // Stored only. The activity toggles this section's visibility from the checkbox listeners,
        // so the lookup must succeed before those listeners run.
        view = finder.findRequiredView(source, R.id.al_qiye_fapiao_detail, "field 'alQiyeFapiaoDetail'");
        target.alQiyeFapiaoDetail = finder.castView(view, R.id.al_qiye_fapiao_detail, "field 'alQiyeFapiaoDetail'");
        // tv_invoice_save is bound as a field, but no listener is attached here, so this binder
        // never routes its clicks.
        view = finder.findRequiredView(source, R.id.tv_invoice_save, "field 'tvInvoiceSave'");
        target.tvInvoiceSave = finder.castView(view, R.id.tv_invoice_save, "field 'tvInvoiceSave'");
        // Both checkboxes are required lookups. If either is missing, bind fails before the
        // activity can attach its change listeners.
        view = finder.findRequiredView(source, R.id.invoice_geren, "field 'invoiceGeren'");
        target.invoiceGeren = finder.castView(view, R.id.invoice_geren, "field 'invoiceGeren'");
        view = finder.findRequiredView(source, R.id.invoice_qiye, "field 'invoiceQiye'");
        target.invoiceQiye = finder.castView(view, R.id.invoice_qiye, "field 'invoiceQiye'");
    }

    /**
     * Nulls all six fields bind set. The click listener on buy_back still references target
     * afterwards.
     */
    @Override
    public void unbind(T target) {
        target.buyBack = null;
        target.toolbar = null;
        target.alQiyeFapiaoDetail = null;
        target.tvInvoiceSave = null;
        target.invoiceGeren = null;
        target.invoiceQiye = null;
    }
}
