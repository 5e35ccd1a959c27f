/*
 * Base for clickable text spans whose subclasses supply onClick. updateDrawState does not call the
 * ClickableSpan version, so neither the link color nor an underline is applied. A nonzero color
 * resource is resolved through the stored Context.
 */
package com.im.dianjing.yunfei.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.core.content.ContextCompat;

//可点击的文字，colorRes为0时保留文字已有的颜色（如高亮的红色）
public abstract class ClickableColorSpan extends ClickableSpan {
    private final Context context;
    private final int colorRes;

    public ClickableColorSpan(Context context, int colorRes) {
        this.context = context;
        this.colorRes = colorRes;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // With colorRes 0 the paint keeps whatever an earlier span set; AgreementTest checks that
        // a red ForegroundColorSpan survives this step.
        if (colorRes != 0) {
            ds.setColor(ContextCompat.getColor(context, colorRes));
        }
    }
}
