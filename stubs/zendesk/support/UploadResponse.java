// Stand-in for the Zendesk Support SDK (a support ticket service; not served):
// the token of an uploaded attachment.
package zendesk.support;

public class UploadResponse {
    private final String token;
    private final Attachment attachment;

    UploadResponse(String token, Attachment attachment) {
        this.token = token;
        this.attachment = attachment;
    }

    public String getToken() { return token; }
    public Attachment getAttachment() { return attachment; }
}
