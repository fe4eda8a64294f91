// Stand-in for the Zendesk Support SDK (a support ticket service; not served):
// the settings handed from one help-centre screen to the next.
package zendesk.configurations;

public interface Configuration {
}
