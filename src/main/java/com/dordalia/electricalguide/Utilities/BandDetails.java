/*
 * Holds the resistor colour code as fixed lookup tables, one nested class per band position: digit
 * values for the first three bands, a power-of-ten multiplier, and tolerance and
 * temperature-coefficient labels. Each nested class keeps its values in final instance fields set
 * from constants and exposes one getter per colour. Every instance therefore returns the same
 * values, and nothing is shared or changed at run time. Callers choose a value by calling the
 * getter for a colour; there is no lookup by colour name. A colour with no getter in a band has no
 * value defined for that band.
 */
package com.dordalia.electricalguide.Utilities;

/**
 * Serves only as a namespace for the static nested band classes; it has no fields or methods of
 * its own.
 */
public class BandDetails{
    /**
     * Digits for the first band run from 1 to 9 and there is no black, so a digit read from this
     * band is never zero.
     */
    public static class FirstBand{
        final int brown = 1;
        final int red = 2;
        final int orange = 3;
        final int yellow = 4;
        final int green = 5;
        final int blue = 6;
        final int violet = 7;
        final int grey = 8;
        final int white = 9;

        public FirstBand(){
        }
        public int getBrown(){
            return brown;
        }
        public int getRed(){
            return red;
        }
        public int getOrange(){
            return orange;
        }
        public int getYellow(){
            return yellow;
        }
        public int getGreen(){
            return green;
        }
        public int getBlue(){
            return blue;
        }
        public int getViolet(){
            return violet;
        }
        public int getGrey(){
            return grey;
        }
        public int getWhite(){
            return white;
        }
    }

    /**
     * Uses the same colour-to-digit mapping as the first band and adds black for 0, so this digit
     * may be zero.
     */
    public static class SecondBand {
        final int black = 0;
        final int brown = 1;
        final int red = 2;
        final int orange = 3;
        final int yellow = 4;
        final int green = 5;
        final int blue = 6;
        final int violet = 7;
        final int grey = 8;
        final int white = 9;

        public SecondBand(){
        }
        public int getBlack(){
            return black;
        }
        public int getBrown(){
            return brown;
        }
        public int getRed(){
            return red;
        }
        public int getOrange(){
            return orange;
        }
        public int getYellow(){
            return yellow;
        }
        public int getGreen(){
            return green;
        }
        public int getBlue(){
            return blue;
        }
        public int getViolet(){
            return violet;
        }
        public int getGrey(){
            return grey;
        }
        public int getWhite(){
            return white;
        }
    }

    /**
     * Holds the same ten digits as the second band, from black 0 through white 9.
     */
    public static class ThirdBand {
        final int black = 0;
        final int brown = 1;
        final int red = 2;
        final int orange = 3;
        final int yellow = 4;
        final int green = 5;
        final int blue = 6;
        final int violet = 7;
        final int grey = 8;
        final int white = 9;

        public ThirdBand(){
        }
        public int getBlack(){
            return black;
        }
        public int getBrown(){
            return brown;
        }
        public int getRed(){
            return red;
        }
        public int getOrange(){
            return orange;
        }
        public int getYellow(){
            return yellow;
        }
        public int getGreen(){
            return green;
        }
        public int getBlue(){
            return blue;
        }
        public int getViolet(){
            return violet;
        }
        public int getGrey(){
            return grey;
        }
        public int getWhite(){
            return white;
        }
    }

    /**
     * Each multiplier is 10 raised to the digit the same colour has in the digit bands. For
     * example, red, digit 2, gives 10^2 = 100, and white, digit 9, gives 1,000,000,000. The fields
     * are doubles because gold and silver go below one.
     */
    public static class MultiplierBand{
        final double black = 1;
        final double brown = 10;
        final double red = 100;
        final double orange = 1000;
        final double yellow = 10000;
        final double green = 100000;
        final double blue = 1000000;
        final double violet = 10000000;
        final double grey = 100000000;
        final double white = 1000000000;
        /**
         * Gold and silver extend the powers downwards: gold is 10^-1 = 0.1 and silver is 10^-2 =
         * 0.01. Neither value is exact in binary floating point, so results scaled by them may
         * carry a small rounding error.
         */
        final double gold = 0.1;
        final double silver = 0.01;

        public MultiplierBand() {
        }
        public double getBlack(){
            return black;
        }
        public double getBrown(){
            return brown;
        }
        public double getRed(){
            return red;
        }
        public double getOrange(){
            return orange;
        }
        public double getYellow(){
            return yellow;
        }
        public double getGreen(){
            return green;
        }
        public double getBlue(){
            return blue;
        }
        public double getViolet(){
            return violet;
        }
        public double getGrey(){
            return grey;
        }
        public double getWhite(){
            return white;
        }
        public double getGold(){
            return gold;
        }
        public double getSilver(){
            return silver;
        }
    }

    /**
     * Tolerances are display strings that already contain the ± sign and the percent sign, so they
     * cannot be used in arithmetic without parsing. Black, orange and white have no entry in this
     * band.
     */
    public static class ToleranceBand{
        final String brown = "±1%";
        final String red = "±2%";
        final String yellow = "±5%";
        final String green = "±0.5%";
        final String blue = "±0.25%";
        final String violet = "±0.1%";
        final String grey = "±0.05%";
        final String gold = "±5%";
        final String silver = "±10%";

        public ToleranceBand() {
        }
        public String getBrown(){
            return brown;
        }
        public String getRed(){
            return red;
        }
        public String getYellow(){
            return yellow;
        }
        public String getGreen(){
            return green;
        }
        public String getBlue(){
            return blue;
        }
        public String getViolet(){
            return violet;
        }
        public String getGrey(){
            return grey;
        }
        public String getGold(){
            return gold;
        }
        public String getSilver(){
            return silver;
        }
    }

    /**
     * Temperature coefficients are also text, with the ppm/K unit attached. This table has no
     * white, gold or silver entry.
     */
    public static class TemperatureBand{
        final String black = "250ppm/K";
        final String brown = "100ppm/K";
        final String red = "50ppm/K";
        final String orange = "15ppm/K";
        final String yellow = "25ppm/K";
        final String green = "20ppm/K";
        final String blue = "10ppm/K";
        final String violet = "5ppm/K";
        final String grey = "1ppm/K";

        public TemperatureBand() {
        }
        public String getBlack(){
            return black;
        }
        public String getBrown(){
            return brown;
        }
        public String getRed(){
            return red;
        }
        public String getOrange(){
            return orange;
        }
        public String getYellow(){
            return yellow;
        }
        public String getGreen(){
            return green;
        }
        public String getBlue(){
            return blue;
        }
        public String getViolet(){
            return violet;
        }
        public String getGrey(){
            return grey;
        }
    }
}
