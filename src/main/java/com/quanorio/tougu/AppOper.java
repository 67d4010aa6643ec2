package com.quanorio.tougu;

/**
 * What a chart view reports to its screen: type 100 the quote row under the cursor (null clears
 * it), 101 the K-line row under the cursor, 102 whether the cursor line shows.
 */
public interface AppOper {
    void OnAction(int type, Object arg);
}
