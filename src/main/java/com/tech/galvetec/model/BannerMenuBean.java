/*
 * Home banners and menus. It holds two banner lists, first and second menus, a bottom information
 * bar and a single ask menu. The four entry kinds share the same base shape: category, desc,
 * title, pic_url, type, login_status, and a param block with a url, ad_class and an ad parameter
 * block. Each kind declares its own copy of these nested classes.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class BannerMenuBean extends BaseReasultBean {

    public DataBean data;

    public static class DataBean {
        public List<BannerBean> banner;
        /**
         * group_banner reuses BannerBean, so both banner lists share one entry shape.
         */
        public List<BannerBean> group_banner;
        public List<FirstMenuBean> firstMenu;
        public List<SecondMenuBean> secondMenu;

        public List<BottomInformationBarBean> bottom_information_bar;
        /**
         * A single object rather than a list, holding a title, a subtitle and a description.
         */
        public AskMenuBean askMenu;

        public static class BannerBean {

            public String category;
            public String desc;
            public String title;
            public ParamBean param;
            public String pic_url;
            public int type;
            public int login_status;


            /**
             * Holds a URL, an ad parameter block and an ad class string.
             */
            public static class ParamBean {

                public String url;
                public AdParamBean ad_param;
                public String ad_class;

                /**
                 * Has the same four fields as AdParamBeanX, AdParamBeanXX and AdParamBeanXXX. Each
                 * one is a separate class, so a field added to one does not appear in the others.
                 */
                public static class AdParamBean {

                    public String web_id;
                    public String group_id;
                    public boolean is_login;
                    public boolean special_type;


                }
            }

        }

        public static class FirstMenuBean {

            public String category;
            public String desc;
            public String title;
            public FirstMenuParamBean param;
            public String pic_url;
            public int type;
            /**
             * Only first-menu entries carry this boolean, next to the int login_status. The two
             * are separate fields and neither is derived from the other.
             */
            public boolean isLogin;
            public int login_status;
            public int iconId = 0;//标题下方图标：如果是交易大赛显示第一名的标志
            /**
             * Starts as an empty string rather than null, and keeps that value until something
             * sets it.
             */
            public String className = "";

            public static class FirstMenuParamBean {

                public String url;
                public AdParamBeanX ad_param;
                public String ad_class;

                public static class AdParamBeanX {

                    public String web_id;
                    public String group_id;
                    public boolean is_login;
                    public boolean special_type;


                }
            }
        }

        public static class SecondMenuBean {

            public String category;
            public String desc;
            public String title;
            public SecondMenuParamBean param;
            public String pic_url;
            public int type;
            public int login_status;

            /**
             * Only second-menu entries carry is_msg.
             */
            public int is_msg;
            public int iconId = 0;//标题下方图标：如果是交易大赛显示第一名的标志
            public String className = "";

            public static class SecondMenuParamBean {

                public String url;
                public AdParamBeanXX ad_param;
                public String ad_class;

                public static class AdParamBeanXX {

                    public String web_id;
                    public String group_id;
                    public boolean is_login;
                    public boolean special_type;

                }
            }

        }

        public static class BottomInformationBarBean {

            public String category;
            public String desc;
            public String title;
            public BottomParamBean param;
            public String pic_url;
            public int type;
            public int login_status;
            /**
             * Bottom bar entries have no iconId or className, unlike both menu kinds.
             */
            public static class BottomParamBean {

                public String url;
                public AdParamBeanXXX ad_param;
                public String ad_class;

                public static class AdParamBeanXXX {

                    public String web_id;
                    public String group_id;
                    public boolean is_login;
                    public boolean special_type;
                }
            }

        }

        public static class AskMenuBean {

            public String title;
            public String sub_title;
            public String describe;
        }
    }
}
