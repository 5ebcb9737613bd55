/*
 * Handles taps in the city list: it marks the tapped row as selected, restores the previously
 * selected row's look and starts a task that loads the hospitals for the new city.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.AdapterView;

import com.lanrerex.kkol.R;

class HospitalListItemClickListener implements AdapterView.OnItemClickListener {
    final SelectHospitalActivity activity;

    HospitalListItemClickListener(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the city that is already selected does nothing, so no reload runs.
        if (activity.cities[position].equals(activity.selectedCity))
            return;

        activity.selectedCity = activity.cities[position];
        SelectHospitalActivity.CityViewHolder holder = (SelectHospitalActivity.CityViewHolder)view.getTag();
        holder.checkIcon.setImageResource(R.drawable.z_vertical_indicator);
        holder.cityNameView.setTextColor(activity.selectedColor);
        holder.indicatorIcon.setVisibility(View.VISIBLE);
        // Skipped when the old row is the same view, since restyling it would undo the selection
        // styling just applied.
        if (activity.selectedView != null && activity.selectedView != view) {
            holder = (SelectHospitalActivity.CityViewHolder)activity.selectedView.getTag();
            holder.checkIcon.setImageBitmap(null);
            holder.cityNameView.setTextColor(activity.normalColor);
            holder.indicatorIcon.setVisibility(View.GONE);
        }
        activity.selectedView = view;

        // The selected city name is the only argument to the fetch task.
        activity.new FetchHospitalListTask().execute(new String[]{activity.selectedCity});
    }
}
