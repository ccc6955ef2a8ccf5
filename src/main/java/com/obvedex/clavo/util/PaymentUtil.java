package com.obvedex.clavo.util;

import java.util.regex.Pattern;

public final class PaymentUtil {

    private static final int VISA = 0;
    private static final int MASTERCARD = 1;
    private static final int AMEX = 2;
    private static final int DISCOVER = 3;
    private static final int DINERS = 4;
    private static final int JCB = 5;
    private static final int MAESTRO = 6;
    private static final int DANKORT = 7;
    private static final int UNIONPAY = 8;
    private static final int INSTAPAYMENT = 9;
    private static final int BCGLOBAL = 10;
    private static final int UNKNOWN = -1;

    // Issuer prefixes, checked in this order (more specific ranges before the wider ones they overlap).
    private static final Pattern[] PREFIXES = {
            Pattern.compile("^(6541|6556)"),                                   // BCGlobal
            Pattern.compile("^4"),                                             // Visa
            Pattern.compile("^5019"),                                          // Dankort
            Pattern.compile("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720)"), // Mastercard
            Pattern.compile("^3[47]"),                                         // Amex
            Pattern.compile("^(6011|65|64[4-9]|622(12[6-9]|1[3-9]|[2-8]|9[01]|92[0-5]))"), // Discover
            Pattern.compile("^(30[0-5]|309|36|38|39)"),                        // Diners Club
            Pattern.compile("^(35(2[89]|[3-8])|2131|1800)"),                   // JCB
            Pattern.compile("^63[7-9]"),                                       // InstaPayment
            Pattern.compile("^62"),                                            // UnionPay
            Pattern.compile("^(50|5[6-8]|6)"),                                 // Maestro
    };
    private static final int[] TYPES = {
            BCGLOBAL, VISA, DANKORT, MASTERCARD, AMEX, DISCOVER, DINERS, JCB, INSTAPAYMENT, UNIONPAY, MAESTRO
    };

    private PaymentUtil() { }

    /**
     * @param cardNumber the number as typed (separators such as '-' or ' ' are ignored)
     * @return one of the card type constants above, UNKNOWN if no prefix matches
     */
    public static int detectCardType(String cardNumber) {
        String digits = cardNumber.replaceAll("\\D", "");
        for (int i = 0; i < PREFIXES.length; i++) {
            if (PREFIXES[i].matcher(digits).find()) {
                return TYPES[i];
            }
        }
        return UNKNOWN;
    }
}
