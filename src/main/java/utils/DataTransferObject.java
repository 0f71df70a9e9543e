/*
 * A raw HashMap used to carry key-value data, with no element types. Most constructors hand sizing
 * or a source map to HashMap, but the Hashtable constructor copies the entries itself.
 */
package utils;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * this class is used as a dataStructure for transferring data
 */
public class DataTransferObject extends HashMap {

    public DataTransferObject(int initialCapacity, float loadFactor) {

        super(initialCapacity, loadFactor);
    }


    public DataTransferObject(int initialCapacity) {
        super(initialCapacity);
    }

    public DataTransferObject() {
    }

    public DataTransferObject(Map map) {
        super(map);
    }

    public DataTransferObject(Hashtable hashtable){
        // Each key is enumerated once and put with the value it maps to, so the new map holds the
        // same entries as the table.
        Enumeration enumeration = hashtable.keys();
        while(enumeration.hasMoreElements()){
            Object key = enumeration.nextElement();
            put(key, hashtable.get(key));
        }
    }
}
