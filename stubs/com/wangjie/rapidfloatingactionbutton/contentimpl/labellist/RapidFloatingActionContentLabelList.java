// Small working replacement of the floating menu library, which is not served here: the menu's
// item list, one row per item with its label and icon; a tap on either tells the listener.
package com.wangjie.rapidfloatingactionbutton.contentimpl.labellist;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class RapidFloatingActionContentLabelList extends LinearLayout {
    private OnRapidFloatingActionContentLabelListListener listener;

    public interface OnRapidFloatingActionContentLabelListListener {
        void onRFACItemLabelClick(int position, RFACLabelItem item);

        void onRFACItemIconClick(int position, RFACLabelItem item);
    }

    public RapidFloatingActionContentLabelList(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnRapidFloatingActionContentLabelListListener(OnRapidFloatingActionContentLabelListListener listener) {
        this.listener = listener;
    }

    public RapidFloatingActionContentLabelList setItems(List<RFACLabelItem> items) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final RFACLabelItem item = items.get(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);

            TextView label = new TextView(getContext());
            label.setText(item.label);
            label.setTextColor(item.labelColor);
            label.setBackgroundColor(0xffffffff);
            label.setPadding(16, 8, 16, 8);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRFACItemLabelClick(position, item);
                }
            });
            row.addView(label);

            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.resId);
            // The icon's background is a flat square of colour that changes while pressed, unlike
            // the library, which draws a round button in these two colours.
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(item.iconPressedColor));
            background.addState(new int[0], new ColorDrawable(item.iconNormalColor));
            icon.setBackground(background);
            icon.setPadding(12, 12, 12, 12);
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRFACItemIconClick(position, item);
                }
            });
            row.addView(icon);
            addView(row);
        }
        return this;
    }

    /**
     * This replacement draws no shadow, so the colour is not used.
     */
    public RapidFloatingActionContentLabelList setIconShadowColor(int color) {
        return this;
    }
}
