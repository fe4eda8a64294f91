// Stand-in for the Zendesk Support SDK (a support ticket service; not served):
// a created ticket.
package zendesk.support;

import java.util.List;

public class Request {
    private final String id;
    private final String subject;
    private final String description;
    private final List<String> tags;

    Request(String id, String subject, String description, List<String> tags) {
        this.id = id;
        this.subject = subject;
        this.description = description;
        this.tags = tags;
    }

    public String getId() { return id; }
    public String getSubject() { return subject; }
    public String getDescription() { return description; }
    public List<String> getTags() { return tags; }
}
