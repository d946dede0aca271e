/*
 * Drives calculators opened by their position in the home list under Robolectric. The Screens
 * helpers enter values, pick spinner entries and read view text, and each test compares the shown
 * results with expected strings. The positions used are 1 for star-delta, 2 for power, 4 for kVAR
 * compensation, 5 for the resistor colour code, 9 for voltage drop, 13 for inverter battery and 14
 * for RLC circuits, as the view ids bear out. Expected strings fix exact rounding and unit
 * prefixes, so any change to a display format fails here.
 */
package com.dordalia.electricalguide;

import static com.dordalia.electricalguide.Screens.assertRejects;
import static com.dordalia.electricalguide.Screens.enter;
import static com.dordalia.electricalguide.Screens.select;
import static com.dordalia.electricalguide.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calculators opened straight from the home list (issues 3 and 10). */
@RunWith(RobolectricTestRunner.class)
public class HomeCalculatorsTest {

    @Test
    public void starDeltaConvertsBothWaysAndKeepsValues() {
        // Star to delta uses the sum of pairwise products, 1·2 + 2·3 + 3·1 = 11, divided by each
        // star resistor in turn: 11/1, 11/2 and 11/3.
        Activity a = Screens.calculator(1);
        enter(a, R.id.resist1, "1");
        enter(a, R.id.resist2, "2");
        enter(a, R.id.resist3, "3");
        assertEquals("11.000 Ω", text(a, R.id.resistA));
        assertEquals("5.500 Ω", text(a, R.id.resistB));
        assertEquals("3.667 Ω", text(a, R.id.resistC));

        // Equal delta arms of 30 Ω give star arms of 30·30/90 = 10 Ω.
        enter(a, R.id.resistA, "30");
        enter(a, R.id.resistB, "30");
        enter(a, R.id.resistC, "30");
        assertEquals("10.000 Ω", text(a, R.id.resist1));
        assertEquals("10.000 Ω", text(a, R.id.resist3));

        // A new instance shows the last values, computed ones with three decimals and typed ones
        // as entered, so the values outlive the activity.
        Activity again = Screens.calculator(1);
        assertEquals("10.000 Ω", text(again, R.id.resist2));
        assertEquals("30 Ω", text(again, R.id.resistB));
    }

    @Test
    public void powerCalculatorDcAndAcPhases() {
        Activity a = Screens.calculator(2);
        // The default DC result equals 230 V times 10 A, the same defaults the later AC results
        // imply.
        assertEquals("2.30 kW", text(a, R.id.real_power));
        assertEquals(View.GONE, a.findViewById(R.id.power_factor).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_reactive_power).getVisibility());

