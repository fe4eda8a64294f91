// Stand-in for the Zendesk Support SDK (a support ticket service; not served):
// the providers of the Support module.
package zendesk.support;

public interface ProviderStore {
    RequestProvider requestProvider();

    UploadProvider uploadProvider();
}
