/*
 * A TextView that swaps in a typeface loaded from the app's assets at AppConfig.fontPath. Each
 * constructor hands its attribute set to applyFont, and the font is set only when attributes were
 * supplied, so a view built in code with the one-argument constructor keeps the default typeface.
 */
package com.evtavia.photoonbirthdaycake;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.AppConfig;

public class App_Font extends AppCompatTextView {
    public  App_Font(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        applyFont(null);
    }

    public App_Font(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        applyFont(attrs);
    }

    public App_Font(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    /**
     * Attribute ids read from the view's XML; the trailing numbers are their indices in the
     * TypedArray that obtainStyledAttributes returns.
     */
    public static final int[] TEXT_ATTRS = new int[] {
            android.R.attr.textSize,    // 0
            android.R.attr.text,        // 1
            android.R.attr.textColor,   // 2
    };

    public final void applyFont(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, TEXT_ATTRS);

            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), AppConfig.fontPath);

            setTypeface(customFont);

            // The TypedArray goes back to the framework once the font is set and must not be read
            // after this.
            a.recycle();
        }
    }

}
