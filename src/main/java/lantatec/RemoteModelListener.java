package lantatec;

import model.RemoteModel;

public class RemoteModelListener<RemoteT extends RemoteModel> {
    public void onProgress(boolean z, long j) {
    }
}
