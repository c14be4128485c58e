/*
 * Feeds the history detail list and puts one spacer row between consecutive laps, so n laps give
 * 2n-1 rows. Even positions map to lap position/2. They use the rest layout when the lap has rest
 * time and the swim layout when it has none; odd positions are spacers. Each lap row draws its
 * duration text view, and its rest text view where there is one, as a horizontal bar. The bar's
 * width is a fixed label width plus a share of the remaining width proportional to seconds over
 * maxDuration. maxDuration is 600 s by default, so callers set it with setMaxDuration before
 * adding items.
 */
package com.eldevik.process3history.page2historydetail;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldevik.library.sdk.adapter.ListDataAdapter;
import com.eldevik.process3history.page1history.SwimFragment;
import com.eldevik.swim.R;
import com.eldevik.util.TimeFormat;

public class SwimHistoryAdapter extends ListDataAdapter<SwimFragment> {

    /**
     * Width in pixels of the screen minus a dimension margin. The time label and the bar share
     * this space.
     */
    private int availableWidth;
    private Context context;
    /**
     * Seconds that fill the whole bar space. It stays 10 minutes until setMaxDuration replaces it.
     */
    private int maxDuration = 10 * 60;
    /**
     * Pixel width of a worst-case time label. It is measured on the first bound row; 0 means not
     * yet measured.
     */
    private float textWidth;

    public SwimHistoryAdapter(Context context) {
        this.context = context;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        availableWidth = dm.widthPixels - context.getResources().getDimensionPixelOffset(R.dimen.two_temp);
    }

    @Override
    protected View getItemView(int position, View view, ViewGroup group) {
        if (getItemViewType(position) == 0) {
            ItemViewHolder holder;
            if (view == null) {
                holder = new ItemViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.layout_swim_struct_item_rest, null);
                holder.orderText = (TextView) view.findViewById(R.id.order_text);
                holder.durationText = (TextView) view.findViewById(R.id.item_duration_text);
                holder.restText = (TextView) view.findViewById(R.id.rest_text);
                holder.strokesText = (TextView) view.findViewById(R.id.item_strokes_text);
                holder.turnTimeText = (TextView) view.findViewById(R.id.turn_time_text);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }
            // Laps sit at even positions, so position 4 shows lap 2; the odd positions between
            // them are spacers.
            int pos = position / 2;
            SwimFragment item = getItem(pos);
            if (item != null) {
                String durationText = TimeFormat.formatSecondsAdaptive(item.duration);
                String restText = TimeFormat.formatSecondsAdaptive(item.resttime);
                // Measured once with this row's paint and then reused by every row of both lap
                // layouts.
                if (textWidth == 0) {
                    textWidth = measureTextWidth(holder.durationText.getPaint(), "00:00:00");
                }
                float barWidth = availableWidth - textWidth;
                // The width is the rounded label width plus the bar share. With 1000 px of bar
                // space, maxDuration 600 and a 150 s lap, the bar adds 150000 / 600 = 250 px.
                holder.durationText.setWidth((int) (textWidth + 0.5) + (int) (barWidth * item.duration) / maxDuration);
                holder.durationText.setText(durationText);
                holder.restText.setWidth((int) (textWidth + 0.5) + (int) (barWidth * item.resttime) / maxDuration);
                holder.restText.setText(restText);
                holder.orderText.setText(item.getShowCircleorder() + "");
                holder.strokesText.setText(item.strokes + "");
                // Turn time is shown only when positive; otherwise the text is cleared so a
                // recycled row does not keep an old value.
                if (item.turntime > 0) {
                    holder.turnTimeText.setText(TimeFormat.formatSecondsAdaptive(item.turntime));
                } else {
                    holder.turnTimeText.setText("");
                }
            }
        } else if (getItemViewType(position) == 1) {
            // The swim layout has no rest view, so restText stays null in this holder and is never
            // touched in this branch.
            ItemViewHolder holder;
            if (view == null) {
                holder = new ItemViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.layout_swim_struct_item_swim, null);
                holder.orderText = (TextView) view.findViewById(R.id.order_text);
                holder.durationText = (TextView) view.findViewById(R.id.item_duration_text);
                holder.strokesText = (TextView) view.findViewById(R.id.item_strokes_text);
                holder.turnTimeText = (TextView) view.findViewById(R.id.turn_time_text);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }
            int pos = position / 2;
            SwimFragment item = getItem(pos);
            if (item != null) {
                String durationText = TimeFormat.formatSecondsAdaptive(item.duration);
                if (textWidth == 0) {
                    textWidth = measureTextWidth(holder.durationText.getPaint(), "00:00:00");
                }
                float barWidth = availableWidth - textWidth;
                holder.durationText.setWidth((int) (textWidth + 0.5) + (int) (barWidth * item.duration) / maxDuration);
                holder.durationText.setText(durationText);
                holder.orderText.setText(item.getShowCircleorder() + "");
                holder.strokesText.setText(item.strokes + "");
                if (item.turntime > 0) {
                    holder.turnTimeText.setText(TimeFormat.formatSecondsAdaptive(item.turntime));
                } else {
                    holder.turnTimeText.setText("");
                }
            }
        } else {
            // Spacer rows carry no data; a recycled spacer is returned unchanged.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_swim_struct_space_item, null);
            }
        }
        return view;
    }

    @Override
    public int getCount() {
        // n laps plus n-1 spacers. The max keeps an empty list at 0 instead of -1.
        return Math.max(0, super.getCount() * 2 - 1);
    }

    @Override
    public int getViewTypeCount() {
        // Rest row, swim row and spacer, matching types 0, 1 and 2 from getItemViewType.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int circlePosition = position / 2;
        SwimFragment item = getItem(circlePosition);
        if (position % 2 == 0) {
            // A lap with any rest time uses the rest layout (type 0); a lap without rest uses the
            // swim layout (type 1).
            return item.resttime > 0 ? 0 : 1;
        } else {
            return 2;
        }
    }

    @Override
    protected void onLastItemShown() {
        // 无执行内容
    }

    public void setMaxDuration(int duration) {
        if (duration > 0) {
            // Rounds down to whole minutes and adds five. 130 s gives (2 + 5) * 60 = 420 s, so the
            // longest lap fills about 130/420 of the bar space. Zero or negative input keeps the
            // current value.
            maxDuration = (duration / 60 + 5) * 60; // 多出5分钟
        }
    }

    /**
     * Returns the width of the text's bounding box from Paint.getTextBounds, which is the drawn
     * extent of the glyphs rather than their advance width.
     */
    public static float measureTextWidth(Paint p, String text) {
        Rect bounds = new Rect();
        p.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

}
