// Stand-in for the angads25 toggle library's LabeledSwitch (library not served here): a small
// switch drawn as a rounded track with a thumb, coloured by state.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.angads25.toggle.interfaces.ToggleableView;

public class LabeledSwitch extends ToggleableView {
    private String labelOn = "ON";
    private String labelOff = "OFF";
    private int colorBorder = 0xff888888;
    private int colorOn = 0xff2196f3;
    private int colorOff = 0xffffffff;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabeledSwitch(Context context) {
        super(context);
        setClickable(true);
    }

    /**
     * Here attrs only goes to View, and none of the switch's own XML attributes are read, so
     * state, labels and colours set in a layout are ignored, unlike the library's LabeledSwitch,
     * which applies them.
     */
    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public String getLabelOn() { return labelOn; }
    public void setLabelOn(String labelOn) { this.labelOn = labelOn; invalidate(); }
    public String getLabelOff() { return labelOff; }
    public void setLabelOff(String labelOff) { this.labelOff = labelOff; invalidate(); }
    public int getColorBorder() { return colorBorder; }
    public void setColorBorder(int colorBorder) { this.colorBorder = colorBorder; invalidate(); }
    public int getColorOn() { return colorOn; }
    public void setColorOn(int colorOn) { this.colorOn = colorOn; invalidate(); }
    public int getColorOff() { return colorOff; }
    public void setColorOff(int colorOff) { this.colorOff = colorOff; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isOn ? colorOn : colorOff);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(colorBorder);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(isOn ? w - r : r, r, r * 0.8f, paint);
        paint.setTextSize(h / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(isOn ? labelOn : labelOff, w / 2f, r + h / 9f, paint);
    }
}
