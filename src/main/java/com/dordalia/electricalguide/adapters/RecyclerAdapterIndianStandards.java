/*
 * Feeds a RecyclerView with one row per IndianStandard, showing its title. The list starts empty
 * and is replaced as a whole through setListIndianStandard. Each holder inflates its row view
 * once, and the row is rebound by position as it scrolls.
 */
package com.dordalia.electricalguide.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.electricalguide.R;
import com.dordalia.electricalguide.pojo.IndianStandard;

import java.util.ArrayList;

public class RecyclerAdapterIndianStandards extends RecyclerView.Adapter<RecyclerAdapterIndianStandards.IndianStandardViewHolder> {
    private final Context context;
    /**
     * Starts empty, so getItemCount returns 0 until a list is supplied.
     */
    private ArrayList<IndianStandard> listIndianStandard = new ArrayList<>();
    private final LayoutInflater layoutInflater;

    public RecyclerAdapterIndianStandards(Context context) {
        this.context = context;
        // The inflater is made once here and reused for every row.
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The caller's list is kept by reference rather than copied. The whole data set is reported
     * as changed, so a list of another size than the old one is shown whole.
     */
    public void setListIndianStandard(ArrayList<IndianStandard> listIndianStandard) {
        this.listIndianStandard = listIndianStandard;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IndianStandardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View newView = layoutInflater.inflate(R.layout.indian_standard_list_row_layout, parent, false);
        return new IndianStandardViewHolder(newView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerAdapterIndianStandards.IndianStandardViewHolder holder, int position) {
        IndianStandard indianStandard = listIndianStandard.get(position);
        holder.title.setText(indianStandard.getTitle());
        holder.relativeLayout.setOnClickListener(view -> {
        });
    }

    @Override
    public int getItemCount() {
        // A null list given to the setter makes this throw NullPointerException.
        return listIndianStandard.size();
    }

    /**
     * Looks up the title and the row container once per holder, so binding only has to set the
     * text and the listener.
     */
    static class IndianStandardViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final RelativeLayout relativeLayout;

        IndianStandardViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.indianStandardListTitle);
            relativeLayout = itemView.findViewById(R.id.relativeLayoutIndianStandardList);
        }
    }
}
