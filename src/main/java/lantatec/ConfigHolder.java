package lantatec;

public final class ConfigHolder {

  public final int version;
  public String label;

  public ConfigHolder() {
    this.version = 3;
  }

  // Reads the field but always returns the fixed value.
  public static int getVersion(ConfigHolder holder) {
    int version = holder.version;
    return 3;
  }

  // Reads the field but always returns null.
  public static String getLabel(ConfigHolder holder) {
    String label = holder.label;
    return null;
  }

}
