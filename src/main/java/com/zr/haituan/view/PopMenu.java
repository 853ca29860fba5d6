/*
 * Builds a full-width popup list of 44dp text rows, one row per string, and marks the row at the
 * given index with the selected state and a check icon on its right. A tap on a row re-marks the
 * rows, closes the popup and then passes the row's index to the listener set through
 * setOnSelectListener.
 */
package com.zr.haituan.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.agility.utils.SizeUtils;
import com.zr.haituan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of text items with one of them marked as selected. A tap on an item marks it,
 * closes the menu and reports its position to the {@link OnSelectorListener}.
 */
public class PopMenu extends PopupWindow {

    private final List<TextView> mItems = new ArrayList<>();
    private OnSelectorListener mListener;

    public PopMenu(Context context, List<String> items, int selected) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(context.getResources().getColor(R.color.white));
        int height = SizeUtils.dp2px(44);
        int padding = SizeUtils.dp2px(16);
        for (int i = 0; i < items.size(); i++) {
            // A final copy of i, so each row's click listener reports its own index.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, 0, padding, 0);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The color state list lets setSelected in select change the text color through its
            // states.
            item.setTextColor(context.getResources().getColorStateList(R.color.sel_txt_main));
            item.setBackgroundResource(R.drawable.bg_sel_item);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is marked and the popup dismissed before the listener runs, so the
                    // listener sees the menu already closed.
                    select(position);
                    dismiss();
                    if (mListener != null) {
                        mListener.onSelect(position);
                    }
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            mItems.add(item);
        }
        // An index outside the list, such as -1, leaves no row marked, since select only matches
        // existing indexes.
        select(selected);

        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take the back press, and with outside touches and a
        // transparent background set, a tap outside the list closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setOnSelectListener(OnSelectorListener listener) {
        mListener = listener;
    }

    private void select(int position) {
        for (int i = 0; i < mItems.size(); i++) {
            TextView item = mItems.get(i);
            boolean selected = i == position;
            item.setSelected(selected);
            // The check icon goes in the right-hand slot; passing 0 clears it from every other
            // row.
            item.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? R.drawable.ic_check_p : 0, 0);
        }
    }

    /**
     * Told the position of the item the user picked.
     */
    public interface OnSelectorListener {
        void onSelect(int position);
    }
}
