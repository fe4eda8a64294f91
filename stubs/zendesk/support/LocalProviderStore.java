// Stand-in for the Zendesk Support SDK (a support ticket service; not served):
// the local providers: tickets and uploads are recorded (zendesk-requests.txt in the app's files
// dir and the log) and their callbacks succeed on the main thread.
package zendesk.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;

class LocalProviderStore implements ProviderStore, RequestProvider, UploadProvider {

    private final Zendesk zendesk;
    private final Handler main = new Handler(Looper.getMainLooper());

    LocalProviderStore(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

    @Override
    public RequestProvider requestProvider() { return this; }

    @Override
    public UploadProvider uploadProvider() { return this; }

    private void record(String line) {
        String entry = new Date() + "\t" + line;
        Log.i("ZendeskSupport", entry);
        Context context = zendesk.getContext();
        if (context == null) return;
        try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "zendesk-requests.txt"), true)) {
            out.write(entry + "\n");
        } catch (IOException e) {
            Log.w("ZendeskSupport", "Could not record", e);
        }
    }

    /**
     * Every callback given to this class gets onSuccess and none ever gets onError, unlike the
     * SDK, whose ticket and upload calls can fail, for example without a network.
     */
    private <T> void succeed(ZendeskCallback<T> callback, T result) {
        if (callback != null) main.post(() -> callback.onSuccess(result));
    }

    @Override
    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        Identity identity = zendesk.getIdentity();
        String who = identity instanceof AnonymousIdentity
                ? ((AnonymousIdentity) identity).getName() + " <" + ((AnonymousIdentity) identity).getEmail() + ">" : "anonymous";
        String id = UUID.randomUUID().toString();
        record("ticket " + id + "\tfrom=" + who + "\tsubject=" + request.getSubject() + "\ttags=" + request.getTags()
                + "\tattachments=" + request.getAttachments() + "\tdescription=" + request.getDescription());
        succeed(callback, new Request(id, request.getSubject(), request.getDescription(), request.getTags()));
    }

    @Override
    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        String token = UUID.randomUUID().toString();
        // The file's content is never read or sent, only its length is logged, whereas the SDK
        // uploads the bytes to the account.
        record("upload " + token + "\t" + fileName + "\t" + mimeType + "\t" + (file != null ? file.length() : 0) + " bytes");
        succeed(callback, new UploadResponse(token, new Attachment(fileName, mimeType)));
    }

    @Override
    public void deleteAttachment(String token, ZendeskCallback<Void> callback) {
        record("delete upload " + token);
        succeed(callback, null);
    }
}
