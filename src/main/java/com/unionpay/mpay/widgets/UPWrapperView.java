/*
 * Draws a horizontal row of identical shaded oval dots across the view's width. The constructor
 * builds one oval drawable whose paint holds a radial gradient. onDraw stamps that drawable again
 * and again, moving right by one and a half dot sizes each time. The left offset is worked out on
 * the first draw and then reused.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import com.unionpay.mpay.global.Dimens;

public final class UPWrapperView extends View
{
    private Paint paint;
    private ShapeDrawable shapeDrawable;
    private float size;
    private float offset;
    private boolean offsetReady;

    public UPWrapperView(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
    }

    public UPWrapperView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        paint = null;
        shapeDrawable = null;
        offset = 0.0F;
        offsetReady = false;
        OvalShape shape = new OvalShape();
        // Dot diameter in pixels. It sets the oval's size, the gradient radius and the spacing
        // between dots in onDraw.
        size = Dimens.wrapperDotSize;
        shape.resize(size, size);
        shapeDrawable = new ShapeDrawable(shape);
        paint = shapeDrawable.getPaint();
        paint.setColor(-1);
        int colors[] = new int[3];
        colors[0] = -1;
        colors[1] = -1;
        colors[2] = -2236963;
        float positions[] = new float[3];
        positions[0] = 0.0F;
        positions[1] = 0.5F;
        positions[2] = 1.0F;
        // The gradient centre sits at three quarters of the dot size on both axes, so the shading
        // is off-centre. The first two stops share one color, so the inner half of the radius is
        // flat.
        paint.setShader(new RadialGradient(size * 0.75F, size * 0.75F, size, colors, positions, android.graphics.Shader.TileMode.CLAMP));
    }

    @Override
    protected final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // offsetReady is never cleared in this class, so the offset from the first draw stays even
        // if the width changes later. Example with size 10 and width 100: f drops by 10 until it
        // reaches 10, which is below 15, so the offset is 5.
        if(!offsetReady)
        {
            float f = getWidth();
            float f1;
            for(f1 = size * 1.5F; f > size;)
            {
                f -= size;
                if(f < f1)
                    break;
            }

            offset = f / 2.0F;
            offsetReady = true;
        }
        canvas.save();
        canvas.translate(offset, 0.0F);
        float f2 = getWidth();
        float f3;
        // Draws while the remaining width is larger than one dot. With width 100 and size 10, f2
        // runs 100, 85, 70, 55, 40 and 25, so six dots are drawn. A width at or below the size
        // draws none.
        for(f3 = size * 1.5F; f2 > size;)
        {
            shapeDrawable.draw(canvas);
            canvas.translate(f3, 0.0F);
            f2 -= f3;
        }

        canvas.restore();
    }
}
