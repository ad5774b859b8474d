/*
 * Shows a vehicle's sensors as rows, one row per entry of a map from sensor key to label, each
 * with the label, a value text and an icon. The value and icon come from the Sensors object and
 * odometer string read from the vehicle at construction, not from the map. On every bind the map's
 * key set is copied into a list, so the row at position n is the nth key in the map's own
 * iteration order. Keys are matched without regard to case. For most sensors "1" and "0" become On
 * and Off with coloured icons, other values get a grey icon, and a missing value gets a grey icon
 * with blank text.
 */
package app.vehicle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.fleethunt.model.Address;
import com.fleethunt.model.Vehicle;
import com.trackliveindianew.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A key that matches none of the branches in onBindViewHolder gets only the label text and the
 * cleared value text.
 */
public class SensorListAdapter extends RecyclerView.Adapter<SensorListAdapter.SensorViewHolder> {
    private Context context;
    /**
     * Its size sets the row count and its key order sets the row order, so it must not change
     * between getItemCount and the binds that follow.
     */
    private Map<String, String> sensorValues;
    /**
     * Read once in the constructor. If the vehicle is later given a new Sensors object, this
     * adapter keeps showing the old one.
     */
    Vehicle.Sensors sensors;
    String odometer;

    HashMap<Integer, Address> addressCache = new HashMap<>();


    /**
     * The vehicle must be non-null. Only its sensors and odometer are kept, not the vehicle
     * itself.
     */
    public SensorListAdapter(Context context, Vehicle vehicle,Map<String, String> sensorValues) {
        this.context = context;
        this.sensorValues = sensorValues;
        sensors = vehicle.getSensors();
        odometer = vehicle.getOdometer();
    }

