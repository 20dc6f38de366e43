/*
 * Shows a list of DispData items as cards in a RecyclerView, using one of three card layouts
 * chosen by size. Binding writes the holder's value text and card view back into each DispData
 * item. A tap shows the item's stored maximum. A long press opens a threshold dialog that reads
 * and writes the same "threshold" preference keys DispData reads.
 */
package com.jalvoto.nelovision;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class DisplayAdapter extends RecyclerView.Adapter<DisplayAdapter.ViewHolderClass> {

    Context context;
    List<DispData> displayList;
    /**
     * 1 selects the small layout, 2 the very small one, and any other value keeps the default
     * display_card layout.
     */
    int size = 0;

    public DisplayAdapter(List<DispData> displayList, Context context, int size) {
        this.displayList = displayList;
        this.context = context;
        this.size = size;
    }

    @NonNull
    @Override
    public ViewHolderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The default layout is always inflated first; for size 1 or 2 it is discarded and
        // replaced.
        View listItem = layoutInflater.inflate(R.layout.display_card, parent, false);



        if(size == 1)
            listItem = layoutInflater.inflate(R.layout.display_card_small, parent, false);
        else if (size == 2)
            listItem = layoutInflater.inflate(R.layout.display_card_vsmall, parent, false);

        return new ViewHolderClass(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderClass holder, int position) {

        // The bound views are stored on the item, replacing any from an earlier binding, so the
        // item points at whichever card currently shows it.
        DispData displayData = displayList.get(position);
        displayData.dispTextView = holder.valueView;
        displayData.dispCardView = holder.cardView;

        holder.headingView.setText(displayData.heading);
        holder.valueView.setText(displayData.data);

        // Nothing happens until max has been set, so an item with no maximum yet shows no dialog.
        holder.cardView.setOnClickListener(v -> {
            System.out.println("aaa max display " + displayData.max);
            if(displayData.max == null)
                return;
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("Maximum " + displayData.heading);
            alert.setMessage(displayData.max);
            alert.setPositiveButton("OK", null);
            alert.show();
        });

        // Returning true consumes the long press, so the tap listener does not also fire, even
        // when max is null and no dialog opens.
        holder.cardView.setOnLongClickListener(view -> {
            // if no data set yet, doesn't make sense to set threshold
            if(displayData.max == null)
                return true;

            System.out.println("aaa long pressed");
            View dialogView = LayoutInflater.from(context).inflate(R.layout.threshold_dialog, null);
            androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(holder.cardView.getContext()).create();

            alertDialog.setView(dialogView);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView thresholdHeading = dialogView.findViewById(R.id.threshold_heading);
            Switch thresholdSwitch = dialogView.findViewById(R.id.threshold_switch);
            RadioGroup thresholdRadioGroup = dialogView.findViewById(R.id.thresholdRadioGroup);
            EditText thresholdValue = dialogView.findViewById(R.id.threshold_value);
            Button thresholdSet = dialogView.findViewById(R.id.threshold_set);

            thresholdHeading.setText("Threshold " + displayData.heading);


            SharedPreferences sharedPreferencesRead = context.getSharedPreferences("threshold", Context.MODE_PRIVATE);
            thresholdSwitch.setChecked(sharedPreferencesRead.getBoolean(displayData.identifier + "_enable", false));
            // The stored alarm value is a child index into the radio group, not a view id. The
            // default 0 checks the first button.
            RadioButton radioButton = (RadioButton) thresholdRadioGroup.getChildAt(sharedPreferencesRead.getInt(displayData.identifier + "_alarm", 0));
            radioButton.setChecked(true);
            thresholdValue.setText("" + sharedPreferencesRead.getInt(displayData.identifier + "_value", 200));

            // An empty or non-numeric threshold is refused and the dialog stays open. commit
            // writes synchronously before the dialog closes.
            thresholdSet.setOnClickListener(v1 -> {
                int value;
                try {
                    value = Integer.parseInt(thresholdValue.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                SharedPreferences sharedPreferences = context.getSharedPreferences("threshold",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(displayData.identifier + "_enable", thresholdSwitch.isChecked());
                // The index of the checked button is stored, matching how it is read back with
                // getChildAt.
                int radioId = thresholdRadioGroup.getCheckedRadioButtonId();
                View radio = thresholdRadioGroup.findViewById(radioId);
                editor.putInt(displayData.identifier + "_alarm", thresholdRadioGroup.indexOfChild(radio));
                editor.putInt(displayData.identifier + "_value", value);
                // commit writes synchronously, so DispData sees the new values once the dialog is
                // dismissed.
                editor.commit();
                alertDialog.dismiss();
            });

            alertDialog.show();

            return true;
        });
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the identifier character's code as the item id, for example 'A' gives 65.
        return displayList.get(position).identifier;
    }

    public class ViewHolderClass extends RecyclerView.ViewHolder {
        TextView headingView;
        TextView valueView;
        MaterialCardView cardView;
        public ViewHolderClass(@NonNull View itemView) {
            super(itemView);

            headingView = itemView.findViewById(R.id.data_heading);
            valueView = itemView.findViewById(R.id.data_value);
            cardView = itemView.findViewById(R.id.card_view);


        }
    }

    /**
     * Each position gets its own view type. RecyclerView only reuses a holder for the same type,
     * so holders are never shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
