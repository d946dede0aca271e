/*
 * Builds each menu row from two parallel arrays: the icon at a position goes into the row's
 * ImageView and the title at the same position into its TextView.
 */
package com.dordalia.electricalguide.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dordalia.electricalguide.R;

class mainListViewCustomAdapter extends ArrayAdapter<String> {

    private final Context context;
    private final int [] listviewRowIcons;
    private final String [] listviewRowContents;

    mainListViewCustomAdapter(Context context, String [] listviewRowContents, int [] listviewRowIcons) {
        // The titles go to the superclass, so getCount() equals the titles array length; the icons
        // array is never checked against it.
        super(context, R.layout.main_listview_row_layout, listviewRowContents);

        this.context = context;
        this.listviewRowIcons = listviewRowIcons;
        this.listviewRowContents = listviewRowContents;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // Every call inflates a new row from main_listview_row_layout without using convertView;
        // attachToRoot is false because the ListView adds the returned row itself.
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = layoutInflater.inflate(R.layout.main_listview_row_layout,parent,false);

        ImageView imageView = rowView.findViewById(R.id.icon_main_list);
        TextView textView = rowView.findViewById(R.id.main_list_row_title);

        imageView.setImageResource(listviewRowIcons[position]);
        textView.setText(listviewRowContents[position]);
        return rowView;
    }

}
