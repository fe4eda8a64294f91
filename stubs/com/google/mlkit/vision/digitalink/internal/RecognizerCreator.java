package com.google.mlkit.vision.digitalink.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.RecognitionCandidate;

import java.util.ArrayList;
import java.util.List;

import dalsavan.LantaTecRecognizer;
import dalsavan.LantaTecRecognizerOptions;
import dalsavan.RecognitionContext;
import dalsavan.RecognitionResult;

/**
 * Creates the digital-ink recognizers (MlKitContext component). Stand-in: no recognition model can
 * be had, so recognize(ink) fails with MlKitException NOT_FOUND until the options' model is
 * downloaded, and after that returns one candidate whose text is the number of strokes in the ink
 * ("1" for one stroke), without score; an ink without strokes, or a maxResultCount below 1, gives
 * no candidate. A closed recognizer fails with UNAVAILABLE.
 */
public class RecognizerCreator {
  public LantaTecRecognizer create(LantaTecRecognizerOptions options) {
    return new StrokeCountRecognizer(options);
  }

  static final class StrokeCountRecognizer implements LantaTecRecognizer {
    private final LantaTecRecognizerOptions options;
    private boolean closed;

    StrokeCountRecognizer(LantaTecRecognizerOptions options) {
      this.options = options;
    }

    @Override
    public Task<RecognitionResult> recognize(RecognitionContext ink) {
      if (closed) {
        return Tasks.forException(new MlKitException("Recognizer is closed", MlKitException.UNAVAILABLE));
      }
      // The stand-in's manager answers at once, so its task is already complete.
      if (!RemoteModelManager.getInstance().isModelDownloaded(options.getModel()).getResult()) {
        return Tasks.forException(new MlKitException("Model not downloaded: " + options.getModel().getModelName(), MlKitException.NOT_FOUND));
      }
      List<RecognitionCandidate> candidates = new ArrayList<>();
      int strokes = ink.getStrokes().size();
      if (strokes > 0 && options.getMaxResultCount() > 0) {
        candidates.add(new RecognitionCandidate(String.valueOf(strokes), null));
      }
      return Tasks.forResult(new RecognitionResult(candidates));
    }

    @Override
    public void close() {
      closed = true;
    }
  }
}
