/*
 * Fills one item_event row per Event of the given list. The list is kept by reference, so
 * getItemCount and each bind read it as it is at that moment. After the caller changes it, the
 * RecyclerView must be notified. Each row's view holder finds its five text views once, and
 * binding then formats the event's fields into them.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.fleethunt.model.Event;
import com.trackliveindianew.R;

import java.util.List;

/**
 * One row per event of a day's route: its kind, start, end, duration and address.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventViewHolder> {
    /**
     * The context is used only to get the inflater for new rows.
     */
    private Context context;
    private List<Event> events;

    public EventAdapter(Context context, List<Event> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_event, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        Event event = events.get(position);
        // formatValue turns underscores into spaces and capitalises the first letter, so
        // "stop_point" shows as "Stop point".
        holder.nameText.setText(AppUtils.formatValue(event.getEvent()));
        // Only the time of day is kept from a yyyy-MM-dd HH:mm:ss value, such as 14:05:30. A value
        // that doesn't parse gives null, and the text view then shows nothing.
        holder.startText.setText(AppUtils.formatDate(event.getStop_start(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
        holder.endText.setText(AppUtils.formatDate(event.getStop_end(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
        // The duration and the address are shown exactly as the server sent them.
        holder.durationText.setText(event.getStop_duration());
        holder.addressText.setText(event.getAddress());
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * The view lookups happen once per inflated row, and recycled rows reuse them.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, startText, endText, durationText, addressText;

        public EventViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_event_name);
            startText = itemView.findViewById(R.id.txt_event_start);
            endText = itemView.findViewById(R.id.txt_event_end);
            durationText = itemView.findViewById(R.id.txt_event_duration);
            addressText = itemView.findViewById(R.id.txt_event_address);
        }
    }
}
