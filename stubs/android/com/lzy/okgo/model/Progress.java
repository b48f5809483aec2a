// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): download progress snapshot passed to downloadProgress on the main thread.
package com.lzy.okgo.model;

public class Progress {
    public String url;
    public String filePath;
    public String fileName;
    /** currentSize / totalSize, 0..1 (0 while the length is unknown). */
    public float fraction;
    /** Content-Length of the download, -1 if the server did not send one. */
    public long totalSize = -1;
    public long currentSize;

    public Progress copy() {
        Progress p = new Progress();
        p.url = url; p.filePath = filePath; p.fileName = fileName;
        p.fraction = fraction; p.totalSize = totalSize; p.currentSize = currentSize;
        return p;
    }

    @Override public String toString() { return "Progress{" + fileName + " " + currentSize + "/" + totalSize + "}"; }
}
