package com.albelio.iphonexrimages.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.albelio.iphonexrimages.other.SupportedClass;

/**
 * A TextView drawn in the bundled Roboto-Regular font (font id 7 of SupportedClass.getTypeFace).
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(SupportedClass.getTypeFace(context, 7));
    }
}
