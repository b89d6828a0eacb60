// Stand-in for OkGo's model.Progress: how far a download has come.
package com.lzy.okgo.model;

public class Progress {
    /** 0..1 */
    public float fraction;
    public long currentSize;
    /** -1 when the server sent no length. */
    public long totalSize;
}
