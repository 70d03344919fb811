/*
 * Shows a date picker in the Holo dialog theme that will not go below 1 January 1901. It can also
 * hide one of the platform picker's inner views, looked up by its resource name. The minimum date
 * is set once, in the constructor.
 */
package br.jalvenex.play.ui.dialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.Calendar;

public class GloboDatePickerDialog extends DatePickerDialog {

    private Context context;

    public GloboDatePickerDialog(@NonNull Context context, @Nullable OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, android.R.style.Theme_Holo_Dialog, listener, year, month, dayOfMonth);
        this.context = context;
        setMinDate();
    }

    private void setMinDate() {
        Calendar cal = Calendar.getInstance(); //use locale time
        // Calendar months start at zero, so 0 is January; the time of day keeps the current clock
        // time in the default zone.
        cal.set(1901, 0, 1);
        getDatePicker().setMinDate(cal.getTimeInMillis());
    }

    public void hidePicker(String fragmentName) {
        View pickerView = this.getDatePicker().findViewById(context.getResources()
                .getIdentifier(fragmentName, "id", "android"));
        // The name is looked up as an id in the android package; if the picker has no such view,
        // nothing is hidden.
        if (pickerView != null) {
            pickerView.setVisibility(View.GONE);
        }
    }

}
