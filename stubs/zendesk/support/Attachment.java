// Stand-in for the Zendesk Support SDK (a support ticket service; not served):
// an uploaded file.
package zendesk.support;

public class Attachment {
    private final String fileName;
    private final String contentType;

    Attachment(String fileName, String contentType) {
        this.fileName = fileName;
        this.contentType = contentType;
    }

    public String getFileName() { return fileName; }
    public String getContentType() { return contentType; }
}
