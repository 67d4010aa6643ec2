/*
 * Ad response: data says whether to show it (is_show) and carries a page url, an image address, an
 * int second and add_time text.
 */
package com.tech.galvetec.bean;

public class IndexAdBean extends BaseReasultBean {

    /**
     * status : 1
     * info : 获取成功
     * data : {"is_show":1,"url":"static/app/common/images/advert/2.html","image":"https://nimg.ws.126.net/?url=http%3A%2F%2Fcms-bucket.nosdn.127.net%2F2018%2F06%2F11%2F3cb7124f381c431eb92114c76fe96fc4.jpg&thumbnail=660x2147483647&quality=85&type=jpg","second":5,"add_time":"2018-07-18 10:58:39"}
     */
    public DataBean data;

    public static class DataBean {
        /**
         * is_show : 1
         * url : static/app/common/images/advert/2.html
         * image : https://nimg.ws.126.net/?url=http%3A%2F%2Fcms-bucket.nosdn.127.net%2F2018%2F06%2F11%2F3cb7124f381c431eb92114c76fe96fc4.jpg&thumbnail=660x2147483647&quality=85&type=jpg
         * second : 5
         * add_time : 2018-07-18 10:58:39
         */

        public int is_show;
        /**
         * In the sample, url is a relative path with no host.
         */
        public String url;
        public String image;
        /**
         * Parsed as an int, so a quoted or fractional value would not fit this field.
         */
        public int second;
        public String add_time;
    }
}
