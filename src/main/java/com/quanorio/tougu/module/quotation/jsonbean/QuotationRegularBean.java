package com.quanorio.tougu.module.quotation.jsonbean;

/**
 * The payload of the quote events posted on JRJRxBus between quote screens: who sent it (the
 * sending fragment's toString(), or its activity) and the changed value (a guide, a page index, a
 * flag or a day's minute line).
 */
public class QuotationRegularBean {
    private Object sender;
    private Object data;

    public Object getSender() {
        return sender;
    }

    public void setSender(Object sender) {
        this.sender = sender;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
