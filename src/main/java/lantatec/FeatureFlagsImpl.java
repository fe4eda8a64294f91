/*
 * Stateless adapter that answers every FeatureFlags query by forwarding to a static accessor on
 * CoreFlags, OptionFlags or ExtraFlags. Values are therefore read at each call rather than cached
 * here. A single shared INSTANCE serves all callers.
 */
package lantatec;

public final class FeatureFlagsImpl implements FeatureFlags {

	public static final FeatureFlags INSTANCE = new FeatureFlagsImpl();

  @Override
	public final int coreFirstValue() {
		// The cast converts the accessor's result to int. If that result is a wider type,
		// out-of-range values do not survive the conversion; the float cast below behaves the same
		// way.
		return (int) CoreFlags.firstValue();
	}

	@Override
	public final boolean optionFirstSwitch() {
		return OptionFlags.firstSwitch();
	}

	@Override
	public final boolean optionSecondSwitch() {
		return OptionFlags.secondSwitch();
	}

	@Override
	public final boolean coreFirstSwitch() {
		return CoreFlags.firstSwitch();
	}

	@Override
	public final com.google.android.gms.internal.mlkit_vision_digital_ink.g3_2 optionSetting() {
		return OptionFlags.settings().getSetting();
	}

	@Override
	public final int extraValue() {
		return (int) ExtraFlags.value();
	}

	@Override
	public final boolean optionThirdSwitch() {
		return OptionFlags.thirdSwitch();
	}

	@Override
	public final int coreThirdValue() {
		return (int) CoreFlags.thirdValue();
	}

	@Override
	public final int optionValue() {
		return (int) OptionFlags.value();
	}

	@Override
	public final float coreRatio() {
		return (float) CoreFlags.ratio();
	}

	@Override
	public final int coreSecondValue() {
		return (int) CoreFlags.secondValue();
	}

	@Override
	public final boolean coreSecondSwitch() {
		return CoreFlags.secondSwitch();
	}

	@Override
	public final boolean optionFourthSwitch() {
		return OptionFlags.fourthSwitch();
	}
}
