package com.zr.haituan.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

/**
 * A DatePickerDialog whose listener hears the picked date once, and only when the positive button
 * is tapped: the listener is kept here instead of in the platform dialog, so neither a cancel, a
 * back press nor the dialog being stopped reports a date.
 */
public class FixDatePickerDialog extends DatePickerDialog {

    private final OnDateSetListener mListener;

    public FixDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, null, year, month, dayOfMonth);
        mListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mListener != null) {
            DatePicker picker = getDatePicker();
            // Commits a date still being typed in the picker's fields.
            picker.clearFocus();
            mListener.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        } else {
            super.onClick(dialog, which);
        }
    }
}
