/*
 * Pages through a PDF in a ViewPager, one ImageView per page, rendering each page into a
 * window-sized bitmap when the pager asks for it. The page count comes straight from the
 * PdfRenderer, which must stay open while the pager can still request pages.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obrador.xinyulib.utils.Utils;

public class WBookAdp extends PagerAdapter {
    PdfRenderer pdfRenderer;
    Context context;
    private final int windowWidth;
    private final int windowHeight;

    public WBookAdp(PdfRenderer pdfRenderer, Context context) {
        this.pdfRenderer = pdfRenderer;
        this.context = context;
        windowWidth = Utils.getWindowWidth(context);
        windowHeight = Utils.getWindowHeight(context);
    }

    @Override
    public int getCount() {
        return pdfRenderer.getPageCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // PdfRenderer allows only one open page at a time, so the page is closed right after
        // rendering and before the pager asks for the next one.
        PdfRenderer.Page page = pdfRenderer.openPage(position);
        Bitmap bitmap = Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.ARGB_8888);
        // With a null clip and a null transform, the page is scaled to fill the whole bitmap, so
        // its proportions follow the window rather than the page.
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        imageView.setImageBitmap(bitmap);
        page.close();
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ImageView) object);
    }
}
