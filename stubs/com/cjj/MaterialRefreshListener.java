// Stand-in for the com.cjj materialrefreshlayout library's MaterialRefreshListener: what a
// MaterialRefreshLayout calls when the user pulls to refresh (onRefresh) or pulls up at the end
// of the list to load more (onRefreshLoadMore, empty unless overridden).
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
