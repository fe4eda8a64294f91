/*
 * Parses the java.version system property once, at class load, into a major version number that
 * the accessors expose.
 */
package lantatec;

public final class JavaVersion {
    public static final int majorVersion;

    static {
        String property = System.getProperty("java.version");
        int version = 1;
        try {
            String[] parts = property.split("[._]");
            int first = Integer.parseInt(parts[0]);
            // A leading 1 selects the second component, so 1.8.0_292 yields 8; otherwise the first
            // component is used, so 11.0.2 yields 11.
            version = first == 1 ? parts.length > 1 ? Integer.parseInt(parts[1]) : 1 : first;
        } catch (NumberFormatException e) {
            version = -1;
        }
        // When splitting fails, as with 17-ea, the leading digits give 17; with no leading digits
        // parseInt throws, -1 remains and the default of 6 applies.
        if (version == -1) {
            version = -1;
            try {
                // fall back to the leading digits of the version string
                StringBuilder digits = new StringBuilder();
                int index = 0;
                while (index < property.length()) {
                    char c = property.charAt(index);
                    if (!Character.isDigit(c)) {
                        break;
                    }
                    digits.append(c);
                    index++;
                }
                version = Integer.parseInt(digits.toString());
            } catch (NumberFormatException e) {
            }
        }
        majorVersion = version == -1 ? 6 : version;
    }

    public static int getMajorVersion() {
        return majorVersion;
    }

    public static boolean isJava9OrNewer() {
        return getMajorVersion() >= 9;
    }
}
