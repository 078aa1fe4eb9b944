package com.talvetec.android.jinshang.jinyisoubu.weight;

import com.cjj.MaterialRefreshLayout;

/**
 * 刷新控件工具
 */
public class RefreshUtil {

    /**
     * Ends whichever of the two is running: the pull-down refresh or the load-more at the bottom.
     */
    public static void finishRefresh(MaterialRefreshLayout refresh) {
        if (refresh == null) {
            return;
        }
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }
}
