/*
 * Parses, prints and orders versions, comparing the major number first and the minor number only
 * when the majors tie.
 */
package com.prisaria.revistasoho.android.utils;

/**
 * A major.minor version, as "1.0" or "2.3"; a missing minor part counts as 0.
 */
public class Version implements Comparable<Version> {
    private final int _major;
    private final int _minor;

    public Version(int major, int minor) {
        _major = major;
        _minor = minor;
    }

    public static Version fromString(String version) {
        final String[] parts = version.split("\\.");
        // Example: "2.3.1" gives 2.3, since parts after the second are ignored; a part that is not
        // a number throws NumberFormatException.
        return new Version(Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
    }

    @Override
    public int compareTo(Version other) {
        // Integer.compare avoids the overflow that subtraction could hit, and minors compare as
        // numbers, so 1.10 sorts after 1.9.
        return _major != other._major ? Integer.compare(_major, other._major) : Integer.compare(_minor, other._minor);
    }

    @Override
    public String toString() {
        // Always prints both parts, so fromString("2") prints as "2.0".
        return _major + "." + _minor;
    }
}
