/*
 * Covers the calculators that sit one level down, under a category of the home list. Each one is
 * opened by a category position and then a row of that category's list view. Values go in through
 * the Screens helpers and the exact output text is compared, so the expected strings serve as
 * worked examples of each formula. The number helper pulls a figure out of longer output for
 * tolerance checks. The rejection test checks that empty, wordy or fractional entries are refused
 * across the screens.
 */
package com.dordalia.electricalguide;

import static com.dordalia.electricalguide.Screens.assertRejects;
import static com.dordalia.electricalguide.Screens.calculator;
import static com.dordalia.electricalguide.Screens.enter;
import static com.dordalia.electricalguide.Screens.select;
import static com.dordalia.electricalguide.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Basic electrical, DC and AC machines, machine design and power electronics (issues 4 and 11). */
@RunWith(RobolectricTestRunner.class)
public class MachineCalculatorsTest {

    /**
     * These are home-list positions of the categories; each helper below pairs one with the list
     * view that holds its rows.
     */
    private static final int BASIC = 0, DC_MACHINES = 7, AC_MACHINES = 8, POWER_ELECTRONICS = 11,
            MACHINE_DESIGN = 12;

    private static Activity basic(int row) {
        return calculator(BASIC, R.id.list_basic_electrical_electronics, row);
    }

    private static Activity dcMachine(int row) {
        return calculator(DC_MACHINES, R.id.listViewDcMachinesMain, row);
    }

    private static Activity acMachine(int row) {
        return calculator(AC_MACHINES, R.id.listViewAcMachinesMain, row);
    }

    private static Activity design(int row) {
        return calculator(MACHINE_DESIGN, R.id.listViewMachineDesignMain, row);
    }

    private static Activity powerElectronics(int row) {
        return calculator(POWER_ELECTRONICS, R.id.listViewPowerElectronicsMain, row);
    }

    /**
     * Reads the text between the first before marker and the next after marker. With ": " and "
     * mH", "Inductance of Coil is : 250.000 mH" yields 250.0. The search for after starts past
     * before, so earlier matches are ignored.
     */
    private static float number(String text, String before, String after) {
        int start = text.indexOf(before) + before.length();
        return Float.parseFloat(text.substring(start, text.indexOf(after, start)).trim());
    }

    @Test
    public void resistanceOfWire() {
        Activity a = basic(0);
        enter(a, R.id.b_basic_electrical_electronics_resistivity, "1.68e-8");
        enter(a, R.id.b_basic_electrical_electronics_length, "10");
        enter(a, R.id.b_basic_electrical_electronics_area, "1");
        // 1.68e-8 Ω·m × 10 m over 1 mm² = 1e-6 m² gives 0.168 Ω, so the area is taken in mm².
        assertEquals("Resistance of the wire is : 0.168 Ω",
                text(a, R.id.tv_basic_electrical_electronics_resistance));
    }

    @Test
    public void inductanceOfCoilForEveryCoreMaterial() {
        Activity a = basic(1);
        enter(a, R.id.b_basic_inductance_turns, "100");
        enter(a, R.id.b_basic_inductance_length, "0.1");
        enter(a, R.id.b_basic_inductance_area, "10");
        assertEquals("10 mm²", text(a, R.id.b_basic_inductance_area));
        // L = μN²A/l with 100 turns, 10 mm² and 0.1 m gives μ × 10⁴ × 10⁻⁵ / 0.1 = μ. The first
        // core's 0.25 H/m therefore yields 250 mH.
        assertEquals("Inductance of Coil is : 250.000 mH", text(a, R.id.tv_basic_inductance_result));

        // With these values L in mH is the permeability in H/m times 1e9.
        enter(a, R.id.b_basic_inductance_turns, "1000");
        enter(a, R.id.b_basic_inductance_length, "0.001");
        enter(a, R.id.b_basic_inductance_area, "1000");
        double[] permeability = {0.25, 0.125, 0.063, 0.023, 1.26, 6.3e-3, 5.0e-3, 1.8e-3, 1.0e-3,
                0.8e-3, 0.6e-3, 0.126e-3, 7.54e-4, 50e-6, 1.25697e-6, 1.256665e-6, 1.2566376e-6,
                1.25663753e-6, 4e-7 * Math.PI};
        // Spinner positions follow the order of the permeability array, 19 materials.
        for (int material = 0; material < permeability.length; material++) {
            select(a, R.id.spinner_basic_inductance_core_type_select, material);
            float millihenry = number(text(a, R.id.tv_basic_inductance_result), ": ", " mH");
            // The delta is one millionth of the expected value, which absorbs the three-decimal
            // display rounding.
            assertEquals("material " + material, permeability[material] * 1e9, millihenry,
                    permeability[material] * 1e3);
        }
    }

