/*
 * Drives the transformer, transmission line and bridge calculators through their value dialogs and
 * spinners, then checks the text the screens show. Each helper opens a home-list row and then a
 * row of that area's menu, so every test starts from a freshly built screen with its start values.
 * Several tests enter only some inputs, so their expected figures rest on those start values, such
 * as the 110.00 kVA and 261.25 A shown before any entry. The locale tests wrap the same steps in a
 * decimal-comma locale.
 */
package com.dordalia.electricalguide;

import static com.dordalia.electricalguide.Screens.assertRejects;
import static com.dordalia.electricalguide.Screens.calculator;
import static com.dordalia.electricalguide.Screens.enter;
import static com.dordalia.electricalguide.Screens.select;
import static com.dordalia.electricalguide.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Transformers, transmission line parameters and RLC measurement bridges (issues 5, 12 and 13). */
@RunWith(RobolectricTestRunner.class)
public class TransformerLineBridgeTest {

    /**
     * Rows of the home calculator list that lead to each area's own menu.
     */
    private static final int TRANSFORMER = 3, TRANSMISSION_LINE = 6, BRIDGES = 10;

    private static Activity transformer(int row) {
        return calculator(TRANSFORMER, R.id.listViewTransformerMain, row);
    }

    private static Activity line(int row) {
        return calculator(TRANSMISSION_LINE, R.id.listViewTransmissionLineParametersMain, row);
    }

    private static Activity bridge(int row) {
        return calculator(BRIDGES, R.id.RlcMeasurementBridgesMainListView, row);
    }

