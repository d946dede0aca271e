/*
 * Checks that the GetUnits helpers reduce a displayed "number unit" string to the bare number
 * text, for both prefixed and plain units. A missing or unknown unit, an empty string and null all
 * give "0". The expected values show that the unit is dropped without rescaling: "5 mV" gives 5
 * and "11 kV" gives 11.
 */
package com.dordalia.electricalguide;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The unit forms GetUnits strips before the calculators parse a button's number. */
public class GetUnitsTest {

    /**
     * Comparing as floats makes "10.0" and "10" equal; with a delta of 0 the parsed values must
     * match exactly.
     */
    private static float value(String stripped) {
        return Float.parseFloat(stripped);
    }

    @Test
    public void stripsPrefixedUnits() {
        // Prefixes are not applied: "5 mV" yields 5, not 0.005, so any scaling falls to the
        // caller.
        assertEquals(230f, value(GetUnits.getVoltage("230 V")), 0f);
        assertEquals(5f, value(GetUnits.getVoltage("5 mV")), 0f);
        assertEquals(11f, value(GetUnits.getVoltage("11 kV")), 0f);
        assertEquals(3f, value(GetUnits.getCurrent("3 mA")), 0f);
        assertEquals(10f, value(GetUnits.getCurrent("10 A")), 0f);
        assertEquals(500f, value(GetUnits.getVAPower("500 VA")), 0f);
        assertEquals(2f, value(GetUnits.getVAPower("2 kVA")), 0f);
        assertEquals(7.5f, value(GetUnits.getWPower("7.5 kW")), 0f);
        assertEquals(1500f, value(GetUnits.getWPower("1500 W")), 0f);
        assertEquals(10f, value(GetUnits.getCapacitance("10 uF")), 0f);
        assertEquals(0.0001f, value(GetUnits.getCapacitance("0.0001 F")), 0f);
        assertEquals(50f, value(GetUnits.getInductance("50 mH")), 0f);
        assertEquals(0.1f, value(GetUnits.getInductance("0.1 H")), 0f);
        assertEquals(0.5f, value(GetUnits.getFlux("0.5 mWb")), 0f);
        assertEquals(2f, value(GetUnits.getFlux("2 Wb")), 0f);
    }

    @Test
    public void stripsSingleUnits() {
        assertEquals(10f, value(GetUnits.getResistance("10 Ω")), 0f);
        // Exponent notation passes through unchanged, and Float.parseFloat reads it.
        assertEquals(1.68e-8f, value(GetUnits.getResistivity("1.68e-8 Ω-m")), 0f);
        assertEquals(36.87f, value(GetUnits.getPhAngle("36.87 °")), 0f);
        assertEquals(100f, value(GetUnits.getmDistance("100 m")), 0f);
        assertEquals(90f, value(GetUnits.getEfficiency("90 %")), 0f);
        assertEquals(1450f, value(GetUnits.getRpm("1450 rpm")), 0f);
        assertEquals(50f, value(GetUnits.getFrequencyHz("50 Hz")), 0f);
        assertEquals(10f, value(GetUnits.getHPpower("10.0 HP")), 0f);
        assertEquals(0.6f, value(GetUnits.getT("0.6 T")), 0f);
        assertEquals(2.5f, value(GetUnits.getAreaMm("2.5 mm²")), 0f);
        // getAreaMm accepts both "mm²" and "m²" and returns the number as written for either.
        assertEquals(10f, value(GetUnits.getAreaMm("10 m²")), 0f);
        assertEquals(4f, value(GetUnits.getHrs("4 hrs")), 0f);
    }

    @Test
    public void noKnownUnitGivesZero() {
        // A bare number gives "0" rather than itself. "10 ohm" shows that only the Ω sign counts
        // as a resistance unit.
        assertEquals("0", GetUnits.getVoltage("12"));
        assertEquals("0", GetUnits.getResistance("10 ohm"));
        assertEquals("0", GetUnits.getPhAngle("30"));
        assertEquals("0", GetUnits.getEfficiency(""));
        // null returns "0" instead of throwing.
        assertEquals("0", GetUnits.getCurrent(null));
        assertEquals("0", GetUnits.getHrs(null));
    }
}
