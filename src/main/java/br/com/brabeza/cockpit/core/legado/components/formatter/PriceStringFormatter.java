/*
 * Turns a numeric string into a prefixed amount in German number style, with '.' grouping and ','
 * decimals, and falls back to the raw input when it does not parse.
 */
package br.com.brabeza.cockpit.core.legado.components.formatter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class PriceStringFormatter {

    public static String perform(String price, String prefix, String defaultMoneyPrefix) {

        if(price != null && !price.equals("")) {

            Double precoDouble;

            try {
                // Commas become dots before parsing, so '1500,5' works, but '1.500,50' becomes
                // '1.500.50', fails and is returned unchanged.
                precoDouble = Double.parseDouble(price.replace(",","."));
            } catch (Exception e) {
                return price;
            }

            DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.GERMAN);
            // With prefix 'R$', '1500.5' gives 'R$ 1.500,5', and whole numbers show no decimals;
            // defaultMoneyPrefix takes the prefix's place only when prefix is null.
            decimalFormat.setMinimumFractionDigits(0);

            if(prefix != null) {
                return new StringBuilder(prefix).append(" ").append(decimalFormat.format(precoDouble)).toString();
            }else{
                return new StringBuilder().append(defaultMoneyPrefix).append(" ").append(decimalFormat.format(precoDouble)).toString();
            }

        }else{
            return "";
        }

    }

}
