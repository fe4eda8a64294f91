/*
 * Wraps an InkLanguage as an ML Kit RemoteModel of type DIGITAL_INK, naming it with a fixed prefix
 * followed by the language. It is created directly or through the Builder, whose build rejects a
 * missing language; equality and hashing combine the RemoteModel state with the language.
 */
package dalsavan;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Objects;
import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.ModelType;

public class LantaTecModel extends RemoteModel {
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LantaTecModel)) return false;
    // Both the superclass state and the language must match for two models to be equal.
    if (!super.equals(obj)) return false;
    LantaTecModel other = (LantaTecModel) obj;
    return Objects.equal(identifier, other.identifier);
  }

  public final InkLanguage identifier;

  public static class Builder {
    public Builder() {}

    public InkLanguage identifier;

    public final Builder setIdentifier(InkLanguage identifier) {
      this.identifier = identifier;
      return this;
    }

    public LantaTecModel build() {
      // The static builder method presets the identifier, so this exception fires only when none
      // was set or null was passed.
      if (identifier == null) throw new IllegalArgumentException("No model identifier set for model");
      return new LantaTecModel(identifier);
    }
  }

  public LantaTecModel(InkLanguage identifier) {
    // The model name concatenates the fixed prefix with the string form of the identifier.
    super(
        "digital_ink_recognition_model_" + identifier,
        null,
        ModelType.DIGITAL_INK
    );
    this.identifier = identifier;
  }

  public final boolean isPrivateUse() {
    return identifier.isPrivateUse();
  }

  public static LantaTecModel.Builder builder(@RecentlyNonNull InkLanguage languageIdentifier) {
    LantaTecModel.Builder builder = new LantaTecModel.Builder();
    builder.setIdentifier(languageIdentifier);
    return builder;
  }

  public InkLanguage getIdentifier() {
    return identifier;
  }

  @Override
  public int hashCode() {
    // Includes super.hashCode so that hashing stays consistent with equals, which also checks
    // super.equals.
    return Objects.hashCode(super.hashCode(), identifier);
  }
}
