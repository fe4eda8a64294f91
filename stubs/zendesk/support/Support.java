// Stand-in for the Zendesk Support SDK (a support ticket service; not served):
// the Support module; after init its providers create tickets and uploads locally: each is
// recorded in zendesk-requests.txt under the app's files dir and in the log (tag "ZendeskSupport"),
// and its callback succeeds on the main thread.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;

    public void init(Zendesk zendesk) {
        providerStore = new LocalProviderStore(zendesk);
    }

    public ProviderStore provider() {
        return providerStore;
    }
}
