/*
 * Hosts four fragments in a ViewPager with a custom bottom bar, along with a first-run guide
 * overlay, a re-login dialog and a new-message badge (isNew). initData adds the fragments in a
 * fixed order, and their indices 0 to 3 are the tab numbers used by toTab, onViewClicked,
 * doActivityResult and the page listener. Each tab switch follows the same pattern: resetView
 * greys every icon and label, then the chosen tab's icon plays a one-shot animation and its label
 * gets the selected colour. Intent extras drive startup (isTokenEnable, changTab, relogin, ad,
 * tab), and EventBus events toggle the badge and the user fragment's message state. The static
 * mActivity and MainApplication.activity point at the live instance and are cleared in onDestroy.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.FragmentAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.base.BaseFragment;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.CarFragment;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.FenLeiFragment;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.HomeFragment;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.UserFragment;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SharedPreferencesUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main view
 */
public class MainActivity
        extends BaseBussActivity
		implements BaseFragment.FragmentCallBack
{
	
	/**
	 * Static handle to the current instance. It is set in onCreate and reset in onDestroy only if
	 * it still refers to that same instance.
	 */
	public static MainActivity mActivity;
	
	ViewPager         vpMain;
	private static final String TAG     = "MainActivity";
	/**
	 * Time of the last back press in epoch milliseconds. It starts at 0, so the first press always
	 * shows the exit hint.
	 */
	private              long   mExitTime;
	/**
	 * Taken from the relogin extra. A non-empty value triggers the re-login dialog, and its exact
	 * value chooses the dialog title.
	 */
	private              String relogin;
	private MainActivity _context;
	private Dialog       dialog;
	
	/**
	 * Each fragment is also kept in the fragments list. userFrag is typed as UserFragment so
	 * hasNewMsg can be called on it directly.
	 */
	private Fragment     homeFrag;
	private Fragment     fenleiFrag;
	private Fragment     carFrag;
	private UserFragment userFrag;
	
	private       List<Fragment> fragments;
	private       FragmentAdapter     adapter;
	
	/**
	 * These view fields are package-visible so the generated ViewBinder can assign them.
	 */
	AutoLinearLayout clickLlHome, clickLlFenlei, clickLlCar, clickLlUser;
	BottomNavigationView bottomNavigation;
	ImageView mainIvFenlei;
	ImageView mainIvCar;
	ImageView mainIvUser;
	ImageView mainIvHome;
	TextView  mainTvShouye;
	TextView  mainTvFenlei;
	TextView  mainTvCar;
	TextView  mainTvUser;
	View      isNew;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.activity=this;
		ButterKnife.bind(this);
		this._context = this;
		Intent intent = getIntent();
		// The default is true, so only an explicit false sends the user to the login screen. This
		// activity still carries on with the rest of its setup.
		boolean isTokenEnable = intent.getBooleanExtra("isTokenEnable", true);
		
		if (!isTokenEnable) {//帐号或者密码错误,登录失败
			Intent loginActivity = new Intent(this, Activity_Login.class);
			startActivity(loginActivity);

			Toast.makeText(this, "账号或者密码错误,请重新登录", Toast.LENGTH_LONG).show();
			
		}
		
		String changTab = intent.getStringExtra("changTab");
		relogin = intent.getStringExtra("relogin");
		
		// Only changTab "0" has an effect here. It hides the badge, stores isNew_msg as false and
		// tells the user fragment.
		if (changTab != null) {
			switch (changTab) {
				case "0":
					isNew.setVisibility(View.GONE);
					SPUtil.putBoolean(_context, "isNew_msg", false);
					userFrag.hasNewMsg(false);
					break;
				default:
					break;
			}
		}
		// A fresh Dialog is created each time relogin is present, so isShowing is false at this
		// point and showReLoginDialog runs.
		if (!StringUtil.isEmpty(relogin)) {
			dialog = new Dialog(_context, R.style.custom_window_dialog);
			
			if (!dialog.isShowing())
				showReLoginDialog();
		}
		
		// EventBus rejects a second register call for the same subscriber, so registration is
		// guarded by this check.
		if (!EventBus.getDefault()
		             .isRegistered(this)) {
			EventBus.getDefault()
			        .register(this);
		}
		
		mActivity=this;
		//跳转广告页面
		if(!StringUtil.isEmpty(getIntent().getStringExtra("ad"))){
			// A non-empty ad extra opens WebViewActivity on top of this activity, passing the
			// extra as url along with shared set to yes.
			Intent intent1=new Intent(this, WebViewActivity.class);
			intent1.putExtra("url", getIntent().getStringExtra("ad"));
			intent1.putExtra("shared", "yes");
			startActivity(intent1);
			
		}
		
		
	}
	
	/**
	 * Updates only the on-screen badge and the user fragment. Unlike the String handler below, it
	 * does not store isNew_msg.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MainMsg event) {
		if (event.hasNewMsg) {
			isNew.setVisibility(View.VISIBLE);
			userFrag.hasNewMsg(true);
		} else {
			isNew.setVisibility(View.GONE);
			userFrag.hasNewMsg(false);
		}
		
	}
	/**
	 * Receives any String posted on the default bus. Only "isNewmsg" and "isOldMsg" act, and each
	 * sets the badge, the user fragment and the stored isNew_msg flag together. Null and any other
	 * string are only logged.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void MessageEventBus(String isNewmsg){
		System.out.println("isNewMsg: "+isNewmsg);
		if (isNewmsg!=null&&isNewmsg.equals("isNewmsg")) {
			isNew.setVisibility(View.VISIBLE);
			userFrag.hasNewMsg(true);
			SPUtil.putBoolean(_context, "isNew_msg", true);

		}
		if (isNewmsg!=null&&isNewmsg.equals("isOldMsg")) {
			isNew.setVisibility(View.GONE);
			userFrag.hasNewMsg(false);
			SPUtil.putBoolean(_context, "isNew_msg", false);

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause for Umeng session tracking.
		MobclickAgent.onResume(this);
	}
	
	/**
	 * 切换到指定页
	 */
	public void toTab(int n) {
		// n is a page index in the order initData added the fragments. This only moves the pager
		// and does not restyle the bottom bar.
		vpMain.setCurrentItem(n);
	}
	
	/**
	 * Reuses the app-update dialog layout, hiding its body text and setting only the title. It
	 * expects dialog to be created already and relogin to be non-null.
	 */
	private void showReLoginDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout   layout   = (LinearLayout) inflater.inflate(R.layout.dialog_app_update, null);
		TextView       title    = (TextView) layout.findViewById(R.id.dialog_title_newversion);
		
		TextView button_cancel  = (TextView) layout.findViewById(R.id.dialog_update_cancel);
		TextView button_confirm = (TextView) layout.findViewById(R.id.dialog_update_sure);
		
		TextView content = (TextView) layout.findViewById(R.id.tv_dialog_gengxin);
		content.setVisibility(View.GONE);
		// Exactly "relogin" picks the password-changed title; any other non-empty value picks the
		// session-expired title.
		if (relogin.equals("relogin")) {
			title.setText("密码已被修改，请重新登录！");
		} else {
			title.setText("登录状态失效，请重新登录！");
		}
		button_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			
			}
		});
		
		// Confirm dismisses the dialog and opens Activity_Login with flag "0" through the base
		// class's startActivity(Class, Bundle) helper. Cancel only dismisses it.
		button_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
				Bundle bundle = new Bundle();
				bundle.putString("flag", "0");
				startActivity(Activity_Login.class, bundle);
			}
		});
		
		dialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Touches outside the dialog do not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		
		isFinishing();
		Display display = _context.getWindowManager().getDefaultDisplay();
		// 窗口宽高按屏幕比例设置
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Width is 80% and height 40% of the display, truncated to int. On a 1080×1920 display
		// that gives 864×768 pixels.
		params.width = (int) (display.getWidth() * 0.8);
		params.height = (int) (display.getHeight() * 0.4);
		dialog.getWindow().setAttributes(params);
		dialog.show();
	}
	
	/**
	 * Looks up the platform's status_bar_height dimension by name and returns it in pixels.
	 */
	private int getStatusBarHeight() {// 获取手机状态栏的高度
		Resources resources = getResources();
		int       identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
		return resources.getDimensionPixelSize(identifier);
	}
	
	private RelativeLayout shade_rl;
	private ImageView xuqiu, baitiao, shiyi, zhaobu, kefu;
	private TextView    next;
	/**
	 * Index into imageViews of the next guide image to show. setCustomLayout shows index 0 first,
	 * so counting starts at 1.
	 */
	private int       current_Image = 1;
	private ImageView[] imageViews;
	
	/**
	 * Adding 0.5 rounds to the nearest pixel. For example, 10dp at density 2.0 gives 10×2.0+0.5 =
	 * 20.5, which truncates to 20 px.
	 */
	private int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	
	@Override
	protected void setCustomLayout(Bundle savedInstanceState) {
		super.setCustomLayout(savedInstanceState);
		this._context = this;
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		
		mainIvHome.setBackground(getResources().getDrawable(R.drawable.home_animation));
		AnimationDrawable anim = (AnimationDrawable) mainIvHome.getBackground();
		anim.setOneShot(true);
	
		anim.start();
		mainTvShouye.setTextColor(getResources().getColor(R.color.main_menu_selected));
		
		shade_rl = (RelativeLayout) findViewById(R.id.shade_rl);
		xuqiu = (ImageView) findViewById(R.id.xuqiu_iv);
		baitiao = (ImageView) findViewById(R.id.baitiao_iv);
		shiyi = (ImageView) findViewById(R.id.shiyi_iv);
		zhaobu = (ImageView) findViewById(R.id.zhaobu_iv);
		kefu = (ImageView) findViewById(R.id.kefu_iv);
		next = (TextView) findViewById(R.id.next_tv);
		
		// This order defines the guide sequence: zhaobu, then xuqiu, baitiao, shiyi and kefu.
		imageViews = new ImageView[]{zhaobu, xuqiu, baitiao, shiyi, kefu};
		// The isFirst flag stays false until the guide is finished, so the overlay returns on
		// every launch until then. The bottom bar is hidden while the overlay is up.
		if (!SharedPreferencesUtil.getBoolean(_context, "isFirst", "isFirst", false)) {
			shade_rl.setVisibility(View.VISIBLE);
			imageViews[0].setVisibility(View.VISIBLE);
			bottomNavigation.setVisibility(View.GONE);
		}
		// 遮罩层拦截点击
		shade_rl.setOnClickListener(new View.OnClickListener() {
			// An empty listener makes the overlay consume clicks, so they do not reach the views
			// beneath it.
			@Override
			public void onClick(View v) {
			
			}
		});
		// 新手引导：逐张显示提示图片，全部看完后关闭遮罩
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trace with five images: clicks at current_Image 1 to 4 show xuqiu, baitiao,
				// shiyi and kefu in turn, and at 4 the button text changes as well. At 5 the
				// overlay closes and the flag is saved, and the loop hides every image because no
				// index matches.
				if (current_Image == imageViews.length - 1) {
					next.setText("知道了");
					
				}
				if (current_Image >= imageViews.length) {
					shade_rl.setVisibility(View.GONE);
					bottomNavigation.setVisibility(View.VISIBLE);
					shade_rl.setOnClickListener(null);
					SharedPreferencesUtil.setBoolean(_context, "isFirst", "isFirst", true);
				}
				for (int i = 0; i < imageViews.length; i++) {
					if (i == current_Image) {
						// Each time an image is shown, its top margin grows by the status bar
						// height.
						imageViews[i].setVisibility(View.VISIBLE);
						((RelativeLayout.LayoutParams) imageViews[i].getLayoutParams()).topMargin += getStatusBarHeight();
					} else {
						imageViews[i].setVisibility(View.GONE);
					}
				}
				++current_Image;
			}
		});

		// Reports the privacy-policy grant to MobSDK as accepted. Both callbacks are empty, so the
		// result is not acted on.
		MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {

			@Override
			public void onComplete(Void aVoid) {

			}

			@Override
			public void onFailure(Throwable throwable) {

			}
		});

	}
	@Override
	protected void BindComponentEvent() {
		super.BindComponentEvent();
		
		// mOnPageChangeListener is set by a field initialiser, so it already exists when this
		// runs.
		vpMain.addOnPageChangeListener(mOnPageChangeListener);
	}
	
	ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		}
		
		// Stores the page index on the first fragment, which must be a HomeFragment. It then
		// recolours the status bar for pages 1 to 3, while page 0 leaves the window flags as they
		// are.
		@Override
		public void onPageSelected(int position) {
			((HomeFragment) fragments.get(0)).currentPage = position;
			switch (position) {
				case 0:
					
					break;
				case 1: {
					
					setStateBarColor();
				}
				
				break;
				case 2: {
				
				}
				
				// Although it sits outside the braces, this call still belongs to case 2.
				setStateBarColor();
				break;
				case 3: {
					
					setStateBarColor();
					
				}
				
				break;
			}
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
		
		}
	};
	private int requestCode;
	
	/**
	 * Click handler for the four bottom-bar layouts. Home and the fenlei tab switch directly. The
	 * car and user tabs first need a non-empty token from MainApplication.getToken_2; without one,
	 * LoginActivity starts for a result with flag "2" or "3" and the tab stays unchanged. main_tag
	 * is written before that check: "user" for the user tab and empty for the others.
	 */
	public void onViewClicked(View view) {
		
		switch (view.getId()) {
			case R.id.click_ll_home:
				SPUtil.putString(_context, "main_tag", "");
				resetView();
				mainIvHome.setBackground(getDrawable(R.drawable.home_animation));
				AnimationDrawable anim = (AnimationDrawable) mainIvHome.getBackground();
				anim.setOneShot(true);
				anim.start();
				
				vpMain.setCurrentItem(0);
				mainTvShouye.setTextColor(getResources().getColor(R.color.main_menu_selected));
				break;
			
			case R.id.click_ll_fenlei:
				SPUtil.putString(_context, "main_tag", "");
				resetView();

				mainIvFenlei.setBackground(getDrawable(R.drawable.class_animation));
				AnimationDrawable anim1 = (AnimationDrawable) mainIvFenlei.getBackground();
				anim1.setOneShot(true);
				anim1.start();
				vpMain.setCurrentItem(1);
				mainTvFenlei.setTextColor(getResources().getColor(R.color.main_menu_selected));
				break;
			case R.id.click_ll_car:
				SPUtil.putString(_context, "main_tag", "");
				if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {
				
					Intent car_intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("flag", "2");
					car_intent.putExtras(bundle);
					car_intent.setClass(this, LoginActivity.class);
					requestCode = 0;
					startActivityForResult(car_intent, requestCode);
					return;
					
				}
				resetView();

				mainIvCar.setBackground(getDrawable(R.drawable.shop_animation));
				AnimationDrawable anim2 = (AnimationDrawable) mainIvCar.getBackground();
				anim2.setOneShot(true);
				anim2.start();
				
				
				vpMain.setCurrentItem(2);
				mainTvCar.setTextColor(getResources().getColor(R.color.main_menu_selected));
				break;
			case R.id.click_ll_user:
				SPUtil.putString(_context, "main_tag", "user");
				if (StringUtil.isEmpty(MainApplication.getToken_2(_context))) {
					Intent user_intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("flag", "3");
					user_intent.putExtras(bundle);
					user_intent.setClass(this, LoginActivity.class);
					requestCode = 0;
					startActivityForResult(user_intent, requestCode);
					return;
				}

				resetView();

				mainIvUser.setBackground(getDrawable(R.drawable.member_animation));
				AnimationDrawable anim3 = (AnimationDrawable) mainIvUser.getBackground();
				anim3.setOneShot(true);
				anim3.start();
				
				
				vpMain.setCurrentItem(3);
				mainTvUser.setTextColor(getResources().getColor(R.color.main_menu_selected));
				
				break;
			default:
				break;
		}
	}

	private void setStateBarColor() {
		Window      window  = getWindow();
		// Clearing the translucent-status flag and enabling system bar backgrounds are both needed
		// for setStatusBarColor to take effect.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
	}

	@Override
	protected void doActivityResult(int resultCode, Intent data) {
		super.doActivityResult(resultCode, data);
		if (resultCode == 0) {
			if (data.getStringExtra("changTab").equals("2")) {
				
				resetView();

				mainIvCar.setBackground(_context.getResources().getDrawable(R.drawable.shop_animation));
				vpMain.setCurrentItem(2);
				mainTvCar.setTextColor(getResources().getColor(R.color.main_menu_selected));
				AnimationDrawable mainIvCar_anim = (AnimationDrawable) mainIvCar.getBackground();
				mainIvCar_anim.setOneShot(true);
				mainIvCar_anim.start();
			} else if (data.getStringExtra("changTab").equals("-1")) {

				resetView();
				vpMain.setCurrentItem(0);
				mainIvHome.setBackground(_context.getResources().getDrawable(R.drawable.home_animation));
				mainTvShouye.setTextColor(getResources().getColor(R.color.main_menu_selected));
				AnimationDrawable anim = (AnimationDrawable) mainIvHome.getBackground();
				anim.setOneShot(true);
				anim.start();
			} else if (data.getStringExtra("changTab").equals("0")) {

				resetView();
				vpMain.setCurrentItem(0);
				mainIvHome.setBackground(_context.getResources().getDrawable(R.drawable.home_animation));
				mainTvShouye.setTextColor(getResources().getColor(R.color.main_menu_selected));
				AnimationDrawable anim = (AnimationDrawable) mainIvHome.getBackground();
				anim.setOneShot(true);
				anim.start();
			} else if (data.getStringExtra("changTab").equals("3")) {

				resetView();
				vpMain.setCurrentItem(3);
				mainTvUser.setTextColor(getResources().getColor(R.color.main_menu_selected));
				mainIvUser.setBackground(_context.getResources().getDrawable(R.drawable.member_animation));
				AnimationDrawable mainIvUser_anim = (AnimationDrawable) mainIvUser.getBackground();
				mainIvUser_anim.setOneShot(true);
				mainIvUser_anim.start();
			}
			
		}
		
	}
	
	/**
	 * The body is empty and super is not called, so nothing is written into outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * The order of the fragments here fixes the page indices: 0 HomeFragment, 1 FenLeiFragment, 2
	 * CarFragment, 3 UserFragment. The start page comes from the tab extra (default 0), but only
	 * tab 2 restyles the bottom bar; other values keep the home styling set in setCustomLayout.
	 */
	@Override
	protected void initData() {
		super.initData();
		FragmentManager fm = getSupportFragmentManager();
		this.fragments = new ArrayList<>();
		this.homeFrag = new HomeFragment(this, R.layout.fragment_home);
		this.fenleiFrag = new FenLeiFragment(this, R.layout.fragment_fenlei);
		this.carFrag = new CarFragment(this, R.layout.fragment_car);
		this.userFrag = new UserFragment(this, R.layout.fragment_user_center);

		this.fragments.add(homeFrag);
		this.fragments.add(fenleiFrag);
		this.fragments.add(carFrag);
		this.fragments.add(userFrag);

		this.adapter = new FragmentAdapter(fm, this, this.fragments);
		
		vpMain.setAdapter(adapter);

		int i = getIntent()
				.getIntExtra("tab", 0);
		vpMain.setCurrentItem(i);

		if (i == 2) {
			resetView();

			mainIvCar.setBackground(_context.getResources().getDrawable(R.drawable.shop_animation));
			mainTvCar.setTextColor(getResources().getColor(R.color.main_menu_selected));
			AnimationDrawable mainIvCar_anim = (AnimationDrawable) mainIvCar.getBackground();
			mainIvCar_anim.setOneShot(true);
			mainIvCar_anim.start();

		}
		
	}
	
	/**
	 * Returns all four icons to their static black drawables and all four labels to native_black.
	 * Tab switches call this before highlighting the chosen tab.
	 */
	private void resetView() {
		mainIvHome.setBackground(getResources().getDrawable(R.drawable.home_black));
		mainIvFenlei.setBackground(getResources().getDrawable(R.drawable.class_black));
		mainIvCar.setBackground(getResources().getDrawable(R.drawable.shop_black));
		mainIvUser.setBackground(getResources().getDrawable(R.drawable.member_black));


		mainTvShouye.setTextColor(getResources().getColor(R.color.native_black));
		mainTvFenlei.setTextColor(getResources().getColor(R.color.native_black));
		mainTvCar.setTextColor(getResources().getColor(R.color.native_black));
		mainTvUser.setTextColor(getResources().getColor(R.color.native_black));
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Only tab 2 is handled, and it goes through toTab, so the bottom-bar styling is not
		// updated here.
		if (intent.getIntExtra("tab", -1) == 2) {
			toTab(2);
		}
	}
	
	@Override
	public void onBackPressed() {
		
		// Double-press exit: a press more than 2000 ms after the previous one only shows the hint
		// and restarts the window. For example, presses at 10,000 and 11,500 ms close the app,
		// while presses at 10,000 and 12,500 ms show the hint twice.
		if ((System.currentTimeMillis() - mExitTime) > 2000) {
			ToastUtil.showShort(this, "再按一次退出程序");
			mExitTime = System.currentTimeMillis();
		} else {
			MainApplication.closeActivity();
		}
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	
	}
	
	/**
	 * Empty implementation of the base callback, so any values passed here are dropped.
	 */
	@Override
	public void setResult(Object... types) {
	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the statics only if they still point at this instance, so a newer MainActivity
		// that has already replaced them is not wiped.
		if (mActivity == this) {
			mActivity = null;
		}
		if (MainApplication.activity == this) {
			MainApplication.activity = null;
		}
		// removeStickyEvent(this) removes a sticky event equal to this activity object. unregister
		// stops both @Subscribe handlers.
		EventBus.getDefault()
		        .removeStickyEvent(this);
		EventBus.getDefault()
		        .unregister(this);
	}
	/**
	 * Event posted on EventBus to set or clear the new-message badge; onEvent handles it.
	 */
	public static class MainMsg {
		public boolean hasNewMsg=false;
		public MainMsg(boolean hasNewMsg){
			this.hasNewMsg=hasNewMsg;
		}
	}
}
