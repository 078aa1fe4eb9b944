// Stand-in for the mob SecVerify SDK's VerifyCallback: hears how a one-click sign-in ended: the
// operator's tokens, a failure, the user asking for another way to sign in, or cancelling.
package com.mob.secverify;

import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;

public interface VerifyCallback {
    void onComplete(VerifyResult data);

    void onFailure(VerifyException e);

    void onOtherLogin();

    void onUserCanceled();
}