    @Test
    public void dcGeneratorLapAndWave() {
        Activity a = dcMachine(0);
        enter(a, R.id.bDcGeneratorPole, "4");
        enter(a, R.id.bDcGeneratorFlux, "0.02");
        enter(a, R.id.bDcGeneratorConductors, "500");
        enter(a, R.id.bDcGeneratorSpeed, "1200");
        enter(a, R.id.bDcGeneratorArmatureResistance, "0.5");
        enter(a, R.id.bDcGeneratorArmatureCurrent, "10");
        // E = PφZN/(60A), and with lap winding A equals the 4 poles, so 0.02 × 500 × 1200 / 60 =
        // 200 V. The terminal voltage drops 10 A × 0.5 Ω to 195 V.
        assertEquals("200.0 V", text(a, R.id.bDcGeneratorIntVoltage));
        assertEquals("195.0 V", text(a, R.id.bDcGeneratorTermVoltage));
        select(a, R.id.spinner_dc_generator_winding_type_select, 1);
        // Wave winding has 2 paths, which doubles E to 400 V and gives 400 − 5 = 395 V.
        assertEquals("400.0 V", text(a, R.id.bDcGeneratorIntVoltage));
        assertEquals("395.0 V", text(a, R.id.bDcGeneratorTermVoltage));
    }

    @Test
    public void dcGeneratorRefusesOddPoles() {
        Activity a = dcMachine(0);
        enter(a, R.id.bDcGeneratorPole, "5");
        // An odd pole count raises a toast and leaves both the 4 poles and the 200 V result
        // unchanged.
        assertEquals("Number of Poles cannot be Odd", ShadowToast.getTextOfLatestToast());
        assertEquals("4", text(a, R.id.bDcGeneratorPole));
        assertEquals("200.0 V", text(a, R.id.bDcGeneratorIntVoltage));
    }

    @Test
    public void dcMotorTypes() {
        Activity a = dcMachine(1);
        enter(a, R.id.bDcMachineRatedPower, "220");
        enter(a, R.id.bDcMotorRatedCurrent, "20");
        enter(a, R.id.bDcMotorSpeed, "1500");
        enter(a, R.id.bDcMotorFieldResistance, "110");
        enter(a, R.id.bDcMotorArmatureResistance, "0.5");
        // 220 V × 20 A = 4400 W, and 4400 / 746 = 5.898 HP. At position 0 the field resistance is
        // disabled and the full 20 A flows in the armature: (220 − 20 × 0.5) × 20 = 4200 W.
        assertEquals("Rated Power (P) = 4400.0 W / 5.898 HP", text(a, R.id.tvDcMotorRatedPower));
        assertEquals("Internal Power Developed (Pa) = 4200.0 W", text(a, R.id.tvDcMotorInternalPower));
        assertTrue(!a.findViewById(R.id.bDcMotorFieldResistance).isEnabled());

        select(a, R.id.spinner_dc_motor_type_select, 1);
        // Position 1 draws 220/110 = 2 A for the field, leaving 18 A: (220 − 9) × 18 = 3798 W.
        assertEquals("Internal Power Developed (Pa) = 3798.0 W", text(a, R.id.tvDcMotorInternalPower));
        select(a, R.id.spinner_dc_motor_type_select, 2);
        enter(a, R.id.bDcMotorFieldResistance, "0.3");
        // Position 2 puts the 0.3 Ω field in series: (220 − 20 × 0.8) × 20 = 4080 W.
        assertEquals("Internal Power Developed (Pa) = 4080.0 W", text(a, R.id.tvDcMotorInternalPower));
    }

