// Small working replacement of the floating menu library, which is not served here: the floating
// button, a plain button with a word on it that opens and closes the menu.
package com.wangjie.rapidfloatingactionbutton;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class RapidFloatingActionButton extends AppCompatButton {

    public RapidFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
