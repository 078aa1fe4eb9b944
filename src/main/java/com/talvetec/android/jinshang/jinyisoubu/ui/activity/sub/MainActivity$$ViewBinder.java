/*
 * Connects MainActivity's view fields and its tab click handling to the inflated layout for
 * ButterKnife. bind looks up each view in source by its resource id, casts it to the field's
 * declared type and stores it on the target. It also gives the four tab layouts a debouncing click
 * listener that forwards to target.onViewClicked. unbind clears the same fields. Every lookup goes
 * through findRequiredView, so the target's layout must already contain every listed id when bind
 * runs.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The generic bound lets this binder serve MainActivity or a subclass, writing its package-visible
 * fields by direct assignment.
 */
public class MainActivity$$ViewBinder<T extends MainActivity>
		implements ButterKnife.ViewBinder<T>
{
		/**
		 * One local view is reused for every lookup. The string passed with each id names the
		 * field, and the handler method where there is one, so a missing or wrongly typed view can
		 * be reported by name.
		 */
		@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
			View view;
			view = finder.findRequiredView(source, R.id.vp_main, "field 'vpMain'");
			target.vpMain = finder.castView(view, R.id.vp_main, "field 'vpMain'");
			view = finder.findRequiredView(source, R.id.click_ll_home, "field 'clickLlHome' and method 'onViewClicked'");
			target.clickLlHome = finder.castView(view, R.id.click_ll_home, "field 'clickLlHome'");
			// ButterKnife's DebouncingOnClickListener filters rapid repeat taps, so quick
			// successive taps on a tab do not each reach onViewClicked. All four tabs share that
			// one handler, which tells them apart by view id.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onViewClicked(p0);
				}
			});
			view = finder.findRequiredView(source, R.id.click_ll_fenlei, "field 'clickLlFenlei' and method 'onViewClicked'");
			target.clickLlFenlei = finder.castView(view, R.id.click_ll_fenlei, "field 'clickLlFenlei'");
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onViewClicked(p0);
				}
			});
			view = finder.findRequiredView(source, R.id.click_ll_car, "field 'clickLlCar' and method 'onViewClicked'");
			target.clickLlCar = finder.castView(view, R.id.click_ll_car, "field 'clickLlCar'");
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onViewClicked(p0);
				}
			});
			view = finder.findRequiredView(source, R.id.click_ll_user, "field 'clickLlUser' and method 'onViewClicked'");
			target.clickLlUser = finder.castView(view, R.id.click_ll_user, "field 'clickLlUser'");
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onViewClicked(p0);
				}
			});
			view = finder.findRequiredView(source, R.id.bottom_navigation, "field 'bottomNavigation'");
			target.bottomNavigation = finder.castView(view, R.id.bottom_navigation, "field 'bottomNavigation'");
			view = finder.findRequiredView(source, R.id.main_iv_fenlei, "field 'mainIvFenlei'");
			target.mainIvFenlei = finder.castView(view, R.id.main_iv_fenlei, "field 'mainIvFenlei'");
			view = finder.findRequiredView(source, R.id.main_iv_car, "field 'mainIvCar'");
			target.mainIvCar = finder.castView(view, R.id.main_iv_car, "field 'mainIvCar'");
			view = finder.findRequiredView(source, R.id.main_iv_user, "field 'mainIvUser'");
			target.mainIvUser = finder.castView(view, R.id.main_iv_user, "field 'mainIvUser'");
			view = finder.findRequiredView(source, R.id.main_iv_home, "field 'mainIvHome'");
			target.mainIvHome = finder.castView(view, R.id.main_iv_home, "field 'mainIvHome'");
			view = finder.findRequiredView(source, R.id.main_tv_shouye, "field 'mainTvShouye'");
			target.mainTvShouye = finder.castView(view, R.id.main_tv_shouye, "field 'mainTvShouye'");
			view = finder.findRequiredView(source, R.id.main_tv_fenlei, "field 'mainTvFenlei'");
			target.mainTvFenlei = finder.castView(view, R.id.main_tv_fenlei, "field 'mainTvFenlei'");
			view = finder.findRequiredView(source, R.id.main_tv_car, "field 'mainTvCar'");
			target.mainTvCar = finder.castView(view, R.id.main_tv_car, "field 'mainTvCar'");
			view = finder.findRequiredView(source, R.id.main_tv_user, "field 'mainTvUser'");
			target.mainTvUser = finder.castView(view, R.id.main_tv_user, "field 'mainTvUser'");
			// isNew is declared as a plain View, so it is assigned without a cast.
			view = finder.findRequiredView(source, R.id.is_new, "field 'isNew'");
			target.isNew = view;
		}

		/**
		 * Nulls exactly the fields that bind set, so the activity keeps no view references after
		 * unbinding. The click listeners stay attached to the views themselves.
		 */
		@Override public void unbind(T target) {
			target.vpMain = null;
			target.clickLlHome = null;
			target.clickLlFenlei = null;
			target.clickLlCar = null;
			target.clickLlUser = null;
			target.bottomNavigation = null;
			target.mainIvFenlei = null;
			target.mainIvCar = null;
			target.mainIvUser = null;
			target.mainIvHome = null;
			target.mainTvShouye = null;
			target.mainTvFenlei = null;
			target.mainTvCar = null;
			target.mainTvUser = null;
			target.isNew = null;
		}
	}
