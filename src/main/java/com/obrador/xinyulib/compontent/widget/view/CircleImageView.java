package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obrador.xinyulib.R;

/**
 * An ImageView that draws its image centre-cropped into a circle, with an optional ring around it.
 * Attributes: border_width, border_color, and border_overlay (true draws the ring over the image
 * instead of shrinking the image inside it).
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    private int borderColor = Color.BLACK;
    private int borderWidth = 0;
    private boolean borderOverlay = false;

    /** Bitmap drawn last and the shader built on it; rebuilt when the bitmap changes. */
    private Bitmap shaderBitmap;
    private BitmapShader shader;
    /** Reused canvas bitmap for drawables that are not plain bitmaps. */
    private Bitmap renderBitmap;

    public CircleImageView(Context context) {
        super(context);
        initPaints();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
        borderOverlay = a.getBoolean(R.styleable.CircleImageView_border_overlay, false);
        a.recycle();
        initPaints();
    }

    private void initPaints() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        float outerRadius = Math.min(contentWidth, contentHeight) / 2f;
        float imageRadius = borderOverlay ? outerRadius : outerRadius - borderWidth;

        Bitmap bitmap = toBitmap(getDrawable(), contentWidth, contentHeight);
        if (bitmap != null && imageRadius > 0) {
            if (bitmap != shaderBitmap || shader == null) {
                shaderBitmap = bitmap;
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
            // Centre-crop the bitmap onto the circle's bounding square.
            float size = imageRadius * 2;
            float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
            float dx = cx - bitmap.getWidth() * scale / 2f;
            float dy = cy - bitmap.getHeight() * scale / 2f;
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(dx, dy);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, imageRadius, bitmapPaint);
        }
        if (borderWidth > 0) {
            canvas.drawCircle(cx, cy, outerRadius - borderWidth / 2f, borderPaint);
        }
    }

    /**
     * The drawable's bitmap, or the drawable rendered into a bitmap (at its own size, or the view's
     * when it has none, as for a colour).
     */
    private Bitmap toBitmap(Drawable drawable, int fallbackWidth, int fallbackHeight) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallbackWidth;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallbackHeight;
        if (renderBitmap == null || renderBitmap.getWidth() != w || renderBitmap.getHeight() != h) {
            renderBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            shader = null;
        }
        // Redrawn each time, so animated drawables (cross-fades) keep updating.
        renderBitmap.eraseColor(Color.TRANSPARENT);
        Canvas c = new Canvas(renderBitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(c);
        return renderBitmap;
    }
}
