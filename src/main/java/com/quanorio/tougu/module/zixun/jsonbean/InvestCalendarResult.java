/*
 * Groups the investment calendar entry type. The outer class has no fields and no base class, so
 * it carries no data itself.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

/**
 * 投资日历
 */
public class InvestCalendarResult {

    /**
     * 投资日历的一个栏目：标题、图标和说明由本地给出，数量和说明由首页数据更新
     */
    public static class InvestCalendar {
        private int id;
        private String title;
        private String info;
        /**
         * An Android resource id for the icon, set locally rather than parsed.
         */
        private int resId;
        /**
         * Starts at 0, the int default, so an entry that is never updated shows 0.
         */
        private int count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public int getCount() {
            return count;
        }

        /**
         * Together with setInfo, this is how data from the home page refreshes an entry built
         * locally.
         */
        public void setCount(int count) {
            this.count = count;
        }
    }
}
