/*
 * Holds a string map that callers fill in directly through its package-visible field.
 */
package com.wellebex.arescloud.encryptsign;

import java.util.HashMap;
import java.util.Map;

class IDataSet{
    Map<String,String> result = new HashMap<>();

    public IDataSet(){

    }
}
