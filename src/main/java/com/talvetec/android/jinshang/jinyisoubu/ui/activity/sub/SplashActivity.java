/*
 * Shows a full-screen launch page while it fetches a remote launch image and checks the server for
 * a newer version, then either opens MainActivity or offers an update. onCreate flags the splash
 * as active in preferences and starts the image request. initData records the installed
 * versionName, starts MyService and schedules checkUpdate two seconds later on the shared handler.
 * checkUpdate fills updateCode and getUpAppUrl, and each of its outcomes ends in statMain, which
 * chooses between Skip and showUpdateDialog. onDestroy cancels the pending check, dismisses any
 * open dialog and clears the splash flag.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.UpdateAppBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.service.MyService;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.MHttpUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 启动页
 */
public class SplashActivity extends BaseBussActivity {

	private ImageView background_iv;
	/**
	 * Latest version reported by the server; it stays unset when the update request fails or
	 * returns a non-zero error code.
	 */
	private String updateCode;
	private Dialog dialog;
	private String currentVersion;
	/**
	 * Download address from the same response, opened in a browser by the dialog's download
	 * button.
	 */
	String getUpAppUrl;
	private ImageView start_iv;
	/**
	 * Kept as a field so onDestroy can drop the delayed checkUpdate callback if the page closes
	 * before two seconds pass.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		ButterKnife.bind(this);
		MobclickAgent.setDebugMode(true);
		//替换掉掉启动页面
		setTheme(R.style.AppTheme);
		// Resets the stored reason value and flags that the splash is showing; onDestroy sets the
		// flag back to false.
		SPUtil.putString(_context, "is_reson", "");
		SPUtil.putBoolean(_context,"is_SplashActivity",true);
		request();
	}

	@Override
	protected void setCustomLayout(Bundle savedInstanceState) {
		super.setCustomLayout(savedInstanceState);
		// 全屏处理

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The title feature is removed before this call because window features must be requested
		// before content is set; the image lookups below need this layout in place.
		setContentView(R.layout.activity_splash);
		SplashActivity.this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		background_iv = (ImageView) findViewById(R.id.background_iv);
		start_iv = (ImageView) findViewById(R.id.start_iv);
	}

	/**
	 * Asks the server for a launch image and, when errorcode is 0, loads data.url into
	 * background_iv with Glide; network and parse failures are ignored, so the default start image
	 * stays on screen.
	 */
	private void request() {
		Map<String, String> params = new HashMap<>();
		params.put("format", "json");
		params.put("v", "v1");
		MHttpUtil.httpRequest(this, MHttpUtil.POST, MainApplication.getURL(), params, "method=common.launchImages", null, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.getInt("errorcode")==0) {
						Glide.with(SplashActivity.this)// 创建Activity对应的RequestManager，这个Activity是View被加载进来的Activity
								.load(jsonObject.getJSONObject("data").getString("url"))
							.listener(new RequestListener<String, GlideDrawable>() {
								@Override
								public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
									return false;
								}

								// The bundled start image is swapped out only once the download
								// has actually loaded; returning false still lets Glide place the
								// drawable into background_iv.
								@Override
								public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
									start_iv.setVisibility(View.GONE);
									background_iv.setVisibility(View.VISIBLE);
									return false;
								}
							}).into(background_iv);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		// 获取版本信息
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		currentVersion = packageInfo.versionName;

		connectService();

