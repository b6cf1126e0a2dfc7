/*
 * Orders version strings by comparing the first partCount numeric parts parsed from each.
 */
package app.export.util;

import java.util.Comparator;

public final class VersionComparator implements Comparator<String> {

    /**
     * Sets the length of every parsed array; with 0, every pair compares equal.
     */
    public int partCount;

    @Override
    public final int compare(String first, String second) {
        Long[] firstParts = parseVersion(first);
        Long[] secondParts = parseVersion(second);
        // Returns at the first part that differs; if all parts match, the result is 0.
        for (int i = 0; i < firstParts.length; i++) {
            if (firstParts[i] < secondParts[i]) {
                return -1;
            }
            if (firstParts[i] > secondParts[i]) {
                return 1;
            }
        }
        return 0;
    }

    public final Long[] parseVersion(String version) {
        Long[] parsed = new Long[partCount];
        boolean hasEnoughParts = version != null;
        // Keeps the text between the first and second "v", so "v1.2.3_beta" becomes "1.2.3_beta"
        // and the "_" step below leaves "1.2.3".
        if (version.contains("v")) {
            version = version.split("v", -1)[1];
        }
        if (version.contains("_")) {
            version = version.split("_")[0];
        }
        String[] parts = version.split("\\.");
        // Too few dot-separated parts make parts[i] throw below, which also ends in the zero
        // fallback.
        if (parts.length < partCount) {
            hasEnoughParts = false;
        }
        for (int i = 0; i < partCount; i++) {
            try {
                parsed[i] = Long.parseLong(parts[i]);
            } catch (Exception e) {
                e.printStackTrace();
                // Any part that fails to parse gives a three-element array of zeros, whatever
                // partCount is.
                return new Long[]{0L, 0L, 0L};
            }
        }
        if (hasEnoughParts) {
            return parsed;
        }
        return new Long[]{0L, 0L, 0L};
    }
}
