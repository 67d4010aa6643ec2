// Stand-in for xUtils 2's com.lidroid.xutils.exception.DbException (not served by Maven Central): a failed database
// operation of DbUtils.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
