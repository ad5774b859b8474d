/*
 * Shows one row per Report, with its label and the matching figure from the first Analytics of the
 * list. The row count follows the reports, while the values come from analytics.get(0) alone. The
 * row position is used as the figure index, so the reports must be in Analytics's order: moving
 * time, distance, max speed, average speed, idle time, stoppage time.
 */
package app.vehicle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fleethunt.model.Analytics;
import com.fleethunt.model.Report;
import com.trackliveindianew.R;

import java.util.List;

/**
 * One row per report: its label and the matching figure of the day's analytics.
 */
public class AnalyticsAdapter extends RecyclerView.Adapter<AnalyticsAdapter.ReportViewHolder> {
    private Context context;
    private List<Report> reports;
    private List<Analytics> analytics;

    public AnalyticsAdapter(Context context, List<Report> reports, List<Analytics> analytics) {
        this.context = context;
        this.reports = reports;
        this.analytics = analytics;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_analytics, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        holder.nameText.setText(reports.get(position).getName());
        // With no analytics, every row shows "-". Otherwise position 2 shows max_speed.
        holder.valueText.setText(analytics.isEmpty() ? "-" : analytics.get(0).getFigure(position));
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    /**
     * Each row's two text views are looked up once, when it is inflated.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, valueText;

        public ReportViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_report_name);
            valueText = itemView.findViewById(R.id.txt_report_value);
        }
    }
}
