/*
 * A TextPaint that remembers the last draw style, decoration and shadow it applied, so each of
 * those setters returns early when given null or an equal value. Alpha, color, shader and stroke
 * changes go through paintHolder, which wraps this same paint, while decoration and shadow are set
 * on the paint directly. The density is fixed at construction.
 */
package app.text;

import android.text.TextPaint;

import drawing.DrawStyle;
import drawing.Fill;
import drawing.Stroke;

import geometry.Offset;
import geometry.Size;

import graphics.Brush;
import graphics.Color;
import graphics.ColorConversions;
import graphics.PaintHolder;
import graphics.ShaderBrush;
import graphics.Shadow;
import graphics.SolidColorBrush;

import ranges.Ranges;

import style.TextDecoration;

import util.Checks;

public final class StyledTextPaint extends TextPaint {
    public DrawStyle brush;
    public final PaintHolder paintHolder;
    public TextDecoration textDecoration;
    public Shadow shadow;

    public StyledTextPaint(float density) {
        // 1 is the anti-alias flag
        super(1);
        this.density = density;
        paintHolder = new PaintHolder(this);

        // Starting at NONE means a first call with NONE is skipped, leaving the paint's defaults
        // as they are.
        this.textDecoration = TextDecoration.NONE;

        this.shadow = Shadow.NONE;
    }

    public final void applyAlpha(int value) {
        paintHolder.setAlpha(value);
    }

    /**
     * Applies the brush to the paint; a NaN alpha keeps the paint's current alpha.
     * A null brush clears the shader.
     */
    public final void applyBrush(Brush brush, long size, float alpha) {
        // A solid brush with an unspecified color, or a shader brush with an unspecified size,
        // changes nothing. Alpha is clamped, so 1.7 becomes 1.0 and -0.2 becomes 0.0.
        if (brush instanceof SolidColorBrush) {
            if (((SolidColorBrush) brush).color != Color.UNSPECIFIED) {
                brush.applyTo(size, paintHolder,
                        Float.isNaN(alpha) ? paintHolder.getAlpha() : Ranges.coerceIn(alpha, 0.0F, 1.0F));
                return;
            }
        }
        if (brush instanceof ShaderBrush) {
            if (size != Size.UNSPECIFIED) {
                brush.applyTo(size, paintHolder,
                        Float.isNaN(alpha) ? paintHolder.getAlpha() : Ranges.coerceIn(alpha, 0.0F, 1.0F));
                return;
            }
        }
        if (brush == null) {
            paintHolder.setShader(null);
        }
    }

    public final void setTextColor(long color) {
        // An unspecified color leaves the paint unchanged; otherwise the shader is cleared,
        // because a set shader would be drawn instead of the color.
        if (color != Color.UNSPECIFIED) {
            paintHolder.setColor(color);
            paintHolder.setShader(null);
        }
    }

    public final void setBrushStyle(DrawStyle style) {
        if (style == null) {
            return;
        }
        // The style is cached in the field named brush. Fill maps to paint style 0, and Stroke
        // maps to 1 along with all its stroke settings; any other DrawStyle updates the field but
        // not the paint.
        if (!Checks.areEqual(brush, style)) {
            this.brush = style;
            if (Checks.areEqual(style, Fill.INSTANCE)) {
                paintHolder.setStyle(0);
            } else {
                if (style instanceof Stroke) {
                    paintHolder.setStyle(1);
                    paintHolder.setStrokeWidth(((Stroke) style).width);
                    paintHolder.setStrokeMiter(((Stroke) style).miter);
                    paintHolder.setStrokeCap(((Stroke) style).cap);
                    paintHolder.setStrokeJoin(((Stroke) style).join);
                    paintHolder.setPathEffect(((Stroke) style).pathEffect);
                }
            }
        }
    }

    public final void setTextDecoration(TextDecoration decoration) {
        if (decoration == null) return;
        if (Checks.areEqual(this.textDecoration, decoration)) return;
        // Both flags are derived from the new value, so switching from UNDERLINE to LINE_THROUGH
        // turns underline off and strike-through on.
        this.textDecoration = decoration;

        // explicitly reset each property
        setUnderlineText((textDecoration.contains(TextDecoration.UNDERLINE)));
        setStrikeThruText(textDecoration.contains(TextDecoration.LINE_THROUGH));
    }

    public final void setShadowStyle(Shadow shadow) {
        if (shadow == null) return;
        if (Checks.areEqual(this.shadow, shadow)) return;
        this.shadow = shadow;

        // setShadowLayer removes the shadow when given a radius of 0, which is why a zero blur is
        // raised below.
        if (Checks.areEqual(shadow, Shadow.NONE)) {
            clearShadowLayer();
        } else {
            // a zero blur radius is replaced by the smallest positive value
            setShadowLayer(
                    shadow.blurRadius == 0.0f ? Float.MIN_VALUE : shadow.blurRadius, Offset.getX(shadow.offset),
                    Offset.getY(shadow.offset), ColorConversions.toArgb(shadow.color)
            );
        }
    }
}
