/*
 * Rewrites a plate-style string as three leading letters, a space and a four-character tail, each
 * found by its own regex search; null or empty input gives an empty string.
 */
package br.com.brabeza.cockpit.core.legado.components.formatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LicensePlateFormatter {

    public static String perform(String licensePlate) {

        if(licensePlate != null && !licensePlate.equals("")) {

            StringBuilder formattedLicensePlate = new StringBuilder();

            Pattern pattern;
            Matcher matcher;
            pattern = Pattern.compile("^[a-zA-Z]{3}");
            matcher = pattern.matcher(licensePlate);
            // Without three letters at the very start the head is empty, so '1234' yields ' 1234'.
            formattedLicensePlate.append(matcher.find() ? matcher.group() : "").append(" ");

            // The tail is searched anywhere in the input, so 'ABC-1234' yields 'ABC 1234' and
            // 'ABC1D23' yields 'ABC 1D23'.
            pattern = Pattern.compile("[0-9][a-zA-Z][0-9]{2}|[0-9]{4}");
            matcher = pattern.matcher(licensePlate);
            formattedLicensePlate.append(matcher.find() ? matcher.group() : "");

            return formattedLicensePlate.toString();

        }else {
            return "";
        }



    }
}
