/*
 * Mutable builder for a CompositeMessage, starting from its default instance. Every mutator
 * follows one order: if a message has already been built, it calls copyOnWrite and clears isBuilt,
 * then forwards to the matching static CompositeMessage mutator with the current instance and
 * returns this for chaining. Nested fields are passed in as builders and built at the time of the
 * call.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.m0_2;

public final class ProtoBuilderC extends GeneratedBuilderLite<CompositeMessage, ProtoBuilderC> implements MessageLite {
  public ProtoBuilderC() {
    super(CompositeMessage.getDefaultInstance());
  }

  /**
   * Passes the whole iterable in one call; clearIds is the counterpart that empties the ids.
   */
  public final ProtoBuilderC addAllIds(Iterable<? extends Integer> values) {
    // This check runs before the mutation, so copyOnWrite always happens ahead of any change once
    // a build has occurred.
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    CompositeMessage.addAllIds((CompositeMessage) this.instance, values);
    return this;
  }

  public final ProtoBuilderC clearIds() {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    CompositeMessage.clearIds((CompositeMessage) this.instance);
    return this;
  }

  public final ProtoBuilderC setSubmessageA(SubmessageABuilder builder) {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    // The nested builder is built at this call and its result is passed on; this builder does not
    // keep the nested builder.
    CompositeMessage.setSubmessageA((CompositeMessage) this.instance, (SubmessageA) builder.build());
    return this;
  }

  public final ProtoBuilderC setLongValue(long value) {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    CompositeMessage.setLongValue((CompositeMessage) this.instance, value);
    return this;
  }

  public final ProtoBuilderC setSubmessageB(SubmessageBBuilder builder) {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    CompositeMessage.setSubmessageB((CompositeMessage) this.instance, (SubmessageB) builder.build());
    return this;
  }

  public final ProtoBuilderC setSubmessageC(SubmessageCBuilder builder) {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    CompositeMessage.setSubmessageC((CompositeMessage) this.instance, (SubmessageC) builder.build());
    return this;
  }

  public final ProtoBuilderC setSubmessageD(SubmessageDBuilder builder) {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    CompositeMessage.setSubmessageD((CompositeMessage) this.instance, (SubmessageD) builder.build());
    return this;
  }

  public final ProtoBuilderC setSubmessageE(SubmessageEBuilder builder) {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    CompositeMessage.setSubmessageE((CompositeMessage) this.instance, (SubmessageE) builder.build());
    return this;
  }

  public final ProtoBuilderC setSubmessageF(SubmessageFBuilder builder) {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    CompositeMessage.setSubmessageF((CompositeMessage) this.instance, (SubmessageF) builder.build());
    return this;
  }

  /**
   * Unlike the other submessages, G is passed in as an already built m0_2 value.
   */
  public final ProtoBuilderC setSubmessageG(m0_2 value) {
    if (this.isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    CompositeMessage.setSubmessageG((CompositeMessage) this.instance, value);
    return this;
  }

  public final m0_2 getSubmessageG() {
    // Reads the current instance directly, without the isBuilt check that the mutators perform.
    return ((CompositeMessage) this.instance).getSubmessageG();
  }

  
  /**
   * Starts from the same default instance as the no-argument constructor.
   */
  public ProtoBuilderC(CompositeMessageAccess unused) {
    super(CompositeMessage.getDefaultInstance());
  }
}
