package dalsavan;

import androidx.annotation.RecentlyNonNull;

import com.google.mlkit.vision.digitalink.RecognitionCandidate;

import java.util.List;

/**
 * The recognition result for a {@link RecognitionContext}: a list of candidates.
 */
public class RecognitionResult {
    public final List<RecognitionCandidate> candidates;

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getCandidates.
     */
    public RecognitionResult(@RecentlyNonNull List<RecognitionCandidate> candidates) {
        this.candidates = candidates;
    }

    public List<RecognitionCandidate> getCandidates() {
        return candidates;
    }
}
