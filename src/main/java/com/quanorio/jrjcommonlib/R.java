package com.quanorio.jrjcommonlib;

/* 
 * R.java 
 * 资源调用类
 */
public final class R {

    private R() {}

    public static final class attr {
        public static final int LineLeftMargin = 2130968578;
        public static final int indicarotLineHeight = 2130968862;
        public static final int indicarotLineWidth = 2130968863;
        public static final int indicatorDrawable = 2130968865;
        public static final int indicatorMsg = 2130968866;
        public static final int indicatorMsgHeight = 2130968867;
        public static final int indicatorViewStyle = 2130968869;
        public static final int pointCircleLeftMargin = 2130969048;
        public static final int pointCircleWidth = 2130969049;

        private attr() {}
    }

    public static final class drawable {
        public static final int buttonshape_ff9c00_circle = 2131230915;
        public static final int icon_check_checked = 2131231156;
        public static final int icon_check_normal = 2131231157;

        private drawable() {}
    }

    public static final class id {
        public static final int styleDown = 2131298291;
        public static final int styleOnlyText = 2131298293;
        public static final int styleUp = 2131298296;

        private id() {}
    }

    public static final class string {
        public static final int app_name = 2131689519;

        private string() {}
    }

    public static final class styleable {
        public static final int IndicatorView_LineLeftMargin = 0;
        public static final int IndicatorView_indicarotLineHeight = 1;
        public static final int IndicatorView_indicarotLineWidth = 2;
        public static final int IndicatorView_indicatorDrawable = 3;
        public static final int IndicatorView_indicatorMsg = 4;
        public static final int IndicatorView_indicatorMsgHeight = 5;
        public static final int IndicatorView_indicatorViewStyle = 6;
        public static final int IndicatorView_pointCircleLeftMargin = 7;
        public static final int IndicatorView_pointCircleWidth = 8;
        public static final int[] IndicatorView = {R.attr.LineLeftMargin, R.attr.indicarotLineHeight, R.attr.indicarotLineWidth, R.attr.indicatorDrawable, R.attr.indicatorMsg, R.attr.indicatorMsgHeight, R.attr.indicatorViewStyle, R.attr.pointCircleLeftMargin,
                R.attr.pointCircleWidth};

        private styleable() {}
    }
}
