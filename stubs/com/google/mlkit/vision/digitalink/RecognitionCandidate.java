package com.google.mlkit.vision.digitalink;

import androidx.annotation.Nullable;

/** One recognition candidate: the recognized text and, if the recognizer gives one, its score. */
public class RecognitionCandidate {
  private final String text;
  @Nullable private final Float score;

  public RecognitionCandidate(String text, @Nullable Float score) {
    this.text = text;
    this.score = score;
  }

  public String getText() {
    return text;
  }

  @Nullable
  public Float getScore() {
    return score;
  }
}