			// The update check waits two seconds so the launch image has time to show.
			handler.postDelayed(new Runnable() {
				public void run() {
					checkUpdate();
				}
			}, 2000); // 2秒

	}

	/**
	 * The intent names MyService explicitly, so that class runs regardless of the action string
	 * also set on it.
	 */
	private void connectService() {
		Intent intent = new Intent(_context, MyService.class);
		intent.setAction("com.talvetec.android.jinshang.jinyisoubu.service.MessageService");
        startService(intent);
	}

	private void checkUpdate() {

		// Three-second connect and read timeouts keep the splash from hanging; a timeout reaches
		// onError, which still continues through statMain.
		OkHttpUtils.post().url(MainApplication.getURL() + "?method=appdownload")
				.addParams("format", "json").addParams("v", "v1").build()
				.connTimeOut(3000).readTimeOut(3000)
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtil.showShort(_context, "获取更新信息失败！");
						statMain();
					}

					@Override
					public void onResponse(String response, int id) {

						String url = MainApplication.getURL()
								+ "?method=appdownload";
						String data = GsonUtil
								.getJsonFromKey(response, "data");
						String msg = GsonUtil.getJsonFromKey(response, "msg");
						String errorCode = GsonUtil.getJsonFromKey(response,
								"errorcode");

						UpdateAppBean beanFromJson = (UpdateAppBean) GsonUtil
								.getBeanFromJson(response,
										UpdateAppBean.class);

						// errorcode is compared as a string; only "0" fills the version and URL,
						// any other value shows the server msg and continues without update info.
						if (errorCode.equals("0")) {
							getUpAppUrl = beanFromJson
									.getData().getUrl();
							updateCode = beanFromJson
									.getData().getVersion();
							statMain();
						} else {
							ToastUtil.showShort(_context, msg);
							statMain();
						}
					}

				});
	}

	/**
	 * Chooses the next screen from currentVersion and updateCode. Example: installed "1.2.0" with
	 * server "1.2.0" goes straight to MainActivity, while server "1.3.0" shows the dialog. Only
	 * equality is tested, so any differing non-empty version counts as an update.
	 */
	private void statMain() {
		// The response can arrive after the user has left; returning here avoids starting
		// MainActivity or showing a dialog on a finishing activity.
		if (isFinishing()) {
			return;
		}

		// 判断版本是否相等
		if (currentVersion.equals(updateCode)) {
			Skip();
		} else {

			if (StringUtil.isEmpty(updateCode)) {
				Skip();
			} else {
				if (!StringUtil.isEmpty(updateCode) && updateCode != null) {
					if (!isFinishing()) {
						showUpdateDialog();
					}
				}
			}
		}
	}

	/**
	 * Finishes the splash after starting MainActivity so pressing back does not return to it.
	 */
	private void Skip() {
		Intent intent = new Intent(_context, MainActivity.class);
		startActivity(intent);
		animNext();
		finish();

	}

	// 显示是否更新dialog
	private void showUpdateDialog() {
		dialog = new Dialog(this, R.style.custom_window_dialog);
		LayoutInflater inflater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.dialog_app_update, null);

		TextView newversionName, cbGoUpdate, cbGoback;

		newversionName = (TextView) layout
				.findViewById(R.id.dialog_title_newversion);
		cbGoUpdate = (TextView) layout.findViewById(R.id.dialog_update_cancel);
		cbGoback = (TextView) layout.findViewById(R.id.dialog_update_sure);

		newversionName.setText("检测到新版本：v" + updateCode);

		// The view bound from dialog_update_cancel skips the update: it closes the dialog and
		// continues to MainActivity the same way Skip does.
		cbGoUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(_context, MainActivity.class);
				startActivity(intent);
				animNext();
				finish();

			}
		});
		// The view bound from dialog_update_sure opens getUpAppUrl in a browser and leaves the
		// dialog open, so the other button is still available afterwards.
		cbGoback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse(getUpAppUrl);
				Intent inBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(inBrowser);
			}
		});
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Display d = _context.getWindowManager().getDefaultDisplay();

		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		// Size comes from the display; on a 1080 by 1920 screen the dialog becomes 864 wide and
		// 768 high.
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8

		p.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4

		dialog.getWindow().setAttributes(p);

	}

	/**
	 * When connected, casts the binder to MyService.MyBinder and toasts what getResult returns for
	 * "myself"; disconnection only logs.
	 */
	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName mName) {
			System.out.println("服务连接中断！！");
		}

		public void onServiceConnected(ComponentName mName, IBinder service) {
			System.out.println("服务连接成功！！");
			MyService.MyBinder binder = (MyService.MyBinder) service;
			String string = binder.getResult("myself");
			Toast.makeText(_context, string, Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onDestroy() {
		// Dropping all pending callbacks keeps checkUpdate from running after destruction.
		handler.removeCallbacksAndMessages(null);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
		SPUtil.putBoolean(_context,"is_SplashActivity",false);
	}
}