    @Test
    public void synchronousGenerator() {
        Activity a = acMachine(0);
        enter(a, R.id.bAcSynchronousGeneratorNoOfSlots, "36");
        enter(a, R.id.bAcSynchronousGeneratorConductorsPerSlot, "10");
        enter(a, R.id.bAcSynchronousGeneratorRotorSpeed, "1500");
        enter(a, R.id.bAcSynchronousGeneratorPoles, "4");
        enter(a, R.id.bAcSynchronousGeneratorFlux, "0.05");
        a.findViewById(R.id.bAcSynchronousGeneratorSlotsBetweenCoilSides).performClick();
        Screens.idle();
        // Clicking the button opens a dialog with this message, which is dismissed before the
        // value is entered.
        TextView message = Screens.latestDialog().findViewById(android.R.id.message);
        assertEquals("Enter Number of Slots between Coil Sides", message.getText().toString());
        Screens.latestDialog().dismiss();
        enter(a, R.id.bAcSynchronousGeneratorSlotsBetweenCoilSides, "8");
        // f = PN/120 = 4 × 1500 / 120 = 50 Hz. The phase voltage fits 4.44 f φ T kd kp with 60
        // turns per phase, kd ≈ 0.960 for 3 slots per pole per phase at 20°, and kp = cos 10° for
        // an 8-slot span out of 9. The star line voltage is √3 times the phase voltage.
        assertEquals("50.00 Hz", text(a, R.id.bAcSynchronousGeneratorFrequency));
        assertEquals("Generated phase voltage : 629.512 V\n"
                        + "Line Voltage for Delta Connected Generator : 629.512 V\n"
                        + "Line Voltage for Star Connected Generator : 1090.347 V\n",
                text(a, R.id.tvAcSynchronousGeneratorOutputs));
    }

    @Test
    public void inductionMotor() {
        Activity a = acMachine(1);
        enter(a, R.id.bAcInductionMotorRatedVoltage, "415");
        enter(a, R.id.bAcInductionMotorRatedCurrent, "14");
        enter(a, R.id.bAcInductionMotorRatedFrequency, "50");
        enter(a, R.id.bAcInductionMotorRotorSpeed, "1450");
        enter(a, R.id.bAcInductionMotorEfficiency, "90");
        enter(a, R.id.bAcInductionMotorRatedPowerKilowatts, "7.5");
        enter(a, R.id.bAcInductionMotorPowerFactor, "0.85");
        String out = text(a, R.id.tvAcInductionMotorOutputs);
        // Input power is √3 × 415 × 14 × 0.85 ≈ 8554 W. Slip is (1500 − 1450)/1500 = 3.33 %, and
        // torque is 7500 / (2π × 1450/60) ≈ 49.39 N·m.
        assertTrue(out, out.startsWith("Input Electrical Power = 8.554 kW"));
        assertTrue(out, out.contains("Slip = 3.33 %"));
        assertTrue(out, out.contains("Rated Torque = 49.39 N-m"));
    }

    @Test
    public void inductionMotorLinksPowerUnitsAndPolesFromSpeed() {
        Activity a = acMachine(1);
        enter(a, R.id.bAcInductionMotorRatedPowerKilowatts, "7.5");
        // The two power buttons update each other: 7.5 / 0.746 ≈ 10.05 shows as 10.0 HP, and 20 ×
        // 0.746 = 14.92 shows as 15.0 kW.
        assertEquals("10.0 HP", text(a, R.id.bAcInductionMotorRatedPowerHP));
        enter(a, R.id.bAcInductionMotorRatedPowerHP, "20");
        assertEquals("15.0 kW", text(a, R.id.bAcInductionMotorRatedPowerKilowatts));

        enter(a, R.id.bAcInductionMotorRotorSpeed, "1450");
        // Poles follow from 120f/N: 6000/1450 ≈ 4.14 gives 4, 6000/960 = 6.25 gives 6, and at 60
        // Hz 7200/3500 ≈ 2.06 gives 2.
        assertEquals("4", text(a, R.id.bAcInductionMotorPoles));
        enter(a, R.id.bAcInductionMotorRotorSpeed, "960");
        assertEquals("6", text(a, R.id.bAcInductionMotorPoles));
        enter(a, R.id.bAcInductionMotorRatedFrequency, "60");
        enter(a, R.id.bAcInductionMotorRotorSpeed, "3500");
        assertEquals("2", text(a, R.id.bAcInductionMotorPoles));
    }

