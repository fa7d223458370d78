/*
 * Colours every non-overlapping occurrence of a substring inside a text by searching repeatedly,
 * resuming just past each match, then wrapping the text in one foreground colour span per match
 * before setting it.
 */
package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class MacherTextView extends AppCompatTextView {

    public MacherTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * 将指定字符串在特定文本中的色彩变化
     * @param text 原始文本
     * @param substring 指定需改变成颜色的字符串
     * @param color 指定的颜色
     */
    public void setSpecifiedTextsColor(String text, String substring,@ColorInt int color) {

        List<Integer> indexList =  new ArrayList<>();

        int textLength = substring.length();
        int subIndex = 0;
        String textTmp = text;

        // an empty substring would match at the same index forever
        while (textLength > 0) {
            // Offsets stay relative to the full text: for "abcab" and "ab" the first search finds
            // 0, the remainder "cab" gives 1, which adds to 2 for 3, and the empty remainder ends
            // the loop, giving spans 0 to 2 and 3 to 5.
            int index = textTmp.indexOf(substring);

            if (index != -1) {
                subIndex = subIndex + index;
                indexList.add(subIndex);
            } else {
                break;
            }

            subIndex = subIndex + textLength;
            textTmp = text.substring(subIndex);
        }

        //换颜色
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        for (int index : indexList) {
            // A new span per match is needed, because setting one span object again moves it
            // instead of adding a second range.
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            spannableStringBuilder.setSpan(span, index, index + textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableStringBuilder);

    }
}
