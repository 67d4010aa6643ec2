package mh.quotationchart;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name=2131689519;

        private string() {
        }
    }

    public static final class dimen {

        public static final int dim_1=2131165369;
        public static final int dim_10=2131165370;

        public static final int dim_1_5=2131165372;
        public static final int dim_2=2131165373;

        public static final int dim_20=2131165374;
        public static final int dim_4=2131165377;
        public static final int dim_8=2131165378;
        public static final int dim_14=2131165371;

        public static final int chart_no_data_fontsize=2131165307;

        public static final int chart_bs_area_height=2131165289;

        public static final int chart_bs_font_pading_horizontal = 2131165290;

        public static final int chart_bs_font_pading_vertical = 2131165291;

        public static final int chart_bs_font_size = 2131165292;

        public static final int chart_corss_line_width = 2131165293;

        public static final int chart_cross_font_size = 2131165294;

        public static final int chart_font_size = 2131165295;


        public static final int chart_footer_font_size = 2131165296;

        public static final int chart_guide_font_size = 2131165299;

        public static final int chart_guid_title_height = 2131165298;

        public static final int chart_land_margin_left = 2131165301;

        public static final int chart_land_margin_top = 2131165302;

        public static final int chart_margin_left = 2131165304;

        public static final int chart_margin_top = 2131165306;

        public static final int chart_margin_right = 2131165305;

        public static final int chart_margin_bottom = 2131165303;

        public static final int chart_padding_left = 2131165309;

        public static final int chart_padding_top = 2131165311;

        public static final int chart_padding_right = 2131165310;

        public static final int chart_padding_bottom = 2131165308;


        public static final int chart_footer_height = 2131165297;

        public static final int chart_guide_height = 2131165300;

        public static final int float_window_width = 2131165400;
        public static final int float_window_font_size = 2131165398;
        public static final int float_window_padding = 2131165399;

        public static final int five_order_font_size = 2131165397;

        public static final int guide_normal_fontsize = 2131165406;
        public static final int guide_area_height = 2131165405;

        public static final int ma_fontsize = 2131165459;

        private dimen() {
        }
    }
    public static final class id {
        public static final int tv_name = 2131299091;

        private id() {
        }
    }
    public static final class color {
        public static final int app_lable_text_color=2131099695;
        public static final int background_f4f4f4=2131099710;
        public static final int background_f5f5f5=2131099711;


        private color() {
        }
    }
    public static final class layout {
        public static final int guide_item = 2131427556;

        private layout() {
        }
    }
    public static final class drawable {
        public static final int nostockdata=2131231685;
        private drawable() {

        }
    }

    public static final class style {
        public static final int BaseLayout = 2131755184;
        public static final int AppBaseTheme = 2131755018;

        public static final int AppTheme_FullScreen = 2131755022;
        public static final int AppTheme = 2131755021;
        public static final int AppTheme_TranslucentW = 2131755023;


        public static final int Divider = 2131755199;

        private style() {
        }

        public static final int DialogActivity = 2131755197;
        public static final int VerDivider = 2131755359;
    }
}
