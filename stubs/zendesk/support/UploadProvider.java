// Stand-in for the Zendesk Support SDK (a support ticket service; not served):
// uploads and deletes ticket attachments.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.io.File;

public interface UploadProvider {
    void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback);

    void deleteAttachment(String token, ZendeskCallback<Void> callback);
}
