package lantatec;

import com.google.mlkit.common.model.RemoteModel;

/**
 * A base listener whose onProgress does nothing; subclasses may override it.
 */
public class RemoteModelListener<RemoteT extends RemoteModel> {
    public void onProgress(boolean z, long j) {
    }
}
