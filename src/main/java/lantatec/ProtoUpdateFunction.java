/*
 * Function that sets one option, a fixed key and OptionValue chosen at construction, on an
 * OptionsMapMessage and returns the rebuilt message.
 */
package lantatec;

public final class ProtoUpdateFunction implements Function<OptionsMapMessage, OptionsMapMessage> {
    public final String key;
    public final OptionValue value;

    public ProtoUpdateFunction(String str, OptionValue optionValue) {
        this.key = str;
        this.value = optionValue;
    }

    @Override
    public final OptionsMapMessage apply(OptionsMapMessage optionsMapMessage) {
        String str = this.key;
        OptionValue optionValue = this.value;
        // The update goes through the builder returned by n(), and the result comes from o().
        // Putting a key that is already present is handled by putOption.
        OptionsMapBuilder builder = optionsMapMessage.n();
        builder.putOption(str, optionValue);
        return (OptionsMapMessage) builder.o();
    }
}