    @Test
    public void entriesThatAreNotNumbersAreRejected() {
        assertRejects(basic(0), R.id.b_basic_electrical_electronics_area, "");
        assertRejects(basic(1), R.id.b_basic_inductance_turns, "many");

        Activity generator = dcMachine(0);
        assertRejects(generator, R.id.bDcGeneratorPole, "");
        // Counts such as conductors, slots and poles refuse a fractional entry.
        assertRejects(generator, R.id.bDcGeneratorConductors, "500.5");
        assertRejects(generator, R.id.bDcGeneratorFlux, "");
        assertRejects(dcMachine(1), R.id.bDcMachineRatedPower, "");

        Activity synchronous = acMachine(0);
        assertRejects(synchronous, R.id.bAcSynchronousGeneratorNoOfSlots, "36.5");
        assertRejects(synchronous, R.id.bAcSynchronousGeneratorPoles, "");
        assertRejects(synchronous, R.id.bAcSynchronousGeneratorRotorSpeed, "");
        Activity induction = acMachine(1);
        assertRejects(induction, R.id.bAcInductionMotorRatedVoltage, "");
        assertRejects(induction, R.id.bAcInductionMotorRatedPowerKilowatts, "");
        assertRejects(induction, R.id.bAcInductionMotorRotorSpeed, "fast");

        assertRejects(design(0), R.id.bDcMachinePoles, "4.5");
        Activity inductionDesign = design(1);
        assertRejects(inductionDesign, R.id.bInductionMotorPoles, "4.5");
        assertRejects(inductionDesign, R.id.bInductionMotorRatedPower, "");

        assertRejects(powerElectronics(0), R.id.bDiodeRectifierInputVoltage, "");
        assertRejects(powerElectronics(1), R.id.bInverterInputVoltage, "");
        assertRejects(powerElectronics(2), R.id.bDcChopperDutyCycle, "");
        assertRejects(powerElectronics(3), R.id.bAcVoltageControlFiringAngle, "");
    }

    @Test
    public void machineValuesReadBackParseInACommaLocale() {
        Screens.inCommaLocale(() -> {
            Activity synchronous = acMachine(0);
            enter(synchronous, R.id.bAcSynchronousGeneratorRotorSpeed, "1450");
            // 4 × 1450 / 120 = 48.33 Hz, shown with a dot and read back correctly under the comma
            // locale.
            assertEquals("48.33 Hz", text(synchronous, R.id.bAcSynchronousGeneratorFrequency));

            Activity induction = acMachine(1);
            enter(induction, R.id.bAcInductionMotorRatedPowerKilowatts, "7.5");
            assertEquals("10.0 HP", text(induction, R.id.bAcInductionMotorRatedPowerHP));
            enter(induction, R.id.bAcInductionMotorRatedPowerHP, "20");
            assertEquals("15.0 kW", text(induction, R.id.bAcInductionMotorRatedPowerKilowatts));
        });
    }

    @Test
    public void dcMachineDesign() {
        Activity a = design(0);
        enter(a, R.id.bDcMachineRatedPower, "100");
        enter(a, R.id.bDcMachinePoles, "4");
        enter(a, R.id.bDcMachineElectricalLoading, "30000");
        enter(a, R.id.bDcMachineMagneticLoading, "0.6");
        enter(a, R.id.bDcMachineLengthToPolePitch, "0.7");
        enter(a, R.id.bDcMachineSpeed, "1000");
        assertEquals("Core Length = 0.217 m\n\nCore Diameter = 0.395 m",
                text(a, R.id.tvDcMachineLengthDiameter));
    }

    @Test
    public void inductionMotorDesign() {
        Activity a = design(1);
        enter(a, R.id.bInductionMotorRatedPower, "10");
        enter(a, R.id.bInductionMotorPoles, "4");
        enter(a, R.id.bInductionMotorElectricalLoading, "25000");
        enter(a, R.id.bInductionMotorMagneticLoading, "0.45");
        enter(a, R.id.bInductionMotorLengthToPolePitch, "1.0");
        enter(a, R.id.bInductionMotorSpeed, "1500");
        enter(a, R.id.bInductionMotorEfficiency, "0.85");
        enter(a, R.id.bInductionMotorPowerFactor, "0.85");
        enter(a, R.id.bInductionMotorWindingFactor, "0.955");
        assertEquals("Core Length = 0.142 m\n\nCore Diameter = 0.181 m",
                text(a, R.id.tvInductionMotorLengthDiameter));
    }

