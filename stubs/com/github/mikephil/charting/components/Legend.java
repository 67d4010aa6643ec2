// Part of the stand-in for MPAndroidChart 2 (com.github.mikephil.charting; served only outside Maven Central), written
// from the app's calls: charts that hold the data they are given and draw it plainly.
// The legend: a coloured form and a label for each data set (or the colours and labels the app sets), placed by
// position or by alignment.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class Legend extends ComponentBase {
    public enum LegendPosition {
        RIGHT_OF_CHART, RIGHT_OF_CHART_CENTER, RIGHT_OF_CHART_INSIDE, LEFT_OF_CHART, LEFT_OF_CHART_CENTER,
        LEFT_OF_CHART_INSIDE, BELOW_CHART_LEFT, BELOW_CHART_RIGHT, BELOW_CHART_CENTER, ABOVE_CHART_LEFT,
        ABOVE_CHART_RIGHT, ABOVE_CHART_CENTER, PIECHART_CENTER
    }

    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    private int[] mColors = new int[]{};
    private String[] mLabels = new String[]{};
    private boolean mIsLegendCustom;
    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    private LegendHorizontalAlignment mHorizontalAlignment;
    private LegendVerticalAlignment mVerticalAlignment;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendForm mShape = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private float mXEntrySpace = 6f;
    private float mFormToTextSpace = 5f;
    private boolean mWordWrapEnabled;

    public Legend() {
        mFormSize = Utils.convertDpToPixel(8f);
        mXEntrySpace = Utils.convertDpToPixel(6f);
        mFormToTextSpace = Utils.convertDpToPixel(5f);
        mTextSize = Utils.convertDpToPixel(10f);
        mYOffset = Utils.convertDpToPixel(3f);
    }

    /** Fixed colours and labels; the legend no longer follows the data sets. */
    public void setCustom(int[] colors, String[] labels) {
        mColors = colors == null ? new int[]{} : colors;
        mLabels = labels == null ? new String[]{} : labels;
        mIsLegendCustom = true;
    }

    public void resetCustom() {
        mIsLegendCustom = false;
    }

    public boolean isLegendCustom() {
        return mIsLegendCustom;
    }

    /** The labels shown, replacing the current ones. */
    public void setComputedLabels(List<String> labels) {
        mLabels = labels.toArray(new String[labels.size()]);
    }

    /** The colours shown, replacing the current ones. */
    public void setComputedColors(List<Integer> colors) {
        mColors = new int[colors.size()];
        for (int i = 0; i < mColors.length; i++) {
            mColors[i] = colors.get(i);
        }
    }

    public int[] getColors() {
        return mColors;
    }

    public String[] getLabels() {
        return mLabels;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVerticalAlignment = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVerticalAlignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    public LegendOrientation getOrientation() {
        return mOrientation;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public LegendForm getForm() {
        return mShape;
    }

    /** Size in dp. */
    public void setFormSize(float size) {
        mFormSize = Utils.convertDpToPixel(size);
    }

    public float getFormSize() {
        return mFormSize;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public float getFormToTextSpace() {
        return mFormToTextSpace;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return mWordWrapEnabled;
    }
}
