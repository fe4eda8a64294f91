/*
 * Builder that edits the option map of the OptionsMapMessage held in z, one key at a time.
 */
package lantatec;

public final class OptionsMapBuilder extends GeneratedBuilderLite<OptionsMapMessage, OptionsMapBuilder> implements MessageLite {

  public OptionsMapBuilder() {
    super(OptionsMapMessage.getDefaultInstance());
  }

  public final OptionsMapBuilder putOption(String key, OptionValue value) {
    // getClass() throws NullPointerException for a null key or value before anything changes.
    key.getClass();
  	value.getClass();
  	// When A is set, z() runs once and A is cleared before the map is touched.
  	if (A) {
  		z();
  		A = false;
  	}
    OptionsMapMessage.getMutableOptions((OptionsMapMessage) z).put(key, value);
  	return this;
  }

  public final OptionsMapBuilder removeOption(String key) {
    key.getClass();
  	if (A) {
  		z();
  		A = false;
  	}
    OptionsMapMessage.getMutableOptions((OptionsMapMessage) z).remove(key);
  	return this;
  }

	public OptionsMapBuilder(OptionsBuilderAccess access) {
		super(OptionsMapMessage.getDefaultInstance());
	}
}
