/*
 * EditText that re-spaces any text it is given into groups of four characters.
 */
package com.drasavel.and.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 每4个字符以空格分隔显示
 */
public class GapEditText extends EditText {

    public GapEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Spaces are dropped first, so "123456789" and "1234 56789" both become "1234 5678 9". A
        // null text is not accepted.
        String s = text.toString().replace(" ", "");

        int g = 4;
        int len = s.length();
        StringBuilder sb = new StringBuilder();
        for (int i1 = 1; i1 < len + 1; i1++) {
            sb.append(s.charAt(i1 - 1));
            if (i1 % g == 0) sb.append(" ");
        }
        text = sb.toString().trim();

        super.setText(text, type);
    }
}
