package cn.com.solrinix.kaihu.h5request;

/**
 * A request from the page; the call type says which capture it asks for.
 */
public interface IDataBean {
    int getCallType();
}
