/*
 * Decides each row's kind from its text alone. A row whose first three characters are one of the
 * lower-case day prefixes is a day row, and any other row is a heading. Day rows are split at
 * character 3 into a capitalised day name and the hours, and headings are shown as they are.
 */
package com.obvedex.clavo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvedex.clavo.R;
import com.obvedex.clavo.model.ThemeModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the week's hours built by StoreHoursDialogFragment. Each block of rows is an order-type
 * heading (e.g. "Delivery") followed by day rows, each a three-letter day prefix joined directly
 * to the hours text ("mon11:00 AM to 10:00 PM").
 */
public class StoreHoursForFutureOrderAdapter extends RecyclerView.Adapter<StoreHoursForFutureOrderAdapter.DayHoursView> {

    private static final int TYPE_HEADING = 0;
    private static final int TYPE_DAY = 1;
    /**
     * The day prefixes, matched case-sensitively against the first three characters of each row.
     */
    private static final List<String> DAYS = Arrays.asList("mon", "tue", "wed", "thu", "fri", "sat", "sun");

    private Context context;
    private ArrayList<String> dayStoreHours;

    public StoreHoursForFutureOrderAdapter(Context context, ArrayList<String> dayStoreHours) {
        this.context = context;
        this.dayStoreHours = dayStoreHours;
    }

    @Override
    public int getItemViewType(int position) {
        String row = dayStoreHours.get(position);
        // The length check keeps substring from throwing on short headings. Because the match is
        // case-sensitive, "Mon..." counts as a heading.
        if (row.length() >= 3 && DAYS.contains(row.substring(0, 3))) {
            return TYPE_DAY;
        }
        return TYPE_HEADING;
    }

    @Override
    public DayHoursView onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_DAY ? R.layout.row_store_hours_day : R.layout.row_store_hours_heading;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new DayHoursView(view, viewType);
    }

    @Override
    public void onBindViewHolder(DayHoursView holder, int position) {
        String row = dayStoreHours.get(position);
        if (holder.viewType == TYPE_DAY) {
            // "mon..." shows as "Mon" beside the hours; several ranges are already on separate lines.
            holder.labelDay.setText(Character.toUpperCase(row.charAt(0)) + row.substring(1, 3));
            // For example, "mon11:00 AM to 10:00 PM" gives "Mon" and "11:00 AM to 10:00 PM".
            holder.labelHours.setText(row.substring(3));
        } else {
            // Heading rows fill only labelDay, since their layout has no hours view.
            holder.labelDay.setText(row);
        }
    }

    @Override
    public int getItemCount() {
        return dayStoreHours.size();
    }

    public class DayHoursView extends RecyclerView.ViewHolder {
        /**
         * Stored so that binding follows the layout that was actually inflated. labelHours stays
         * null in heading holders.
         */
        int viewType;
        TextView labelDay;
        TextView labelHours;

        public DayHoursView(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            labelDay = (TextView) itemView.findViewById(R.id.labelDay);
            if (viewType == TYPE_DAY) {
                labelDay.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
                labelHours = (TextView) itemView.findViewById(R.id.labelHours);
                labelHours.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            } else {
                labelDay.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
            }
        }
    }
}
