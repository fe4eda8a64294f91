package com.google.mlkit.common.model;

import com.google.android.gms.common.internal.Objects;
import com.google.mlkit.common.sdkinternal.ModelType;

/** A model that is downloaded before use, known by its unique name. */
public abstract class RemoteModel {
  private final String modelName;
  private final String baseModel;
  private final ModelType modelType;

  protected RemoteModel(String modelName, String baseModel, ModelType modelType) {
    this.modelName = modelName;
    this.baseModel = baseModel;
    this.modelType = modelType;
  }

  public String getModelName() {
    return modelName;
  }

  public ModelType getModelType() {
    return modelType;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || obj.getClass() != getClass()) return false;
    RemoteModel other = (RemoteModel) obj;
    return Objects.equal(modelName, other.modelName)
        && Objects.equal(baseModel, other.baseModel)
        && modelType == other.modelType;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(modelName, baseModel, modelType);
  }
}