        // Position 1 is single-phase AC. It gives 230 × 10 × 0.8 = 1840 W, apparent power 2.30
        // kVA, reactive power 2.30 × 0.6 = 1.38 kVAR, and acos 0.8 = 36.87°.
        select(a, R.id.spinner_current_type_select, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.apparent_power).getVisibility());
        enter(a, R.id.power_factor, "0.80");
        assertEquals("1.84 kW", text(a, R.id.real_power));
        assertEquals("2.30 kVA", text(a, R.id.apparent_power));
        assertEquals("1.38 kVAR", text(a, R.id.reactive_power));
        assertEquals("36.87 °", text(a, R.id.phase_angle));
        enter(a, R.id.phase_angle, "30");
        // Entering an angle rewrites the power factor from it: cos 30° = 0.866, shown as 0.87.
        assertEquals("0.87", text(a, R.id.power_factor));

        // Position 2 is three-phase: √3 × 400 × 10 = 6928 VA, which times 0.8 is 5.54 kW and times
        // 0.6 is 4.16 kVAR.
        select(a, R.id.spinner_current_type_select, 2);
        enter(a, R.id.power_factor, "0.80");
        enter(a, R.id.line_voltage, "400");
        assertEquals("5.54 kW", text(a, R.id.real_power));
        assertEquals("6.93 kVA", text(a, R.id.apparent_power));
        assertEquals("4.16 kVAR", text(a, R.id.reactive_power));

        select(a, R.id.spinner_current_type_select, 1);
        // The last argument picks a unit entry, here kV, giving 2000 × 3 × 0.8 = 4.80 kW in single
        // phase.
        enter(a, R.id.line_voltage, "2", 2);
        enter(a, R.id.line_current, "3");
        assertEquals("2 kV", text(a, R.id.line_voltage));
        assertEquals("4.80 kW", text(a, R.id.real_power));

        // Back on DC the power factor no longer counts: 2000 × 3 = 6.00 kW.
        select(a, R.id.spinner_current_type_select, 0);
        assertEquals(View.GONE, a.findViewById(R.id.apparent_power).getVisibility());
        assertEquals("6.00 kW", text(a, R.id.real_power));
    }

    @Test
    public void powerCalculatorScalesSmallAndLargeResults() {
        Activity a = Screens.calculator(2);
        enter(a, R.id.line_current, "2", 0);
        // 230 V × 2 mA = 0.46 W, which the display scales to 460.00 mW.
        assertEquals("460.00 mW", text(a, R.id.real_power));
        enter(a, R.id.line_voltage, "11", 2);
        enter(a, R.id.line_current, "200", 1);
        // 11 kV × 200 A = 2.2 MW, so the display also scales upward.
        assertEquals("2.20 MW", text(a, R.id.real_power));
    }

    @Test
    public void entriesThatAreNotNumbersAreRejected() {
        Activity star = Screens.calculator(1);
        assertRejects(star, R.id.resist1, "");
        assertRejects(star, R.id.resistA, "ten");

        Activity power = Screens.calculator(2);
        select(power, R.id.spinner_current_type_select, 1);
        assertRejects(power, R.id.line_voltage, "");
        assertRejects(power, R.id.line_current, "x");
        assertRejects(power, R.id.power_factor, "");
        assertRejects(power, R.id.phase_angle, "");
        // The rejected entries leave the AC result at its earlier 1.84 kW, so a bad dialog entry
        // changes nothing.
        assertEquals("1.84 kW", text(power, R.id.real_power));

        assertRejects(Screens.calculator(4), R.id.b_kvar_compensation_real_power, "");

        Activity drop = Screens.calculator(9);
        assertRejects(drop, R.id.wire_size_value, "");
        assertRejects(drop, R.id.wire_length_value, "abc");
        assertRejects(drop, R.id.line_voltage_volt_drop, "");
        assertRejects(drop, R.id.line_current_volt_drop, "");
        // The voltage drop output still starts with its default figure after all four rejections.
        assertTrue(text(drop, R.id.tv_volt_drop_output).startsWith("Voltage Drop : 6.3864 V"));

        Activity battery = Screens.calculator(13);
        assertRejects(battery, R.id.b_ups_inverter_battery_load, "");
        assertRejects(battery, R.id.b_ups_inverter_battery_backup_hours, "two");

        Activity rlc = Screens.calculator(14);
        assertRejects(rlc, R.id.b_rlc_circuits_r_value, "");
        // A comma used as the decimal mark counts as not a number.
        assertRejects(rlc, R.id.b_rlc_circuits_f_value, "1,5");
    }

    @Test
    public void powerUnitPickedThenCancelledKeepsTheScale() {
        Activity a = Screens.calculator(2);
        // Choosing a unit in the dialog and then cancelling keeps amperes: 230 × 20 = 4.60 kW.
        Screens.pickUnitAndCancel(a, R.id.line_voltage, 2);
        Screens.pickUnitAndCancel(a, R.id.line_current, 2);
        enter(a, R.id.line_current, "20");
        assertEquals("20 A", text(a, R.id.line_current));
        assertEquals("4.60 kW", text(a, R.id.real_power));
        // The empty entry with unit 0 is rejected, and its unit choice is not kept either. The
        // entry of 400 therefore gives 400 × 20 = 8.00 kW rather than a millivolt figure.
        enter(a, R.id.line_voltage, "", 0);
        enter(a, R.id.line_voltage, "400");
        assertEquals("8.00 kW", text(a, R.id.real_power));
    }

    @Test
    public void valuesReadBackParseInACommaLocale() {
        // Under a locale with a comma decimal mark, values still show with a dot and are read
        // back. Each entry therefore recomputes its partner: cos 30° gives 0.87 and acos 0.5 gives
        // 60.00°.
        Screens.inCommaLocale(() -> {
            Activity power = Screens.calculator(2);
            select(power, R.id.spinner_current_type_select, 1);
            enter(power, R.id.phase_angle, "30");
            assertEquals("0.87", text(power, R.id.power_factor));
            enter(power, R.id.power_factor, "0.5");
            assertEquals("60.00 °", text(power, R.id.phase_angle));

            Activity star = Screens.calculator(1);
            enter(star, R.id.resist1, "1");
            enter(star, R.id.resistA, "30");
            assertEquals("6.667 Ω", text(star, R.id.resist2));
            enter(star, R.id.resist3, "5");
            assertEquals("24.166 Ω", text(star, R.id.resistA));
        });
    }

    @Test
    public void kvarCompensationGivesCapacitorRating() {
        Activity a = Screens.calculator(4);
        enter(a, R.id.b_kvar_compensation_real_power, "100");
        enter(a, R.id.b_kvar_compensation_present_pf, "0.70");
        enter(a, R.id.b_kvar_compensation_desired_pf, "0.95");
        // The typed 100 is shown with " kW" appended.
        assertEquals("100 kW", text(a, R.id.b_kvar_compensation_real_power));
        assertEquals("Required Capacitor Rating : 69.15 kVAR", text(a, R.id.tv_kvar_compensation_result));
    }

    @Test
    public void resistorCodeReadsBandsAndShowsChart() {
        Activity a = Screens.calculator(5);
        // The default bands read 5.60 kΩ at ±20%. Position 3 adds a temperature coefficient band,
        // which gets its own row.
        assertEquals("5.60 kΩ, ±20%", text(a, R.id.tvResistorValue));
        select(a, R.id.spinner_resistor_no_of_bands, 3);
        assertEquals("56.00 kΩ, ±5% 25ppm/K", text(a, R.id.tvResistorValue));
        assertEquals(View.VISIBLE, a.findViewById(R.id.svResistorTemperatureBand).getVisibility());

        select(a, R.id.spinner_resistor_no_of_bands, 1);
        assertEquals(View.GONE, a.findViewById(R.id.flResistorThirdBand).getVisibility());
        // With four bands, brown, black, orange and gold read 10 × 10³ Ω = 10 kΩ at ±5%.
        a.findViewById(R.id.flFirstBandBrown).performClick();
        a.findViewById(R.id.flSecondBandBlack).performClick();
        a.findViewById(R.id.flMultiplierBandOrange).performClick();
        a.findViewById(R.id.flToleranceBandGold).performClick();
        assertEquals("10.00 kΩ, ±5%", text(a, R.id.tvResistorValue));

        // The formula menu item opens a chart dialog.
        assertTrue(shadowOf(a).clickMenuItem(R.id.resistor_code_formula));
        AlertDialog chart = (AlertDialog) Screens.latestDialog();
        assertTrue(chart.isShowing());
    }

    @Test
    public void resistorCodeBandCountsAndScaling() {
        Activity a = Screens.calculator(5);
        select(a, R.id.spinner_resistor_no_of_bands, 2);
        assertEquals("56.00 kΩ, ±5%", text(a, R.id.tvResistorValue));
        // With five bands the digits read 560, and silver multiplies by 0.01, so 560 becomes 5.60
        // Ω.
        a.findViewById(R.id.flMultiplierBandSilver).performClick();
        assertEquals("5.60 Ω, ±5%", text(a, R.id.tvResistorValue));
        select(a, R.id.spinner_resistor_no_of_bands, 0);
        // With three bands, 56 × 0.01 = 0.56 Ω prints as 560.00 mΩ with a double space. Blue (10⁶)
        // then gives 56 MΩ and white (10⁹) gives 56 GΩ.
        assertEquals("560.00  mΩ, ±20%", text(a, R.id.tvResistorValue));
        a.findViewById(R.id.flMultiplierBandBlue).performClick();
        assertEquals("56.00 MΩ, ±20%", text(a, R.id.tvResistorValue));
        a.findViewById(R.id.flMultiplierBandWhite).performClick();
        assertEquals("56.00 GΩ, ±20%", text(a, R.id.tvResistorValue));
    }

    @Test
    public void voltageDropOfCable() {
        Activity a = Screens.calculator(9);
        // The default drop is 6.3864 V. That is 2.7767 % of 230 V and leaves 230 − 6.3864 =
        // 223.6136 V at the cable end.
        assertEquals("Voltage Drop : 6.3864 V\n\nVoltage Drop Percent : 2.7767 %\n\n"
                + "Voltage at Cable End : 223.6136 V", text(a, R.id.tv_volt_drop_output));
        select(a, R.id.spinner_wire_size_select, 3);
        enter(a, R.id.wire_size_value, "2.5");
        assertTrue(text(a, R.id.tv_volt_drop_output).startsWith("Voltage Drop : 13.4400 V"));
    }

    @Test
    public void inverterBatteryCapacity() {
        Activity a = Screens.calculator(13);
        enter(a, R.id.b_ups_inverter_battery_load, "500");
        enter(a, R.id.b_ups_inverter_battery_efficiency, "80");
        enter(a, R.id.b_ups_inverter_battery_voltage, "12");
        enter(a, R.id.b_ups_inverter_battery_backup_hours, "2");
        assertEquals("Capacity of Battery required : 130.208 AH",
                text(a, R.id.tv_ups_inverter_battery_result));
    }

    @Test
    public void rlcCircuitTypesAndResonance() {
        Activity a = Screens.calculator(14);
        // Each of the nine circuit types, in spinner order, has its own image. Only the buttons
        // for the elements a type contains are enabled, and the last three types all use R, L and
        // C.
        int[] images = {R.drawable.rlc_only_r, R.drawable.rlc_only_l, R.drawable.rlc_only_c,
                R.drawable.rlc_series_rl, R.drawable.rlc_series_rc, R.drawable.rlc_series_lc,
                R.drawable.rlc_series_rlc, R.drawable.rlc_series_rl_parallel_c, R.drawable.rlc_parallel_rlc};
        String[] enabled = {"R", "L", "C", "RL", "RC", "LC", "RLC", "RLC", "RLC"};
        for (int type = 0; type < images.length; type++) {
            select(a, R.id.spinner_rlc_circuit_type_select, type);
            ImageView image = a.findViewById(R.id.iv_rlc_circuit_img);
            assertEquals(images[type], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals(enabled[type].contains("R"), a.findViewById(R.id.b_rlc_circuits_r_value).isEnabled());
            assertEquals(enabled[type].contains("L"), a.findViewById(R.id.b_rlc_circuits_l_value).isEnabled());
            assertEquals(enabled[type].contains("C"), a.findViewById(R.id.b_rlc_circuits_c_value).isEnabled());
        }
        select(a, R.id.spinner_rlc_circuit_type_select, 6);
        enter(a, R.id.b_rlc_circuits_r_value, "10");
        enter(a, R.id.b_rlc_circuits_l_value, "0.1");
        enter(a, R.id.b_rlc_circuits_c_value, "0.0001");
        enter(a, R.id.b_rlc_circuits_f_value, "50");
        // Series RLC resonance is 1/(2π√(LC)) = 1/(2π√(0.1 × 0.0001)) ≈ 50.33 Hz.
        assertTrue(text(a, R.id.tv_rlc_circuits_output).endsWith("Resonance Frequency: 50.33 Hz"));
    }

    @Test
    public void rlcPhaseAnglesAreInDegrees() {
        Activity a = Screens.calculator(14);
        select(a, R.id.spinner_rlc_circuit_type_select, 3);
        assertTrue(text(a, R.id.tv_rlc_circuits_output).contains("Phase Angle: 72.34°"));
        select(a, R.id.spinner_rlc_circuit_type_select, 4);
        assertTrue(text(a, R.id.tv_rlc_circuits_output).contains("Phase Angle: -72.56°"));
        select(a, R.id.spinner_rlc_circuit_type_select, 1);
        // A pure inductance gives 90.00°, which shows that angles come out in degrees rather than
        // radians.
        assertTrue(text(a, R.id.tv_rlc_circuits_output).contains("Phase Angle: 90.00°"));
    }

    @Test
    public void rlcImpedancesAreVectorSums() {
        Activity a = Screens.calculator(14);
        String[][] expected = {{"3", "32.97 Ω"}, {"4", "33.36 Ω"}, {"5", "0.42 Ω\nPhase Angle: -90.00°"},
                {"6", "10.01 Ω"}, {"7", "104.85 Ω\nPhase Angle: -15.28°"}, {"8", "10.00 Ω\nPhase Angle: 0.24°"}};
        for (String[] type : expected) {
            select(a, R.id.spinner_rlc_circuit_type_select, Integer.parseInt(type[0]));
            // The first argument is the failure message, so a mismatch prints the whole output.
            assertTrue(text(a, R.id.tv_rlc_circuits_output), text(a, R.id.tv_rlc_circuits_output)
                    .startsWith("Impedance : " + type[1]));
        }
    }
}