    @Override
    public void onBindViewHolder(SensorListAdapter.SensorViewHolder holder, final int position) {
        // The list is rebuilt on each bind, which costs time in proportion to the map size.
        // Positions stay stable only while the map's iteration order stays the same.
        Set<String> keyset = sensorValues.keySet();
        ArrayList<String> sensorNames = new ArrayList<>(keyset);
        String sensorName = sensorNames.get(position);
        String sensorValue = sensorValues.get(sensorName);
        // The label comes from the map value, not the key. For example, key "temp" shows whatever
        // label the caller mapped it to.
        holder.nameText.setText(AppUtils.formatValue(sensorValue));
        // Rows are reused, so a sensor without a value must not keep another row's value.
        holder.valueText.setText("");

        // The odometer row ignores the sensor fields and parses the stored odometer string as a
        // double.
        if (sensorName.equalsIgnoreCase("odometer")) {
            double distance = Double.parseDouble(odometer);
            // The variable is named miles, but it holds whatever unit convertUnit converts to
            // under the current setting.
            double miles = AppUtils.convertUnit(context, distance);

            holder.valueText.setText(Double.toString(miles));
            // Only a unit setting of "km" (any case) gets the kilometre milestone icon. Every
            // other setting shows the mile icon.
            if (AppUtils.getUnit(context).equalsIgnoreCase("km")) {
                holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_milestone));
            } else {
                holder.sensorIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_milestone_mile));
            }
        } else if (sensorName.equalsIgnoreCase("ignition")) {
            if(sensors.getIgnition()!= null) {
                if (sensors.getIgnition().equalsIgnoreCase("1")) {
                    holder.valueText.setText("On");
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_iginition_on));
                } else if (sensors.getIgnition().equalsIgnoreCase("0")) {
                    holder.valueText.setText("Off");
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_iginition_off));
                }else{
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_iginition_grey));
                }
            }else{
                holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_iginition_grey));
            }
        } else if (sensorName.equalsIgnoreCase("ac")) {
            // This replaces the formatted label from above with the raw map value, so the AC row
            // alone shows its label unformatted.
            holder.nameText.setText(sensorValue);

            if(sensors.getAc()!= null) {
                if (sensors.getAc().equalsIgnoreCase("1")) {
                    holder.valueText.setText("On");
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_ac_on));
                } else if (sensors.getAc().equalsIgnoreCase("0")) {
                    holder.valueText.setText("Off");
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_ac_off));
                } else {
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_ac_grey));
                }
            }else{
                holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_ac_grey));
            }
        } else if (sensorName.equalsIgnoreCase("battery")) {
            // Any non-null battery value is shown as given, even an empty string, next to the
            // green icon. Only null gives the grey icon.
            if(sensors.getBattery() != null) {
                holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_battery_green));
                holder.valueText.setText(sensors.getBattery());
            }else{
                holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_battery_grey));
            }
        } else if (sensorName.equalsIgnoreCase("charging")) {
            if(sensors.getCharging() != null) {
                if (sensors.getCharging().equalsIgnoreCase("1")) {
                    holder.valueText.setText("On");
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_chargin_on));
                } else if (sensors.getCharging().equalsIgnoreCase("0")) {
                    holder.valueText.setText("Off");
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_chargin_off));
                }else{
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_charging_grey));
                }
            }else{
                holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_charging_grey));
            }
        }else if (sensorName.equalsIgnoreCase("door")){
            if(sensors.getDoor() != null) {
                // The formatted raw value is written first and then replaced for "1" and "0". For
                // example, a door value of "2" keeps formatValue("2") as its text beside the grey
                // icon.
                holder.valueText.setText(AppUtils.formatValue(sensors.getDoor()));

                if (sensors.getDoor().equalsIgnoreCase("1")) {
                    holder.valueText.setText("Opened ");
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_car_door_opened));
                } else if (sensors.getDoor().equalsIgnoreCase("0")) {
                    holder.valueText.setText("Closed");
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_car_door_closed));
                }else{
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_car_door_grey));
                }
            }else{
                holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_car_door_grey));
            }
        }else if(sensorName.equalsIgnoreCase("fuel")){
            if(sensors.getFuel() != null) {
                holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_fuel_green));
                holder.valueText.setText(sensors.getFuel());
            }else{
                holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_fuel_grey));
            }
        }else if(sensorName.equalsIgnoreCase("network")){
            // The network row never shows text. "1" to "5" pick the matching signal icon, any
            // other non-null value shows the disconnected icon, and null shows the grey icon.
            holder.valueText.setText("");
            if(sensors.getNetwork()!= null) {
                if (sensors.getNetwork().equalsIgnoreCase("1")) {
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_network_connected_1));
                } else if (sensors.getNetwork().equalsIgnoreCase("2")) {
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_network_connected_2));
                } else if (sensors.getNetwork().equalsIgnoreCase("3")) {
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_network_connected_3));
                } else if (sensors.getNetwork().equalsIgnoreCase("4")) {
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_network_connected_4));
                } else if (sensors.getNetwork().equalsIgnoreCase("5")) {
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_network_connected_5));
                }else{
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_network_disconnected));
                }
            }else{
                holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_network_grey));
            }
        }else if(sensorName.equalsIgnoreCase("temp")){
            // As with fuel and battery, any non-null temperature string is shown as given. Only
            // null leads to the grey icon.
            if(sensors.getTemperature()!=null) {
                holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_temparature));
                holder.valueText.setText(sensors.getTemperature());
            }else {
                holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_temparature_grey));
            }
        }else if(sensorName.equalsIgnoreCase("parking")){
            // Parking follows the same "1"/"0"/other/null mapping as ignition.
            if(sensors.getParking()!=null) {
                if (sensors.getParking().equalsIgnoreCase("1")) {
                    holder.valueText.setText("On");
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_parking_on));
                } else if (sensors.getParking().equalsIgnoreCase("0")) {
                    holder.valueText.setText("Off");
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_parking_off));
                }else{
                    holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_parking_grey));
                }
            }else {
                holder.sensorIcon.setImageDrawable(context.getResources().getDrawable(com.trackliveindianew.R.drawable.ic_parking_grey));
            }
        }
    }

    /**
     * The view type is ignored, because every sensor row uses one layout. The inflate call does
     * not attach the view to the parent, since RecyclerView attaches row views itself.
     */
    @Override
    public SensorListAdapter.SensorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.sesnor_list_view, parent, false);
        return new SensorListAdapter.SensorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // This must equal the size of the key list built in onBindViewHolder, or get(position)
        // would go past its end.
        return sensorValues.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot in the list, not a particular sensor.
        return position;
    }

    /**
     * Looks up its three views once per inflated row. Binding then only sets their content.
     */
    public class SensorViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, valueText;

        ImageView sensorIcon;

        public SensorViewHolder(View itemView) {
            super(itemView);

            sensorIcon = itemView.findViewById(R.id.img_sensor);
            valueText = itemView.findViewById(R.id.txt_sensor_value);
            nameText = itemView.findViewById(R.id.txt_sensor_name);
        }
    }

}
