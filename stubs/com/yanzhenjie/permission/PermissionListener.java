// Stand-in for the com.yanzhenjie permission library's PermissionListener: hears which of the
// requested permissions were granted (all of them) or which were denied.
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {
    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
