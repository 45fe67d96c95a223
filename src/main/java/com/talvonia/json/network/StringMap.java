/*
 * Maps String keys to String values. It holds the HTTP parameters and the local-to-HTTP key
 * mappings while a request is assembled.
 */
package com.talvonia.json.network;

import java.util.HashMap;

/**
 * 标准HashMap <br/>
 * SimpleRequest组装时使用
 */
public class StringMap extends HashMap<String, String> {

    private static final long serialVersionUID = 9097602878105462523L;

}
