package com.google.mlkit.common.sdkinternal;

/** Kinds of downloadable models. */
public enum ModelType {
  DIGITAL_INK
}
