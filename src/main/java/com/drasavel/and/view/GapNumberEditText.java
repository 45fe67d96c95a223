/*
 * Single-line numeric EditText that regroups its content into blocks of four after every change,
 * caps it at maxLenth characters and moves the caret to the end.
 */
package com.drasavel.and.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 数字输入，每4位以空格分隔，输入法为android.text.InputType.TYPE_CLASS_NUMBER
 */
public class GapNumberEditText extends EditText {
    /**
     * Set while the listener rewrites the text, so the onTextChanged fired by that setText is
     * skipped instead of recursing.
     */
    boolean noChange = false;
    /**
     * Counts the spaces as well. With 20, sixteen digits fit as "1234 5678 9012 3456" (19
     * characters), and a seventeenth is cut off. A new limit only takes effect at the next change.
     */
    int maxLenth = 20;

    public GapNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(android.text.InputType.TYPE_CLASS_NUMBER);

        addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (noChange == false) {
                    noChange = true;
                    String originStr = s.toString();
                    String tempStr = originStr.replace(" ", "");
                    int g = 4;// group
                    int len = tempStr.length();
                    StringBuilder sb = new StringBuilder();
                    for (int i1 = 1; i1 < len + 1; i1++) {
                        sb.append(tempStr.charAt(i1 - 1));
                        if (i1 % g == 0) sb.append(" ");
                    }
                    String text = sb.toString().trim();
                    text = text.length() > maxLenth ? text.substring(0, maxLenth) : text;
                    GapNumberEditText.this.setText(text);
                    GapNumberEditText.this.setSelection(getText().length());
                    noChange = false;
                }
            }
        });
    }

    public void setMaxLenth(int maxLenth) {
        this.maxLenth = maxLenth;
    }

}
