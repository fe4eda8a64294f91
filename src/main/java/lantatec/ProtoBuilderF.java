/*
 * Builder for ProtoMessageF that starts from its default instance. Each setter calls copyOnWrite
 * and clears isBuilt when a build has already happened, then forwards the value to the matching
 * static ProtoMessageF setter and returns this so calls can be chained.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.o_2;

public final class ProtoBuilderF extends GeneratedBuilderLite<ProtoMessageF, ProtoBuilderF> implements MessageLite {
  public ProtoBuilderF() {
    super(ProtoMessageF.getDefaultInstance());
  }

  public final ProtoBuilderF setLongA(long value) {
    // The isBuilt check comes before the write, so once a message has been built no setter mutates
    // anything before copyOnWrite runs.
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    ProtoMessageF.setLongA((ProtoMessageF) this.instance, value);
    return this;
  }

  /**
   * Takes an o_2 value as it is and passes it straight through.
   */
  public final ProtoBuilderF setBytes(o_2 value) {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    ProtoMessageF.setBytes((ProtoMessageF) this.instance, value);
    return this;
  }

  public final ProtoBuilderF setStringA(String value) {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    ProtoMessageF.setStringA((ProtoMessageF) this.instance, value);
    return this;
  }

  public final ProtoBuilderF setInt(int value) {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    ProtoMessageF.setInt((ProtoMessageF) this.instance, value);
    return this;
  }

  public final ProtoBuilderF setStringB(String value) {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    ProtoMessageF.setStringB((ProtoMessageF) this.instance, value);
    return this;
  }

  public final ProtoBuilderF setFlag(boolean value) {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    ProtoMessageF.setFlag((ProtoMessageF) this.instance, value);
    return this;
  }

  /**
   * setLongA and setLongB write separate fields through separate ProtoMessageF setters.
   */
  public final ProtoBuilderF setLongB(long value) {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    ProtoMessageF.setLongB((ProtoMessageF) this.instance, value);
    return this;
  }

  public final ProtoBuilderF setStringC(String value) {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    ProtoMessageF.setStringC((ProtoMessageF) this.instance, value);
    return this;
  }

  
  /**
   * Starts from the same default instance as the no-argument constructor.
   */
  public ProtoBuilderF(ProtoMessageFAccess unused) {
    super(ProtoMessageF.getDefaultInstance());
  }
}
