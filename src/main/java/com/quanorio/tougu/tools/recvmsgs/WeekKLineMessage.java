/*
 * Reuses every KLineMessage member, changing only the type code, 91, and the action string.
 */
package com.quanorio.tougu.tools.recvmsgs;

public class WeekKLineMessage extends KLineMessage {

    @Override
    public int getType() {
        return 91;
    }

    @Override
    public String getAction() {
        return "con.jrj.action.quotes.quote_weekkline_action";
    }
}
