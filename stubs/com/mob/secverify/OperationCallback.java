// Stand-in for the mob SecVerify SDK's OperationCallback: hears how preVerify ended.
package com.mob.secverify;

import com.mob.secverify.exception.VerifyException;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(VerifyException e);
}
