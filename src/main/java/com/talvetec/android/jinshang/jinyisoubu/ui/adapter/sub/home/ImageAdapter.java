/*
 * Supplies the pages of a looping home-screen banner carousel on top of the ViewPagerAdapter base,
 * one inflated image page per banner with its picture loaded through Glide. getCount reports
 * Integer.MAX_VALUE, so dealView maps each pager position back into the banner list with a modulo.
 * Tapping a page inspects the banner's link target and opens a category list, the login screen or
 * a web view. The stored app token is appended only to links on the shop's https host. removeItem
 * detaches the pages the pager destroys.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.HomeDataBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Login;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.classsify.Activity_FenLeiLvTwo;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.ViewPagerAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;

import java.util.List;

public class ImageAdapter extends ViewPagerAdapter<HomeDataBean.DataBean.BannerBean> {

    public ImageAdapter(Context context, List<HomeDataBean.DataBean.BannerBean> list, int layoutID) {
        super(context, list, layoutID);
    }

    @Override
    public int getCount() {

        // A near-endless count lets the user keep swiping in either direction; the real banner is
        // chosen in dealView with position % list.size().
        return Integer.MAX_VALUE;

    }

    private String Linktarget;
    /**
     * Skips past the first "?" (the whole string when there is none, since indexOf gives -1),
     * splits on "&", and returns the first segment containing name with "name=" removed, or ""
     * when none matches. For example "x?cat_id=5&serType=ml" with "cat_id" gives "5".
     */
    public static String getValueByName(String strurl, String name) {
        strurl = strurl.substring(strurl.indexOf("?") + 1);
        String[] split = strurl.split("&");
        for (String str : split) {
            if (str.contains(name)) {
                return str.replace(name + "=", "");
            }
        }
        return "";
    }
    @Override
    public View dealView(final Context context, List list, int layoutID, int position, ViewGroup container, View convertView) {
        View itemView = LayoutInflater.from(context).inflate(layoutID, container, false);
        ImageView imageView = itemView.findViewById(R.id.iv_home_viewpager);

        // The selector background is set before the empty check, so even a page with no banner
        // shows it.
        imageView.setBackground(context.getResources().getDrawable(R.drawable.home_top_img_selector));

        // With no banners the page is added bare, with no image load or click handler; this also
        // avoids the modulo by zero below.
        if (list.isEmpty()) {
            container.addView(itemView, 0);
            return itemView;
        }

        // Wraps the endless position into the list; position 7 with 3 banners shows banner 1.
        final HomeDataBean.DataBean.BannerBean bean = (HomeDataBean.DataBean.BannerBean) getItem(position % list.size());

        Glide.with(context)

                .load(bean.getLink())

                .dontAnimate()

                .placeholder(R.mipmap.default_pic)

                .into(imageView);
        final String bannerUrl = bean.getLinktarget();
        // addView rejects a child that already has a parent, so any old parent is detached first.
        ViewParent parent = itemView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(itemView);
        }

        container.addView(itemView, 0);

        // The page id is the wrapped banner index, not the raw pager position.
        itemView.setId(position % list.size());
        bean.getLinktarget();

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Takes everything after the first "=" as the search name and drops
                // "&access_type=app"; "…/wap/item-list.html?n=silk&access_type=app" yields "silk".
                if (!StringUtil.isEmpty(bean.getLinktarget()) && bean.getLinktarget().contains("wap/item-list.html?n=")){
                    String str = bannerUrl.substring(bannerUrl.indexOf("=")+1, bannerUrl.length());
                    if (str.contains("&access_type=app")) {
                        str = str.replace("&access_type=app", "");
                    }
                    Intent intent = new Intent(context, Activity_FenLeiLvTwo.class);
                    intent.putExtra("goodname", str);
                    context.startActivity(intent);

                }else if(!StringUtil.isEmpty(bean.getLinktarget()) && bean.getLinktarget().contains("wap/iouad.html")){
                    // Without a stored token the user is sent to login with flag "0"; otherwise a
                    // fixed page opens with the token appended.
                    if (StringUtil.isEmpty(MainApplication.getToken_2(context))){
                        Intent intent = new Intent(context, Activity_Login.class);
                        intent.putExtra("flag", "0");
                        context.startActivity(intent);
                    }else {
                        String url = "https://app.shop.example/wap/gongying.html?access_type=app&appToken=";
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", url +MainApplication.getToken_2(context));
                        intent.putExtra("title", "锦e白条");
                        context.startActivity(intent);
                    }
                }
                else if (bean.getLinktarget() != null && bean.getLinktarget().contains("wap/item-list.html?cat_id")){
                    Intent intent = new Intent(context, Activity_FenLeiLvTwo.class);
                    intent.putExtra("catid", getValueByName(bean.getLinktarget(), "cat_id"));
                    intent.putExtra("pagesize", "10");
                    intent.putExtra("pageno", "1");
                    intent.putExtra("TabID", getValueByName(bean.getLinktarget(), "serType").equals("ml") ? "ml" : "fl");
                    context.startActivity(intent);

                }else if (!StringUtil.isEmpty(bean.getLinktarget())){
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The token goes only to the shop's own pages over https.
                    if (StringUtil.isEmpty(MainApplication.getToken_2(context)) || !bean.getLinktarget().startsWith("https://app.shop.example/")){
                        if (bean.getLinktarget().contains("access_type=app")) {
                            intent.putExtra("url", bean.getLinktarget());
                        }else {
                            intent.putExtra("url", bean.getLinktarget() + (bean.getLinktarget().contains("?") ? "&" : "?") + "access_type=app");

                        }

                    }else {
                        // When the target already carries access_type=app, the token is joined
                        // with "&", which assumes a query string is present.
                        if (bean.getLinktarget().contains("access_type=app")) {
                            intent.putExtra("url", bean.getLinktarget() + "&appToken=" + MainApplication.getToken_2(context));
                        }else {
                            intent.putExtra("url", bean.getLinktarget() + (bean.getLinktarget().contains("?") ? "&" : "?") + "access_type=app&appToken=" + MainApplication.getToken_2(context));

                        }

                    }
                    String linkinfo = bean.getLinkinfo();
                    intent.putExtra("title", bean.getLinkinfo());
                    // Every page except the fund list is marked as shareable.
                    if (!bean.getLinktarget().contains("http://www.shop.example/wap/fundlist.html")) {
                        intent.putExtra("shared", "yes");
                    }

                    // The banner image doubles as the share logo, and the share name falls back to
                    // fixed text when the banner has no link info.
                    intent.putExtra("logo", bean.getLink());
                    if (!StringUtil.isEmpty(linkinfo)) {
                        intent.putExtra("name", linkinfo);
                    }else {
                        intent.putExtra("name", "示例布市-诚挚邀请面料、辅料实力厂家入驻_布市资讯");
                    }
                    intent.putExtra("descript", "买布卖布上示例布市！");
                    // The target is stored in the Linktarget field and then passed as the share
                    // link.
                    Linktarget = bean.getLinktarget();
                    intent.putExtra("link", Linktarget);
                    context.startActivity(intent);
                }

            }

        });

        return itemView;

    }




    @Override
    public void removeItem(ViewGroup container, int position, Object object) {

        // Destroyed pages are removed from the container.
        container.removeView((View) object);

    }

}
