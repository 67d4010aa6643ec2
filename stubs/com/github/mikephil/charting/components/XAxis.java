// Part of the stand-in for MPAndroidChart 2 (com.github.mikephil.charting; served only outside Maven Central), written
// from the app's calls: charts that hold the data they are given and draw it plainly.
// The x axis: labels are the data's x values, placed below, above or inside the content.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    protected List<String> mValues = new ArrayList<String>();
    public int mLabelWidth = 1;
    public int mLabelHeight = 1;
    /** Number of x values minus one. */
    public float mAxisRange = 0f;
    /** Every how many x values a label is drawn. */
    public int mAxisLabelModulus = 1;
    protected int mSpaceBetweenLabels = 4;
    protected boolean mAvoidFirstLastClipping;
    protected XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxis() {
        mYOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(4f);
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public void setSpaceBetweenLabels(int spaceCharacters) {
        mSpaceBetweenLabels = spaceCharacters;
    }

    public int getSpaceBetweenLabels() {
        return mSpaceBetweenLabels;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    public void setValues(List<String> values) {
        mValues = values == null ? new ArrayList<String>() : values;
    }

    public List<String> getValues() {
        return mValues;
    }

    /** The longest label, which fixes the spacing of the labels. */
    public String getLongestLabel() {
        String longest = "";
        for (String s : mValues) {
            if (s != null && s.length() > longest.length()) {
                longest = s;
            }
        }
        return longest;
    }
}
