// Stand-in for the Zendesk Support SDK (a support ticket service; not served):
// creates tickets.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

public interface RequestProvider {
    void createRequest(CreateRequest request, ZendeskCallback<Request> callback);
}
