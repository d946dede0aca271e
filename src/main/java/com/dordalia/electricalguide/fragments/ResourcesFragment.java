package com.dordalia.electricalguide.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dordalia.electricalguide.R;
import com.dordalia.electricalguide.resources.indianStandards.IndianStandardsMainActivity;
import com.dordalia.electricalguide.resources.necNemaStandards.NecNemaMainActivity;
import com.dordalia.electricalguide.resources.others.OtherResourcesActivity;

public class ResourcesFragment extends Fragment {

    private ListView resourcesListView;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Extra keys shared by cases 2 to 6. Intent extras are looked up by key, so whatever screen
     * reads them must use these same two strings; the first carries a URL and the second display
     * text.
     */
    private static final String OTHER_RESOURCES = "OTHER_RESOURCES";
    private static final String OTHER_RESOURCES_TITLE = "OTHER_RESOURCES_TITLE";

    /**
     * Seven titles; positions 0 to 6 match the cases below, and the title extras in cases 2 to 6
     * repeat these strings exactly, so a rename must be made in both places.
     */
    private final String[] resourcesListViewContents = {"Indian Standards"
            ,"NEC & NEMA Standards"
            ,"Conductors and Insulators"
            ,"Electrotechnical Terms and Definitions"
            ,"International and British Standards for Copper and Aluminium"
            ,"Measuring Instruments Comparision"
            ,"Motor/Generator Ratings and Shaft height"};

    public ResourcesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_resources, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        resourcesListView = view.findViewById(R.id.resourcesListView);
        // The platform's simple_list_item_1 row holds only text, so unlike the calculator menu no
        // icon array is needed.
        arrayAdapter = new ArrayAdapter<>(getActivity()
                , android.R.layout.simple_list_item_1, resourcesListViewContents);
        resourcesListView.setAdapter(arrayAdapter);

        // Selection depends only on position; with no default branch, a position beyond 6 is
        // ignored.
        resourcesListView.setOnItemClickListener((parent, view1, position, id) -> {
            switch (position)
            {
                case 0:
                    startActivity(new Intent(getActivity()
                            , IndianStandardsMainActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(getActivity()
                            , NecNemaMainActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(getActivity()
                            , OtherResourcesActivity.class)
                            .putExtra(OTHER_RESOURCES
                                    , "file:///android_res/raw/conductors_insulators.html")
                            .putExtra(OTHER_RESOURCES_TITLE, "Conductors and Insulators"));
                    break;
                case 3:
                    startActivity(new Intent(getActivity()
                            , OtherResourcesActivity.class)
                            .putExtra(OTHER_RESOURCES
                                    , "file:///android_res/raw/electrotechnical.html")
                            .putExtra(OTHER_RESOURCES_TITLE
                                    , "Electrotechnical Terms and Definitions"));
                    break;
                case 4:
                    startActivity(new Intent(getActivity()
                            , OtherResourcesActivity.class)
                            .putExtra(OTHER_RESOURCES
                                    , "file:///android_res/raw/is_bis_cu_al.html")
                            .putExtra(OTHER_RESOURCES_TITLE
                                    , "International and British Standards for Copper and Aluminium"));
                    break;
                case 5:
                    startActivity(new Intent(getActivity()
                            , OtherResourcesActivity.class)
                            .putExtra(OTHER_RESOURCES
                                    , "file:///android_res/raw/comparision_measuring_instruments.html")
                            .putExtra(OTHER_RESOURCES_TITLE, "Measuring Instruments Comparision"));
                    break;
                case 6:
                    startActivity(new Intent(getActivity()
                            , OtherResourcesActivity.class)
                            .putExtra(OTHER_RESOURCES
                                    , "file:///android_res/raw/rotating_machine_ratings_shaft_heights.html")
                            .putExtra(OTHER_RESOURCES_TITLE, "Motor/Generator Ratings and Shaft height"));
                    break;
            }
        });
    }
}