    /** Enters a power, then answers the question which primary value to derive from it. */
    private static String enterPowerAndDerive(Activity a, String power, int choice) {
        // Entering a power is followed by a second dialog asking which primary value to derive,
        // and that dialog is read as the latest one.
        enter(a, R.id.transformer_power, power);
        AlertDialog question = (AlertDialog) Screens.latestDialog();
        // The title is returned so a test can check the wording of the question.
        String title = ((TextView) question.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
        ListView items = question.getListView();
        // Choice 0 derives the primary voltage and choice 1 the primary current, as the tests
        // below assert.
        items.performItemClick(items.getAdapter().getView(choice, null, items), choice, choice);
        Screens.idle();
        return title;
    }

    @Test
    public void transformerVoltageCurrentConversion() {
        // The start values fit 11 kV and 10 A on the primary, 400 V on the secondary and 95
        // percent efficiency: 110 kVA times 0.95 is 104.50 kVA, and 104500 VA over 400 V is 261.25
        // A.
        Activity a = transformer(0);
        assertEquals("110.00 kVA", text(a, R.id.transformer_power));
        assertEquals("261.25 A", text(a, R.id.secondary_line_current));
        assertEquals("Output Power : 104.50 kVA", text(a, R.id.tv_transformer_output_power));
        select(a, R.id.spinner_transformer_type_select, 1);
        // Spinner position 1 raises the power to 190.53 kVA, which is 110 times the square root of
        // 3 (1.7320508).
        assertEquals("190.53 kVA", text(a, R.id.transformer_power));

        select(a, R.id.spinner_transformer_type_select, 0);
        // Deriving from 110 kVA with the 10 A current gives 11.00 kV; then 220 kVA over 11 kV
        // gives 20.00 A.
        assertEquals("What do you want to calculate on primary side?", enterPowerAndDerive(a, "110", 0));
        assertEquals("11.00 kV", text(a, R.id.primary_line_voltage));
        enterPowerAndDerive(a, "220", 1);
        assertEquals("20.00 A", text(a, R.id.primary_line_current));
    }

    @Test
    public void derivedPrimaryValueIsReadInItsNewUnit() {
        Activity a = transformer(0);
        // 2 kVA over 10 A is 200 V, shown in volts. 2 kVA times 0.95 over 400 V is 4.75 A.
        enterPowerAndDerive(a, "2", 0);
        assertEquals("200.00 V", text(a, R.id.primary_line_voltage));
        assertEquals("2.00 kVA", text(a, R.id.transformer_power));
        assertEquals("4.75 A", text(a, R.id.secondary_line_current));

        // A new entry on the derived button must be read in volts: 250 V times 10 A is 2.50 kVA.
        enter(a, R.id.primary_line_voltage, "250");
        assertEquals("250 V", text(a, R.id.primary_line_voltage));
        assertEquals("2.50 kVA", text(a, R.id.transformer_power));

        Activity b = transformer(0);
        // 5 kVA over 11 kV is 0.45455 A, shown as 454.55 mA, and the next entry of 500 is then
        // taken as mA.
        enterPowerAndDerive(b, "5", 1);
        assertEquals("454.55 mA", text(b, R.id.primary_line_current));
        assertEquals("5.00 kVA", text(b, R.id.transformer_power));
        enter(b, R.id.primary_line_current, "500");
        assertEquals("500 mA", text(b, R.id.primary_line_current));
    }

    @Test
    public void transformerAndLineDialogsRejectEntriesThatAreNotNumbers() {
        Activity conversion = transformer(0);
        // Empty and non-numeric input must leave each button's text unchanged, and the power stays
        // at its start value after its own rejected entry.
        assertRejects(conversion, R.id.primary_line_voltage, "");
        assertRejects(conversion, R.id.transformer_efficiency, "high");
        assertRejects(conversion, R.id.transformer_power, "");
        assertEquals("110.00 kVA", text(conversion, R.id.transformer_power));
        assertRejects(transformer(1), R.id.bTransformerParallelOperationLoadPf, "");

        assertRejects(line(0), R.id.bConductorRadius, "");
        Activity shortLine = line(1);
        assertRejects(shortLine, R.id.bShortTransmissionLineSendingVoltage, "");
        assertRejects(shortLine, R.id.bShortTransmissionLineResistance, "x");
        // The receiving voltage still shows its start value after the rejected entries.
        assertEquals("10.660 kV", text(shortLine, R.id.bShortTransmissionLineReceivingVoltage));
    }

    @Test
    public void unitPickedThenCancelledKeepsTheScale() {
        Activity conversion = transformer(0);
        // With unit position 1 read as volts, 400 leaves the 400 V secondary as it was.
        enter(conversion, R.id.secondary_line_voltage, "400", 1);
        // A unit that is picked and then cancelled must not rescale the stored value, so after
        // efficiency 95 is entered the start results still show.
        Screens.pickUnitAndCancel(conversion, R.id.primary_line_voltage, 0);
        Screens.pickUnitAndCancel(conversion, R.id.primary_line_current, 2);
        Screens.pickUnitAndCancel(conversion, R.id.secondary_line_voltage, 2);
        enter(conversion, R.id.transformer_efficiency, "95");
        assertEquals("110.00 kVA", text(conversion, R.id.transformer_power));
        assertEquals("261.25 A", text(conversion, R.id.secondary_line_current));

        Activity shortLine = line(1);
        Screens.pickUnitAndCancel(shortLine, R.id.bShortTransmissionLineSendingVoltage, 1);
        Screens.pickUnitAndCancel(shortLine, R.id.bShortTransmissionLineCurrent, 2);
        enter(shortLine, R.id.bShortTransmissionLineReceivingPF, "0.8");
        assertEquals("10.660 kV", text(shortLine, R.id.bShortTransmissionLineReceivingVoltage));
    }

    @Test
    public void derivedPrimaryValueParsesInACommaLocale() {
        // Runs the derivations with a decimal-comma default locale, where the derived values must
        // still read back as numbers; after 200 V is derived, 5 kVA over 200 V gives 25.00 A.
        Screens.inCommaLocale(() -> {
            Activity a = transformer(0);
            enterPowerAndDerive(a, "2", 0);
            assertEquals("200.00 V", text(a, R.id.primary_line_voltage));
            enterPowerAndDerive(a, "5", 1);
            assertEquals("25.00 A", text(a, R.id.primary_line_current));
        });
    }

    @Test
    public void transformerUnitSpinnersScaleValues() {
        Activity a = transformer(0);
        // 400 at position 1 with 10 A gives 4.00 kVA, so position 1 reads volts. Then 2 at
        // position 2 gives 800 kVA (400 V times 2000 A), and 500 at position 0 gives 200 VA (400 V
        // times 0.5 A).
        enter(a, R.id.primary_line_voltage, "400", 1);
        assertEquals("4.00 kVA", text(a, R.id.transformer_power));
        enter(a, R.id.primary_line_current, "2", 2);
        assertEquals("800.00 kVA", text(a, R.id.transformer_power));
        enter(a, R.id.primary_line_current, "500", 0);
        assertEquals("200.00 VA", text(a, R.id.transformer_power));
        // 200 VA times 0.95 over 100 V is 1.90 A.
        enter(a, R.id.secondary_line_voltage, "100", 1);
        assertEquals("1.90 A", text(a, R.id.secondary_line_current));
    }

    @Test
    public void transformerThreePhaseConnections() {
        Activity a = transformer(0);
        // At position 1, 11 kV over √3 is 6.350853 kV and 400 V over √3 is 230.94011 V, and the
        // phase current equals the 261.25 A line current, as for star windings.
        select(a, R.id.spinner_transformer_type_select, 1);
        assertEquals("Phase Voltage :6.350853 kV", text(a, R.id.tv_primary_phase_voltage));
        assertEquals("Phase Voltage :230.94011 V", text(a, R.id.tv_secondary_phase_voltage));
        assertEquals("Phase Current :261.25 A", text(a, R.id.tv_secondary_phase_current));
        select(a, R.id.spinner_transformer_type_select, 2);
        // At position 2 the secondary phase voltage equals the line voltage, and 261.25 A over √3
        // is 150.83276 A, as for a delta winding.
        assertEquals("Phase Voltage :400.0 V", text(a, R.id.tv_secondary_phase_voltage));
        assertEquals("Phase Current :150.83276 A", text(a, R.id.tv_secondary_phase_current));
        select(a, R.id.spinner_transformer_type_select, 3);
        assertEquals("Phase Voltage :11.0 kV", text(a, R.id.tv_primary_phase_voltage));
        assertEquals("Phase Voltage :230.94011 V", text(a, R.id.tv_secondary_phase_voltage));
        select(a, R.id.spinner_transformer_type_select, 4);
        assertEquals("Phase Current :150.83276 A", text(a, R.id.tv_secondary_phase_current));
        // The power again shows 110 times √3, the same as at position 1.
        assertEquals("190.53 kVA", text(a, R.id.transformer_power));
    }

    @Test
    public void transformerParallelOperation() {
        Activity a = transformer(1);
        // With equal 1 + j5 impedances entered for both, the 1000 kVA load splits 1 to 2 like the
        // 500 and 1000 kVA ratings: 333.333 and 666.667 kVA.
        enter(a, R.id.bTransformerParallelOperationLoadToBeShared, "1000");
        enter(a, R.id.bTransformerParallelOperationLoadPf, "0.8");
        enter(a, R.id.bTransformerParallelOperationTransformerAPower, "500");
        enter(a, R.id.bTransformerParallelOperationTransformerAResistance, "1");
        enter(a, R.id.bTransformerParallelOperationTransformerAReactance, "5");
        enter(a, R.id.bTransformerParallelOperationTransformerBPower, "1000");
        enter(a, R.id.bTransformerParallelOperationTransformerBResistance, "1");
        enter(a, R.id.bTransformerParallelOperationTransformerBReactance, "5");
        assertEquals("Load Shared by Transformer A - 333.333 kVA at pf 0.80 lag \n\n"
                        + "Load Shared by Transformer B - 666.667 kVA at pf 0.80 lag",
                text(a, R.id.tv_transformerParallelOperationTransformerLoadSharedAB));
    }

    @Test
    public void transformerVectorGroups() {
        Activity a = transformer(2);
        int[] pictures = {R.drawable.vector_yy0, R.drawable.vector_yy6, R.drawable.vector_dd0,
                R.drawable.vector_dd6, R.drawable.vector_yd1, R.drawable.vector_yd11,
                R.drawable.vector_dy1, R.drawable.vector_dy11};
        // Spinner positions 0 to 7 map in order to the eight vector-group drawings.
        for (int group = 0; group < pictures.length; group++) {
            select(a, R.id.spinner_transformer_vector_group_select, group);
            ImageView image = a.findViewById(R.id.imageTransformerVectorGroup);
            assertEquals(pictures[group], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void lineInductanceAndCapacitance() {
        Activity a = line(0);
        // The expected loop values follow from radius 0.01 and spacing 1, both entered in the
        // dialogs' default units.
        enter(a, R.id.bConductorRadius, "0.01");
        enter(a, R.id.bConductorDistance, "1");
        assertEquals("Inductance of total 1 phase circuit is 1.94 uH/m", text(a, R.id.tvInductanceDisplay));
        assertEquals("Capacitance between both conductors is 6.04 pF/m", text(a, R.id.tvCapacitanceDisplay));

        select(a, R.id.spinner_current_type_select_xmission, 1);
        // Position 1 of the current type shows the three-phase diagram.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivThreePhaseLineDiagram).getVisibility());
        // With equal spacings of 1, the per-phase results are half the single-phase inductance
        // (1942.06 / 2 = 971.03 nH/m) and about twice its capacitance.
        enter(a, R.id.bConductorDistanceD1, "1");
        enter(a, R.id.bConductorDistanceD2, "1");
        enter(a, R.id.bConductorDistanceD3, "1");
        assertEquals("Inductance of 3 phase circuit is 971.03 nH/m per phase", text(a, R.id.tvInductanceDisplay));
        assertEquals("Capacitance of 3 phase circuit is 12.09 pF/m per phase", text(a, R.id.tvCapacitanceDisplay));
    }

    @Test
    public void lineBundleTypes() {
        Activity a = line(0);
        // The bundle spacing button is hidden while the bundle spinner is at position 0.
        assertEquals(View.GONE, a.findViewById(R.id.bBundledConductorDistanced).getVisibility());
        int[] pictures = {R.drawable.bundled_conductor_two, R.drawable.bundled_conductor_three,
                R.drawable.bundled_conductor_four};
        String single = text(a, R.id.tvInductanceDisplay);
        // Positions 1 to 3 show the two-, three- and four-conductor drawings, and each must change
        // the inductance from its position 0 value.
        for (int bundle = 1; bundle <= 3; bundle++) {
            select(a, R.id.spinner_bundled_conductor_no_select, bundle);
            assertEquals(View.VISIBLE, a.findViewById(R.id.bBundledConductorDistanced).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.tvDistanceBetweenBundledConductors).getVisibility());
            ImageView image = a.findViewById(R.id.ivBundledConductorDiagram);
            assertEquals(pictures[bundle - 1], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertNotEquals(single, text(a, R.id.tvInductanceDisplay));
        }
        select(a, R.id.spinner_current_type_select_xmission, 1);
        // Unequal spacings with a two-conductor bundle; the expected values rest on the bundle
        // spacing the screen starts with.
        enter(a, R.id.bConductorDistanceD1, "4");
        enter(a, R.id.bConductorDistanceD2, "5");
        enter(a, R.id.bConductorDistanceD3, "6");
        select(a, R.id.spinner_bundled_conductor_no_select, 1);
        assertEquals("Inductance of 3 phase circuit is 925.08 nH/m per phase", text(a, R.id.tvInductanceDisplay));
        assertEquals("Capacitance of 3 phase circuit is 12.37 pF/m per phase", text(a, R.id.tvCapacitanceDisplay));
    }

    @Test
    public void shortTransmissionLine() {
        Activity a = line(1);
        // The 10.660 kV result is also the screen's start value, which other tests check after
        // rejected or cancelled entries.
        enter(a, R.id.bShortTransmissionLineSendingVoltage, "11", 2);
        enter(a, R.id.bShortTransmissionLineCurrent, "100", 1);
        enter(a, R.id.bShortTransmissionLineResistance, "2");
        enter(a, R.id.bShortTransmissionLineInductance, "3");
        enter(a, R.id.bShortTransmissionLineReceivingPF, "0.8");
        assertEquals("10.660 kV", text(a, R.id.bShortTransmissionLineReceivingVoltage));
        // Regulation is (11 − 10.660) / 10.660, about 3.189 percent.
        assertEquals("Voltage regulation = 3.189 percent", text(a, R.id.tvShortTransmissionLineOutput));
    }

    @Test
    public void wheatstoneBridge() {
        Activity a = bridge(1);
        enter(a, R.id.b_rlc_measurement_wheatstone_bridge_supply_voltage, "10");
        enter(a, R.id.b_rlc_measurement_wheatstone_bridge_R1, "100");
        enter(a, R.id.b_rlc_measurement_wheatstone_bridge_R2, "200");
        enter(a, R.id.b_rlc_measurement_wheatstone_bridge_R3, "300");
        // The expected Rx equals R2 × R3 / R1 = 200 × 300 / 100 = 600.
        assertEquals("600.0 Ω", text(a, R.id.b_rlc_measurement_wheatstone_bridge_Rx));
        assertEquals("Rx is calculated by keeping Vg = 0 V", text(a, R.id.tv_rlc_measurement_wheatstone_bridge_result));
        select(a, R.id.spinner_rlc_measurement_wheatstone_bridge_type_select, 1);
        // With Rx = 500 the expected 0.417 V equals 10 × |500/800 − 200/300|; an Rx below the 600
        // balance value gives the ⇨ arrow.
        enter(a, R.id.b_rlc_measurement_wheatstone_bridge_Rx, "500");
        assertEquals("Vg = 0.417 V \nCurrent direction through Vg ⇨", text(a, R.id.tv_rlc_measurement_wheatstone_bridge_result));
    }

    @Test
    public void scheringBridge() {
        Activity a = bridge(3);
        enter(a, R.id.b_rlc_measurement_schering_bridge_supply_voltage, "10");
        enter(a, R.id.b_rlc_measurement_schering_bridge_R3, "100");
        enter(a, R.id.b_rlc_measurement_schering_bridge_C2, "1");
        enter(a, R.id.b_rlc_measurement_schering_bridge_C4, "0.5");
        enter(a, R.id.b_rlc_measurement_schering_bridge_R4, "1000");
        // The expected values equal R3 × C4 / C2 = 100 × 0.5 / 1 = 50 and C2 × R4 / R3 = 1 × 1000
        // / 100 = 10.
        assertEquals("50.0 Ω", text(a, R.id.b_rlc_measurement_schering_bridge_R1));
        assertEquals("10.0 uF", text(a, R.id.b_rlc_measurement_schering_bridge_C1));
        select(a, R.id.spinner_rlc_measurement_schering_bridge_type_select, 1);
        // A C1 of 5 lies below the 10 uF balance value and gives ⇑, while 20 in a later test gives
        // ⇓.
        enter(a, R.id.b_rlc_measurement_schering_bridge_C1, "5");
        assertEquals("Vg = 1.383 V \nCurrent direction through Vg ⇑", text(a, R.id.tv_rlc_measurement_schering_bridge_result));
    }

    @Test
    public void wienSeriesBridge() {
        Activity a = bridge(4);
        enter(a, R.id.b_rlc_measurement_wein_series_bridge_supply_voltage, "10");
        enter(a, R.id.b_rlc_measurement_wein_series_bridge_R2, "200");
        enter(a, R.id.b_rlc_measurement_wein_series_bridge_R3, "100");
        enter(a, R.id.b_rlc_measurement_wein_series_bridge_C4, "1");
        enter(a, R.id.b_rlc_measurement_wein_series_bridge_R4, "1000");
        // The expected values equal R2 × R4 / R3 = 200 × 1000 / 100 = 2000 and C4 × R3 / R2 = 1 ×
        // 100 / 200 = 0.5.
        assertEquals("2000.0 Ω", text(a, R.id.b_rlc_measurement_wein_series_bridge_R1));
        assertEquals("0.5 uF", text(a, R.id.b_rlc_measurement_wein_series_bridge_C1));
        select(a, R.id.spinner_rlc_measurement_wein_series_bridge_type_select, 1);
        // 1 uF is above the 0.5 uF balance value and gives ⇓, while 0.2 gives ⇑.
        enter(a, R.id.b_rlc_measurement_wein_series_bridge_C1, "1");
        assertEquals("Vg = 0.244 V \nCurrent direction through Vg ⇓", text(a, R.id.tv_rlc_measurement_wein_series_bridge_result));
    }

    @Test
    public void maxwellBridge() {
        Activity a = bridge(6);
        enter(a, R.id.b_rlc_measurement_maxwell_bridge_supply_voltage, "10");
        enter(a, R.id.b_rlc_measurement_maxwell_bridge_R2, "90");
        enter(a, R.id.b_rlc_measurement_maxwell_bridge_L2, "50");
        enter(a, R.id.b_rlc_measurement_maxwell_bridge_r2, "10");
        enter(a, R.id.b_rlc_measurement_maxwell_bridge_R3, "200");
        enter(a, R.id.b_rlc_measurement_maxwell_bridge_R4, "100");
        // The expected values equal (R2 + r2) × R3 / R4 = 100 × 200 / 100 = 200 and L2 × R3 / R4 =
        // 50 × 2 = 100 mH.
        assertEquals("200.0 Ω", text(a, R.id.b_rlc_measurement_maxwell_bridge_r1));
        assertEquals("100.0 mH", text(a, R.id.b_rlc_measurement_maxwell_bridge_L1));
        select(a, R.id.spinner_rlc_measurement_maxwell_bridge_type_select, 1);
        // 150 is below the 200 balance value and gives ⇓, while 300 gives ⇑.
        enter(a, R.id.b_rlc_measurement_maxwell_bridge_r1, "150");
        assertEquals("Vg = 0.709 V \nCurrent direction through Vg ⇓", text(a, R.id.tv_rlc_measurement_maxwell_bridge_result));
    }

    @Test
    public void bridgesShowTheOtherVgDirection() {
        // With the other inputs at their start values, each entry lies on the far side of its
        // balance value from the one used above, so the arrow flips; Rx = 700 gives 10 × |700/1000
        // − 200/300| = 0.333 V.
        Activity wheatstone = bridge(1);
        select(wheatstone, R.id.spinner_rlc_measurement_wheatstone_bridge_type_select, 1);
        enter(wheatstone, R.id.b_rlc_measurement_wheatstone_bridge_Rx, "700");
        assertEquals("Vg = 0.333 V \nCurrent direction through Vg ⇦", text(wheatstone, R.id.tv_rlc_measurement_wheatstone_bridge_result));

        Activity schering = bridge(3);
        select(schering, R.id.spinner_rlc_measurement_schering_bridge_type_select, 1);
        enter(schering, R.id.b_rlc_measurement_schering_bridge_C1, "20");
        assertEquals("⇓", last(text(schering, R.id.tv_rlc_measurement_schering_bridge_result)));

        Activity wien = bridge(4);
        select(wien, R.id.spinner_rlc_measurement_wein_series_bridge_type_select, 1);
        enter(wien, R.id.b_rlc_measurement_wein_series_bridge_C1, "0.2");
        assertEquals("⇑", last(text(wien, R.id.tv_rlc_measurement_wein_series_bridge_result)));

        Activity maxwell = bridge(6);
        select(maxwell, R.id.spinner_rlc_measurement_maxwell_bridge_type_select, 1);
        enter(maxwell, R.id.b_rlc_measurement_maxwell_bridge_r1, "300");
        assertEquals("⇑", last(text(maxwell, R.id.tv_rlc_measurement_maxwell_bridge_result)));
    }

    @Test
    public void bridgeDialogsRejectEntriesThatAreNotNumbers() {
        // An empty or non-numeric entry must leave each bridge's input button unchanged.
        assertRejects(bridge(1), R.id.b_rlc_measurement_wheatstone_bridge_R1, "");
        assertRejects(bridge(3), R.id.b_rlc_measurement_schering_bridge_R3, "");
        assertRejects(bridge(4), R.id.b_rlc_measurement_wein_series_bridge_R2, "x");
        assertRejects(bridge(6), R.id.b_rlc_measurement_maxwell_bridge_R2, "");
    }

    @Test
    public void smallBalancedCapacitanceKeepsItsDigits() {
        Activity schering = bridge(3);
        // R3 = 1000 and R4 = 10 give C1 = 1 × 10 / 1000 = 0.01 uF, which must not show as zero,
        // and at balance Vg reads 0.000 V.
        enter(schering, R.id.b_rlc_measurement_schering_bridge_R3, "1000");
        enter(schering, R.id.b_rlc_measurement_schering_bridge_R4, "10");
        assertEquals("0.01 uF", text(schering, R.id.b_rlc_measurement_schering_bridge_C1));
        select(schering, R.id.spinner_rlc_measurement_schering_bridge_type_select, 1);
        assertEquals("Vg = 0.000 V \nCurrent direction through Vg ⇓",
                text(schering, R.id.tv_rlc_measurement_schering_bridge_result));

        Activity wien = bridge(4);
        // R2 = 1000 and R3 = 10 give C1 = 1 × 10 / 1000 = 0.01 uF.
        enter(wien, R.id.b_rlc_measurement_wein_series_bridge_R2, "1000");
        enter(wien, R.id.b_rlc_measurement_wein_series_bridge_R3, "10");
        assertEquals("0.01 uF", text(wien, R.id.b_rlc_measurement_wein_series_bridge_C1));
        select(wien, R.id.spinner_rlc_measurement_wein_series_bridge_type_select, 1);
        assertTrue(text(wien, R.id.tv_rlc_measurement_wein_series_bridge_result).startsWith("Vg = 0.000 V"));
    }

    @Test
    public void bridgeBalanceValuesParseInACommaLocale() {
        // A single entry on each bridge, with the other inputs at their start values, must
        // reproduce the balance results above under a decimal-comma locale.
        Screens.inCommaLocale(() -> {
            Activity wheatstone = bridge(1);
            enter(wheatstone, R.id.b_rlc_measurement_wheatstone_bridge_R1, "100");
            assertEquals("600.0 Ω", text(wheatstone, R.id.b_rlc_measurement_wheatstone_bridge_Rx));
            Activity schering = bridge(3);
            enter(schering, R.id.b_rlc_measurement_schering_bridge_R3, "100");
            assertEquals("50.0 Ω", text(schering, R.id.b_rlc_measurement_schering_bridge_R1));
            Activity wien = bridge(4);
            enter(wien, R.id.b_rlc_measurement_wein_series_bridge_R2, "200");
            assertEquals("2000.0 Ω", text(wien, R.id.b_rlc_measurement_wein_series_bridge_R1));
            Activity maxwell = bridge(6);
            enter(maxwell, R.id.b_rlc_measurement_maxwell_bridge_R2, "90");
            assertEquals("100.0 mH", text(maxwell, R.id.b_rlc_measurement_maxwell_bridge_L1));
        });
    }

    /**
     * Returns the final character, which holds the direction arrow; an empty string would throw.
     */
    private static String last(String text) {
        return text.substring(text.length() - 1);
    }
}
