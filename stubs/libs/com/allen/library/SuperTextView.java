// Stand-in for the SuperTextView library (not served by any registry): a horizontal row with a left
// text and a right icon. The left text starts from the standard android:text attribute, the right
// icon from android:src (none if absent). Padding, background and clicks are the usual View ones.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private final TextView leftText;
    private final ImageView rightIcon;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        leftText.setTextSize(15);
        leftText.setTextColor(0xFF333333);
        rightIcon = new ImageView(context);
        // obtainStyledAttributes wants the ids in ascending order: src < text
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        rightIcon.setImageDrawable(a.getDrawable(0));
        leftText.setText(a.getText(1));
        a.recycle();
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftString(CharSequence text) {
        leftText.setText(text);
    }

    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
    }
}
