// Stand-in for the Zendesk Support SDK (a support ticket service; not served):
// who the tickets are sent as.
package zendesk.core;

public interface Identity {
}
