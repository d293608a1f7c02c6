/* Stand-in for OkGo (com.lzy.net:okgo, not served): how far a download has got. */
package com.lzy.okgo.model;

public class Progress {

    /** Part done, 0..1. */
    public float fraction;
    /** Bytes expected (the bytes received when the server does not say). */
    public long totalSize;
    /** Bytes received so far. */
    public long currentSize;
}
