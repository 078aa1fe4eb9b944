/*
 * Posts a view report for the given item ids to the item.views method through NetUtil.Request,
 * with format json, version v1 and the token from MainApplication.getToken_2. All three callbacks
 * are empty, so neither a reply nor a failure reaches the caller.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import android.content.Context;

import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品浏览量统计：把看到的商品 id（多个用逗号隔开）报给服务器，不管结果。
 */
public class NumberOfViewsUtil {

    public static void request(Context context, String itemIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        // The id string goes out exactly as given; it is not checked for null or empty here.
        params.put("item_id", itemIds);
        params.put("accessToken", MainApplication.getToken_2(context));
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=item.views", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String json) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onFailure(Exception e, String msg) {
            }
        });
    }
}
