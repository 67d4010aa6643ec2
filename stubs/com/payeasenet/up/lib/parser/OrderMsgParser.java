// Stand-in for the PayEase payment SDK com.payeasenet.up.lib (not served by Maven Central), an outside payment service:
// nothing is sent anywhere and nothing is ever paid.
// Reads the payment server's XML answer: its status element. A missing or unreadable answer gives null.
package com.payeasenet.up.lib.parser;

import android.util.Xml;

import com.payeasenet.up.lib.domain.OrderMessage;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class OrderMsgParser {
    private OrderMsgParser() {
    }

    public static OrderMessage parser(InputStream in, String charSet) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, charSet == null ? "UTF-8" : charSet);
            OrderMessage message = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "status".equals(parser.getName())) {
                    message = new OrderMessage();
                    message.setStatus(parser.nextText().trim());
                    message.setFlag(true);
                }
            }
            return message;
        } catch (Exception e) {
            return null;
        }
    }
}
