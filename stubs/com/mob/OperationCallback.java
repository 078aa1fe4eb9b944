// Stand-in for the mob SDK's OperationCallback: hears how an SDK operation ended.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(Throwable throwable);
}
