/*
 * Shows each FanManager as a card with its name, linked sensor and a one-line summary of levels
 * and thresholds. Tapping a card opens FanActivity for that manager. The list, unit and pattern
 * names are held by reference. The click handler passes the manager through FanActivity's static
 * field and starts the activity for a result on mainActivity.
 */
package com.jalvoto.nelovision;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.ViewHolderClass> {
    List<FanManager> fanManagerList;
    String tUnit;
    MainActivity mainActivity;
    List<String> ledPatternNames;

    public FansAdapter(List<FanManager> fanManagerList, String tUnit, MainActivity mainActivity, List<String>ledPatternNames) {
        this.fanManagerList = fanManagerList;
        this.tUnit = tUnit;
        this.mainActivity = mainActivity;
        this.ledPatternNames = ledPatternNames;
    }

    @NonNull
    @Override
    public FansAdapter.ViewHolderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fan_card, parent, false);
        return new ViewHolderClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FansAdapter.ViewHolderClass holder, int position) {
        FanManager fanManager = fanManagerList.get(position);
        if(!fanManager.isLED) {
            holder.fanName.setText("Fan "+fanManager.fanId);
        }else{
            // LED ids are offset by four here, as in FanActivity's title.
            holder.fanName.setText("LED "+(fanManager.fanId-4));
        }
        holder.sensorName.setText(fanManager.getSensorHeading());

        // The summary alternates level and threshold. With lowSpeed 30, thresholds 40 and 70,
        // mediumSpeed 60, highSpeed 100 and unit "C" it reads "30% < 40C < 60% < 70C < 100%".
        String sensorValues = fanManager.lowSpeed + "% < " +fanManager.lowThreshold + tUnit + " < "+
                fanManager.mediumSpeed + "% < " +fanManager.highThreshold + tUnit + " < "+fanManager.highSpeed+"%";

        // For LEDs the levels are replaced by colorString output, and the line breaks after the
        // first threshold.
        if(fanManager.isLED){
            sensorValues = fanManager.lowColorString() + "% < " + fanManager.lowThreshold + tUnit + " <\n "+
                    fanManager.medColorString() + "% < " + fanManager.highThreshold + tUnit + " < "+fanManager.highColorString()+"%";
        }
        holder.fanParams.setText(sensorValues);

        holder.cardView.setOnClickListener(v -> {
            Intent intent = new Intent(mainActivity, FanActivity.class);
            // The static field has to be set before the activity starts, because FanActivity reads
            // it in onCreate and closes at once if it is null.
            FanActivity.fanManager = fanManager;
            // The extra takes an ArrayList, so the names are copied into one.
            intent.putStringArrayListExtra("ledPatternNames", new ArrayList<>(ledPatternNames));
            System.out.println("pp Patterns passing length " + ledPatternNames.size());
            // The result comes back to mainActivity under the FANS_ACTIVITY request code.
            mainActivity.startActivityForResult(intent, MainActivity.FANS_ACTIVITY);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty one.
        return fanManagerList == null ? 0: fanManagerList.size();
    }

    public class ViewHolderClass extends RecyclerView.ViewHolder{

        TextView fanName;
        TextView sensorName;
        TextView fanParams;

        CardView cardView;

        public ViewHolderClass(@NonNull View itemView) {
            super(itemView);
            fanName = itemView.findViewById(R.id.fan_name);
            sensorName = itemView.findViewById(R.id.sensor_name);
            fanParams = itemView.findViewById(R.id.fan_params);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }

    /**
     * Only rows bound after this call show the new unit, because this call does not refresh the
     * list.
     */
    public void settUnit(String tUnit) {
        this.tUnit = tUnit;
    }
}
