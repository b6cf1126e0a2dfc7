/*
 * Compares dotted version strings by turning each into componentCount numbers and checking them
 * left to right. The first pair that differs decides the result, and componentCount must be set
 * before comparing.
 */
package app.camera.version;

import java.util.Comparator;

public final class VersionComparator implements Comparator<String> {

    /**
     * version component length
     */
    public int componentCount;

    @Override
    public int compare(String version1, String version2) {
        Long[] versionComponents1 = parseVersion(version1);
        Long[] versionComponents2 = parseVersion(version2);

        // The first unequal component decides: 1.10.0 against 1.9.3 gives 10 > 9, so the result is
        // 1.
        for (int i = 0; i < versionComponents1.length; i++) {
            if (versionComponents1[i] < versionComponents2[i]) {
                return -1;
            } else if (versionComponents1[i] > versionComponents2[i]) {
                return 1;
            }
        }
        return 0;
    }

    public Long[] parseVersion(String version) {
        Long[] versionComponents = new Long[componentCount];
        boolean standard = version != null;
        // Format v1.2.6 into 1.2.6
        if (version.contains("v")) {
            // Only the text between the first and second "v" is kept, so "v1.2.6" becomes "1.2.6".
            version = version.split("v", -1)[1];
        }
        String[] split = version.split("\\.");
        // A count mismatch such as "1.2" with componentCount 3 marks the version non-standard.
        standard &= split.length == componentCount;
        try {
            for (int i = 0; i < split.length; i++) {
                versionComponents[i] = Long.parseLong(split[i]);
            }
            if (!standard) {// Non-standard
                // Non-standard or unparsable versions become 0.0.0, so two of them compare as
                // equal.
                versionComponents = new Long[]{0L, 0L, 0L};
            }
        } catch (Exception e) {
            e.printStackTrace();
            versionComponents = new Long[]{0L, 0L, 0L};
        }

        return versionComponents;
    }

}
