/*
 * Shows the calculator menu: fifteen rows, each with a title and an icon, and each tap opens a
 * separate activity. The two arrays are passed together to mainListViewCustomAdapter, which reads
 * both at the same row position. The click listener maps that same position back to an activity
 * class. Row order is therefore shared by the titles array, the icons array and the switch cases,
 * so inserting or reordering an entry means editing all three together.
 */
package com.dordalia.electricalguide.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dordalia.electricalguide.InverterUpsBatteryActivity;
import com.dordalia.electricalguide.KVARCompensationActivity;
import com.dordalia.electricalguide.PowerCalculatorActivity;
import com.dordalia.electricalguide.R;
import com.dordalia.electricalguide.ResistorCodeActivity;
import com.dordalia.electricalguide.RlcCircuitsActivity;
import com.dordalia.electricalguide.StarDeltaTransformationActivity;
import com.dordalia.electricalguide.VoltageDropCalculatorActivity;
import com.dordalia.electricalguide.acMachines.AcMachinesMainActivity;
import com.dordalia.electricalguide.basicElectricalElectronics.BasicElectricalElectronicsMainActivity;
import com.dordalia.electricalguide.dcMachines.DcMachinesMainActivity;
import com.dordalia.electricalguide.machineDesign.MachineDesignMainActivity;
import com.dordalia.electricalguide.powerElectronics.PowerElectronicsMainActivity;
import com.dordalia.electricalguide.rlcMeasurementBridges.RlcMeasurementBridgesMainActivity;
import com.dordalia.electricalguide.transformers.TransformerMainActivity;
import com.dordalia.electricalguide.transmissionLineParameters.TransmissionLineParametersMainActivity;

public class CalculatorsFragment extends Fragment {

    private ListView mainListView;
    /**
     * Row titles in display order; index i is both the adapter position and case i of the switch
     * in onViewCreated. The KVAR entry contains an embedded line break.
     */
    private final String[] mainListViewContents = {"Basic Electrical and Electronics"
            ,"Star - Delta Transformation"
            ,"Power Calculator"
            ,"Transformer Calculator"
            ,"KVAR Compensation\n(Power factor improvement)"
            ,"Resistor Colour Code"
            ,"Transmission Line Parameters"
            ,"DC Machines"
            ,"AC Machines"
            ,"Voltage Drop Calculator"
            ,"RLC Measurement Bridges"
            ,"Power Electronics"
            ,"Machine Design"
            ,"Inverter/UPS Battery Calculation"
            ,"RLC Series/Parallel Circuits"};
    /**
     * Icon for each title, matched by index: the adapter reads listviewRowIcons[position] for
     * every row it draws, so this array must be at least as long as the titles array or the later
     * rows throw ArrayIndexOutOfBoundsException.
     */
    private final int[] mainListviewRowIcons = {R.drawable.basic_electrical_electronics_icon
            ,R.drawable.star_delta_icon
            ,R.drawable.power_icon
            ,R.drawable.transformer_icon
            ,R.drawable.kvar_compensation_icon
            ,R.drawable.rescode_icon
            ,R.drawable.transmission_param_icon
            ,R.drawable.dc_machines_icon
            ,R.drawable.ac_machines_icon
            ,R.drawable.voltage_drop_icon
            ,R.drawable.rlc_bridge_icon
            ,R.drawable.power_electronics_icon
            ,R.drawable.machine_design_icon
            ,R.drawable.inv_ups_icon
            ,R.drawable.rlc_circuits_icon
    };

    public CalculatorsFragment() {
        // Required empty public constructor
    }

    /**
     * Only inflates the layout; the list is wired in onViewCreated, once the returned view exists
     * and findViewById can reach mainListView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_calculators, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mainListView = view.findViewById(R.id.mainListView);
        // The host activity is passed as the adapter's Context, which the adapter uses to get a
        // LayoutInflater for each row.
        mainListViewCustomAdapter adapter = new mainListViewCustomAdapter(getActivity(),mainListViewContents,mainListviewRowIcons);
        mainListView.setAdapter(adapter);

        // The target is chosen only by the tapped row's position; parent, view1 and id are
        // ignored, so the mapping depends entirely on the array order above.
        mainListView.setOnItemClickListener((parent, view1, position, id) -> {
            // There is no default branch, so a position outside 0 to 14 does nothing.
            switch (position)
            {
                case 0:
                    // Each case builds an explicit Intent with no extras, so the only information
                    // passed is which class to open.
                    startActivity(new Intent(getActivity()
                            , BasicElectricalElectronicsMainActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(getActivity(), StarDeltaTransformationActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), PowerCalculatorActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(getActivity(), TransformerMainActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(getActivity(), KVARCompensationActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(getActivity(), ResistorCodeActivity.class));
                    break;
                case 6:
                    startActivity(new Intent(getActivity()
                            , TransmissionLineParametersMainActivity.class));
                    break;
                case 7:
                    startActivity(new Intent(getActivity(), DcMachinesMainActivity.class));
                    break;
                case 8:
                    startActivity(new Intent(getActivity(), AcMachinesMainActivity.class));
                    break;
                case 9:
                    startActivity(new Intent(getActivity(), VoltageDropCalculatorActivity.class));
                    break;
                case 10:
                    startActivity(new Intent(getActivity()
                            , RlcMeasurementBridgesMainActivity.class));
                    break;
                case 11:
                    startActivity(new Intent(getActivity(), PowerElectronicsMainActivity.class));
                    break;
                case 12:
                    startActivity(new Intent(getActivity(), MachineDesignMainActivity.class));
                    break;
                case 13:
                    startActivity(new Intent(getActivity(), InverterUpsBatteryActivity.class));
                    break;
                // Case 14 is the last index of both arrays; a sixteenth row would need a matching
                // case 15 here, or tapping it would do nothing.
                case 14:
                    startActivity(new Intent(getActivity(), RlcCircuitsActivity.class));
                    break;
            }
        });
    }
}
