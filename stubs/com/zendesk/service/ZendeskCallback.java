// Stand-in for the Zendesk Support SDK (a support ticket service; not served):
// the callback of an SDK call, run on the main thread.
package com.zendesk.service;

public abstract class ZendeskCallback<E> {
    public abstract void onSuccess(E result);

    public abstract void onError(ErrorResponse error);
}
