/*
 * Fills each history row from a SwimRecordPackage, reusing inflated rows through a ViewHolder kept
 * in the view's tag. Rows are grouped by day: a date header shows on the first row and on any row
 * whose date differs from the row above. Distance, duration and heat are formatted for each row.
 */
package com.eldevik.process3history.page1history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldevik.library.sdk.adapter.ListDataAdapter;
import com.eldevik.swim.R;
import com.eldevik.swimData.SwimRecordPackage;
import com.eldevik.util.TimeFormat;

import java.text.DecimalFormat;

public class SwimHistoryAdapter extends ListDataAdapter<SwimRecordPackage> {

    private Context context;

    public SwimHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history_list, null);
            holder.dateHeader = convertView.findViewById(R.id.date_header);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.dateText = (TextView) convertView.findViewById(R.id.date);
            holder.distanceText = (TextView) convertView.findViewById(R.id.distance);
            holder.durationText = (TextView) convertView.findViewById(R.id.duration);
            holder.heatText = (TextView) convertView.findViewById(R.id.heat);
            // The holder rides in the tag so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //item decorator.
        SwimRecordPackage srp = getItem(position);
        if (srp != null) {
            //decorate date header.
            if (position == 0) {
                holder.dateHeader.setVisibility(View.VISIBLE);
                // Start stamps are in seconds and are multiplied by 1000 for the time formatter.
                holder.timeText.setText(TimeFormat.formatDayLabel(1000L * srp.recordPackageStartstamp));
                holder.dateText.setText(TimeFormat.weekdayName(1000L * srp.recordPackageStartstamp));
            } else if (position > 0) {
                SwimRecordPackage previous = getItem(position - 1);
                // Only adjacent rows are compared, so a day gets a single header only when its
                // rows sit together in the list.
                if (srp.recordPackageDate.equals(previous.recordPackageDate)) {
                    // The header is hidden explicitly because a recycled row may still show one.
                    holder.dateHeader.setVisibility(View.GONE);
                } else {
                    holder.dateHeader.setVisibility(View.VISIBLE);
                    holder.timeText.setText(TimeFormat.formatDayLabel(1000L * srp.recordPackageStartstamp));
                    holder.dateText.setText(TimeFormat.weekdayName(1000L * srp.recordPackageStartstamp));
                }
            }
            //other infos
            if (srp.recordPackageDistance < 1000) {
                holder.distanceText.setText(srp.recordPackageDistance + "m");
            } else {
                DecimalFormat df = new DecimalFormat("0.00");
                holder.distanceText.setText(df.format(srp.recordPackageDistance / 1000d) + "km");
            }
            holder.durationText.setText(TimeFormat.formatSecondsHms(srp.recordPackageDuration));
            // Heat is divided by 1000 before it fills the kcal string.
            holder.heatText.setText(context.getString(R.string.heat_kcal_, srp.recordPackageHeat / 1000.0));
        }

        return convertView;
    }

    @Override
    protected void onLastItemShown() {

    }
}
