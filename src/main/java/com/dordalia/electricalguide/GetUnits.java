/*
 * Turns captions of the form number, space, unit back into bare number text that Float.parseFloat
 * can read, and checks dialog entries before they become captions. Each getter looks at one
 * character at a fixed place from the end of the caption to tell which unit ending is present. It
 * then cuts a fixed count of characters covering the unit and the space before it. Branches are
 * tried in order, so prefixed endings are matched before the plain unit letter, and a prefix is
 * cut along with the unit: '5 kV' yields '5'.
 */
package com.dordalia.electricalguide;

/**
 * Strips the unit suffix from a formatted value, returning "0" when no known suffix matches.
 */

public class GetUnits {
    /**
     * Example: '100 Ω' ends in the ohm sign, so two characters, sign and space, are cut, leaving
     * '100'.
     */
    public static String getResistance(String in) {
        String mResult = "0";
        if (in != null && in.length() > 0 && in.charAt(in.length()-1) == '\u03A9') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getResistivity(String in) {
        String mResult = "0";
        // '0.5 Ωm' has the ohm sign second from the end and loses three characters to give '0.5'.
        if (in != null && in.length() > 0 && in.charAt(in.length()-2) == '\u03A9') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length()-2) == '-') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length()-1) == 'm') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getVoltage(String in) {
        String mResult = "0";
        // Prefixed endings come first: '230 mV' and '11 kV' have the prefix second from the end
        // and lose three characters, giving '230' and '11'; a plain '12 V' falls to the last
        // branch and loses two.
        if (in != null && in.length() > 0 && in.charAt(in.length()-2) == 'm') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length()-2) == 'k') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length()-1) == 'V') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getCurrent(String in) {
        String mResult = "0";
        if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'm') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'k') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 1) == 'A') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getVAPower(String in) {
        String mResult = "0";
        // '5 kVA' has the prefix third from the end, so four characters go and '5' remains; '500
        // VA' matches the two-letter test below and loses three.
        if (in != null && in.length() > 0 && in.charAt(in.length() - 3) == 'm') {
            mResult = in.substring(0, in.length() - 4);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 3) == 'k') {
            mResult = in.substring(0, in.length() - 4);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'V' && in.charAt(in.length() - 1) == 'A') {
            mResult = in.substring(0, in.length() - 3);
        }
        return mResult;
    }

    public static String getWPower(String in) {
        String mResult = "0";
        // '2 kW' yields '2' and '100 W' yields '100'; InverterUpsBatteryActivity writes its load
        // caption in the plain form.
        if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'm') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'k') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 1) == 'W') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getPhAngle(String in) {
        String mResult = "0";
        // The degree sign is the only ending accepted, so '30 °' yields '30'.
        if (in != null && in.length() > 0 && in.charAt(in.length() - 1) == '\u00B0') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getmDistance(String in) {
        String mResult = "0";
        if (in != null && in.length() > 0 && in.charAt(in.length() - 1) == 'm') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getEfficiency(String in) {
        String mResult = "0";
        // '85 %' yields '85', matching the caption InverterUpsBatteryActivity writes for
        // efficiency.
        if (in != null && in.length() > 0 && in.charAt(in.length() - 1) == '%') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getFlux(String in) {
        String mResult = "0";
        // '0.2 Wb' has 'W' second from the end and loses three characters to leave '0.2'.
        if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'W') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 1) == 'b') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getRpm(String in) {
        String mResult = "0";
        // '1500 rpm' has 'r' third from the end, so four characters go and '1500' remains.
        if (in != null && in.length() > 0 && in.charAt(in.length() - 3) == 'r') {
            mResult = in.substring(0, in.length() - 4);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'p') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 1) == 'm') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getFrequencyHz(String in) {
        String mResult = "0";
        // '50 Hz' has 'H' second from the end and yields '50'.
        if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'H') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 1) == 'z') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getHPpower(String in) {
        String mResult = "0";
        // '5 HP' yields '5'.
        if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'H') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 1) == 'P') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getCapacitance(String in) {
        String mResult = "0";
        // '10 uF' and '10 mF' lose three characters to leave '10'; '10 F' loses two.
        if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'm') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'u') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 1) == 'F') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getInductance(String in) {
        String mResult = "0";
        // Same scheme as getCapacitance with 'H' as the unit: '5 mH' yields '5'.
        if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'm') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'u') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 1) == 'H') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getT(String in) {
        String mResult = "0";
        // '1.2 T' yields '1.2'.
        if (in != null && in.length() > 0 && in.charAt(in.length() - 1) == 'T') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getAreaMm(String in) {
        String mResult = "0";
        // '2.5 mm²' has 'm' second from the end and loses three characters to leave '2.5'.
        if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'm') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'm') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 1) == '\u00B2') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    public static String getHrs(String in) {
        String mResult = "0";
        // '8 hr' takes the 'h' branch and yields '8'; a caption ending in 'hrs' has 'r' second
        // from the end and takes the 'r' branch.
        if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'h') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 2) == 'r') {
            mResult = in.substring(0, in.length() - 3);
        } else if (in != null && in.length() > 0 && in.charAt(in.length() - 1) == 's') {
            mResult = in.substring(0, in.length() - 2);
        }
        return mResult;
    }

    /**
     * Tells whether a dialog entry parses as a number, so that the dialog can reject it rather
     * than write a caption that the calculations fail to parse.
     */
    public static boolean isNumber(String in) {
        try {
            // Float.parseFloat trims surrounding whitespace and accepts forms such as '1e3', so
            // those pass; an empty entry throws and returns false.
            Float.parseFloat(in);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * As isNumber, for entries that are counted, such as poles, slots and conductors.
     */
    public static boolean isInteger(String in) {
        try {
            // Decimals such as '2.5' and values outside the int range throw here, so they return
            // false.
            Integer.parseInt(in);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
