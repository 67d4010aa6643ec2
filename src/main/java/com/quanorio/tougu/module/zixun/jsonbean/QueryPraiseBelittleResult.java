/*
 * Wraps a return code, a message and one count record, each held as set with no checks. Unlike the
 * notice results it extends no base class, so retCode and msg are declared here.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

/**
 * 点赞 踩 查询结果
 */
public class QueryPraiseBelittleResult {

    private int retCode;
    private String msg;
    /**
     * Null until set, so a null result means no counts were attached and callers reading counts
     * must check it first.
     */
    private PraiseBelittle result;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PraiseBelittle getResult() {
        return result;
    }

    public void setResult(PraiseBelittle result) {
        this.result = result;
    }

    public static class PraiseBelittle {
        /**
         * 点赞数 :forecastUp
         * 踩数： forecastDown
         */

        private int forecastUp;
        /**
         * userForecast is a bare int with no fixed range here; like the counts, it reads 0 when
         * never set.
         */
        private int userForecast;
        private int forecastDown;

        public int getForecastUp() {
            return forecastUp;
        }

        public void setForecastUp(int forecastUp) {
            this.forecastUp = forecastUp;
        }

        public int getUserForecast() {
            return userForecast;
        }

        public void setUserForecast(int userForecast) {
            this.userForecast = userForecast;
        }

        public int getForecastDown() {
            return forecastDown;
        }

        public void setForecastDown(int forecastDown) {
            this.forecastDown = forecastDown;
        }
    }
}