    @Test
    public void acVoltageControllerModes() {
        Activity a = powerElectronics(3);
        enter(a, R.id.bAcVoltageControlInputVoltage, "230");
        enter(a, R.id.bAcVoltageControlFiringAngle, "60");
        // Position 0 gives the half-wave form: 230 × √((2π − π/3 + sin 120°/2)/(2π)) ≈ 218.47 V.
        assertTrue(text(a, R.id.tvAcVoltageControlOutput).endsWith("RMS Load Voltage : 218.470 V"));
        select(a, R.id.spinner_AcVoltageControl_type_select, 1);
        // Position 1 is full-wave, with an average of zero and an RMS of 230 × √((π − π/3 + sin
        // 120°/2)/π) ≈ 206.30 V.
        assertEquals("Average Load Voltage : 0.000 V\n\nRMS Load Voltage : 206.296 V",
                text(a, R.id.tvAcVoltageControlOutput));
    }

    @Test
    public void dcChopperStepUpAndDown() {
        Activity a = powerElectronics(2);
        enter(a, R.id.bDcChopperInputVoltage, "100");
        enter(a, R.id.bDcChopperDutyCycle, "0.5");
        // Position 0 steps up, 100 / (1 − 0.5) = 200, and its text carries no unit.
        assertEquals("Average Load Voltage : 200.000", text(a, R.id.tvDcChopperOutput));
        select(a, R.id.spinner_dc_chopper_type_select, 1);
        // Step-down gives 0.5 × 100 = 50 V average and 100 × √0.5 = 70.711 V RMS.
        assertEquals("Average Load Voltage : 50.000 V\n\nRMS Load Voltage : 70.711 V",
                text(a, R.id.tvDcChopperOutput));
    }

    @Test
    public void diodeRectifierHalfWave() {
        Activity a = powerElectronics(0);
        enter(a, R.id.bDiodeRectifierInputVoltage, "230");
        String out = text(a, R.id.tvDiodeRectifierOutput);
        // The peak is 230√2 = 325.269 V, which is also the PIV. The average is peak/π = 103.536 V
        // and the RMS is peak/2 = 162.635 V.
        assertTrue(out, out.startsWith("Output Average DC voltage : 103.536 V \n\nOutput RMS DC voltage : 162.635 V"));
        assertTrue(out, out.endsWith("PIV : 325.269 V"));
    }

    @Test
    public void diodeRectifierTypes() {
        Activity a = powerElectronics(0);
        // Positions 1 and 2 both give the full-wave 2 × 325.269/π = 207.073 V, with an RMS equal
        // to the 230 V input.
        String[] averages = {"103.536", "207.073", "207.073", "155.305", "179.330", "310.609", "621.264"};
        String[] rms = {"162.635", "230.000", "230.000", "157.886", "179.500", "310.892", "621.297"};
        for (int type = 0; type < averages.length; type++) {
            select(a, R.id.spinner_diode_rectifier_type_select, type);
            String out = text(a, R.id.tvDiodeRectifierOutput);
            assertTrue(out, out.startsWith("Output Average DC voltage : " + averages[type]
                    + " V \n\nOutput RMS DC voltage : " + rms[type] + " V"));
        }
    }

    @Test
    public void inverterHalfAndFullBridge() {
        Activity a = powerElectronics(1);
        enter(a, R.id.bInverterInputVoltage, "100");
        // For the half bridge, the RMS is 100/2 = 50 V and the fundamental is 0.45 × 100 ≈ 45.016
        // V. THD is √(50² − 45.016²)/45.016 ≈ 48.34 %, and the full bridge doubles both voltages.
        assertEquals("Output RMS AC voltage : 50.000 V\n\nOutput RMS value of Fundamental component : 45.016 V"
                + "\n\nTHD = 48.34%", text(a, R.id.tvInverterOutputACRMSVoltage));
        select(a, R.id.spinner_inverter_type_select, 1);
        assertTrue(text(a, R.id.tvInverterOutputACRMSVoltage).startsWith(
                "Output RMS AC voltage : 100.000 V\n\nOutput RMS value of Fundamental component : 90.032 V"));
    }

    @Test
    public void inverterThreePhaseTypes() {
        Activity a = powerElectronics(1);
        select(a, R.id.spinner_inverter_type_select, 2);
        // 81.650 is 100 × √(2/3). Position 3 shows no overall RMS line, only the fundamental and
        // THD.
        assertEquals("Output RMS AC voltage : 81.650 V\n\nOutput RMS value of Fundamental component : 77.970 V"
                + "\n\nTHD = 31%", text(a, R.id.tvInverterOutputACRMSVoltage));
        select(a, R.id.spinner_inverter_type_select, 3);
        assertEquals("Output RMS value of Fundamental component : 67.524 V\n\nTHD = 31%",
                text(a, R.id.tvInverterOutputACRMSVoltage));
    }
}
