/*
 * Click handler that opens the search page with the label as its keyword and, when started from an
 * Activity, plays a slide-in from the right.
 */
package com.obrador.xinyulib.compontent.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.pages.search.SearchAty;

/**
 * Click on a book's label: opens the search page searching for the label's name.
 */
public class LabelClick implements View.OnClickListener {

    private final String labelName;
    private final Context context;

    public LabelClick(String labelName, Context context) {
        this.labelName = labelName;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, SearchAty.class);
        intent.putExtra("keyword", labelName);
        intent.putExtra("back", "home");
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so with any other context the page
        // opens with the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
        }
    }
}
