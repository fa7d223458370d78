/*
 * An image view that shows a level badge: setLevel maps levels 0 to 12 to the matching lv drawable
 * and sets it as the image.
 */
package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.obrador.xinyulib.R;

public class LevelView extends AppCompatImageView {
    /**
     * The constructors keep this so setLevel can load drawables later.
     */
    private Context context;
    public LevelView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public LevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public LevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }
    public void setLevel(int level){
        // This is the default, so a level outside 0–12, whether negative or above 12, shows the
        // lv0 image.
        Drawable drawable = context.getDrawable(R.mipmap.lv0);
        switch (level) {
            case 0:
                drawable = context.getDrawable(R.mipmap.lv0);
                break;
            case 1:
                drawable = context.getDrawable(R.mipmap.lv1);
                break;

            case 2:
                drawable = context.getDrawable(R.mipmap.lv2);
                break;
            case 3:
                drawable = context.getDrawable(R.mipmap.lv3);
                break;
            case 4:
                drawable = context.getDrawable(R.mipmap.lv4);
                break;
            case 5:
                drawable = context.getDrawable(R.mipmap.lv5);
                break;
            case 6:
                drawable = context.getDrawable(R.mipmap.lv6);
                break;
            case 7:
                drawable = context.getDrawable(R.mipmap.lv7);
                break;
            case 8:
                drawable = context.getDrawable(R.mipmap.lv8);
                break;
            case 9:
                drawable = context.getDrawable(R.mipmap.lv9);
                break;
            case 10:
                drawable = context.getDrawable(R.mipmap.lv10);
                break;
            case 11:
                drawable = context.getDrawable(R.mipmap.lv11);
                break;
            case 12:
                drawable = context.getDrawable(R.mipmap.lv12);
                break;
        }
        // Each call replaces the image set by the previous call.
        this.setImageDrawable(drawable);
    }
}
