/*
 * Shows each Heading of a shared list as a row with its text as a fixed label and a switch whose
 * changes are written into that Heading's isOn and changed flag. The constructor keeps the list it
 * is given rather than a copy, so the list's owner sees new switch states directly. Rows are keyed
 * by identifier through getItemId.
 */
package com.jalvoto.nelovision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class WattHeadingAdapter extends RecyclerView.Adapter<WattHeadingAdapter.ViewHolderClass> {
    List<HeadingManager.Heading> headings;

    public WattHeadingAdapter(List<HeadingManager.Heading> headings) {
        this.headings = headings;
    }


    @Override
    public ViewHolderClass onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.watt_heading_set, parent, false);
        return new ViewHolderClass(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderClass holder, int position) {
        final HeadingManager.Heading heading = headings.get(position);
        System.out.println("aaa displaying heading " + heading.heading + " " + heading.identifier);
        holder.tempHeading.setText(heading.heading);
        holder.setHeading(heading);
        // setChecked runs before this bind's listener is installed, while any listener from an
        // earlier bind of this holder is still attached.
        holder.headingSwitch.setChecked(heading.isOn);
        holder.headingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                heading.isOn = isChecked;
                heading.changed = true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (headings == null) {
            return 0;
        } else {
            return headings.size();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type keeps each holder bound only to its own row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is the identifier's char code, so 'X' gives 88.
        return headings.get(position).identifier;
    }

    public class ViewHolderClass extends RecyclerView.ViewHolder {
        Switch headingSwitch;
        TextView tempHeading;
        HeadingManager.Heading heading;

        public ViewHolderClass(View itemView) {
            super(itemView);
            headingSwitch = itemView.findViewById(R.id.switch_heading);
            tempHeading = itemView.findViewById(R.id.temp_heading);
        }

        public void setHeading(HeadingManager.Heading h) {
            heading = h;
        }
    }
}
