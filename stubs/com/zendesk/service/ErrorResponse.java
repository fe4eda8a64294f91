// Stand-in for the Zendesk Support SDK (a support ticket service; not served):
// why an SDK call failed.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();

    int getStatus();
}
