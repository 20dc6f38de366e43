/*
 * Shows each Heading of a shared list as a row with an editable title, an on/off switch and a
 * label chosen from the heading's identifier character. User edits go straight into the Heading
 * objects and set their changed flag, so whoever owns the list sees them without a save step. Each
 * holder installs its text watcher once, and that watcher writes only to the heading the holder
 * currently holds, which onBindViewHolder swaps around setText. Because the view type equals the
 * position, a holder is only ever rebound to the same position.
 */
package com.jalvoto.nelovision;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class HeadingAdapter extends RecyclerView.Adapter<HeadingAdapter.ViewHolderClass> {
    List<HeadingManager.Heading> headings;
    boolean voltageOnly;

    public HeadingAdapter(List<HeadingManager.Heading> headings, boolean voltageOnly) {
        this.headings = headings;
        this.voltageOnly = voltageOnly;
    }


    @Override
    public ViewHolderClass onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.heading_set, parent, false);
        return new ViewHolderClass(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderClass holder, int position) {
        final HeadingManager.Heading heading = headings.get(position);
        System.out.println("aaa displaying heading " + heading.heading + " " + heading.identifier);
        // The holder lets go of the heading it had before, so the watcher fired by setText
        // changes no heading.
        holder.setHeading(null);
        holder.editHeading.setText(heading.heading);
        holder.setHeading(heading);
        // setChecked runs while the listener from any earlier bind of this holder is still
        // attached; this bind's listener is installed just after.
        holder.headingSwitch.setChecked(heading.isOn);
        holder.headingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                heading.isOn = isChecked;
                heading.changed = true;
            }
        });
        // Identifiers 'A' to 'P' map to 1 to 16 by their offset from 'A': 'C' gives 'C' - 'A' + 1
        // = 3, shown as Temperature 3, or as Voltage 3 when voltageOnly is set.
        if (heading.identifier >= 'A' && heading.identifier <= 'P') {
            if (!voltageOnly) {
                holder.tempHeading.setText("Temperature " + (heading.identifier - 'A' + 1));
            } else {
                holder.tempHeading.setText("Voltage " + (heading.identifier - 'A' + 1));
            }
        } else if (heading.identifier == 'W') {
            holder.tempHeading.setText("Low Voltage");
        } else if (heading.identifier == 'X') {
            holder.tempHeading.setText("High Voltage");
        } else if (heading.identifier == 'Y') {
            holder.tempHeading.setText("Start Voltage");
        } else if (heading.identifier == 'Z') {
            holder.tempHeading.setText("Current Voltage");
        } else if (heading.identifier >= ',' && heading.identifier <= ';') {
            if (!voltageOnly) {
                holder.tempHeading.setText("Slave Temperature " + (heading.identifier - 'A' + 1 + 21));
            } else {
                holder.tempHeading.setText("Slave Voltage " + (heading.identifier - 'A' + 1 + 21));
            }
        } else if (heading.identifier == 'B') {
            holder.tempHeading.setText("Slave Low Voltage");
        } else if (heading.identifier == 'C') {
            holder.tempHeading.setText("Slave High Voltage");
        } else if (heading.identifier == 'D') {
            holder.tempHeading.setText("Slave Start Voltage");
        } else if (heading.identifier == 'E') {
            holder.tempHeading.setText("Slave Current Voltage");
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        if (headings == null) {
            return 0;
        } else {
            return headings.size();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // RecyclerView recycles holders only within a view type, so returning the position keeps
        // each holder tied to one row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the identifier's char code, so 'A' gives 65.
        return headings.get(position).identifier;
    }

    public class ViewHolderClass extends RecyclerView.ViewHolder {
        EditText editHeading;
        Switch headingSwitch;
        TextView tempHeading;
        HeadingManager.Heading heading;

        public ViewHolderClass(View itemView) {
            super(itemView);
            editHeading = itemView.findViewById(R.id.edit_heading);
            headingSwitch = itemView.findViewById(R.id.switch_heading);
            tempHeading = itemView.findViewById(R.id.temp_heading);

            // Registered once per holder; at each change it reads the holder's current heading
            // field instead of capturing a heading.
            editHeading.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (heading != null) {
                        System.out.println("aaa display edittext changed " + heading.identifier);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Skipped while heading is null, which keeps the text set during binding out
                    // of every Heading.
                    if (heading != null) {
                        heading.heading = editHeading.getText().toString();
                        heading.changed = true;
                    }
                }
            });
        }

        /**
         * onBindViewHolder calls this with null before setText and with the bound heading after
         * it.
         */
        public void setHeading(HeadingManager.Heading h) {
            heading = h;
        }
    }
}
