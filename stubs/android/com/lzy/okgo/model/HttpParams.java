// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): request parameters (form fields and file parts), in insertion order.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** put(key, value) replaces earlier values of key unless called with isReplace=false (then the key repeats). A null key or value is skipped. */
public class HttpParams {
    /** One file part: sent as multipart/form-data under its key, with the file's name. */
    public static final class FileWrapper {
        public final File file;
        public final String fileName;

        public FileWrapper(File file, String fileName) { this.file = file; this.fileName = fileName; }
    }

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public HttpParams() {}

    public void put(HttpParams params) {
        if (params == null) return;
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
        for (Map.Entry<String, List<FileWrapper>> e : params.fileParamsMap.entrySet()) fileParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
    }

    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return;
        List<String> values = urlParamsMap.get(key);
        if (values == null) urlParamsMap.put(key, values = new ArrayList<>());
        if (isReplace == null || isReplace.length == 0 || isReplace[0]) values.clear();
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) { put(key, String.valueOf(value), isReplace); }

    public void put(String key, double value, boolean... isReplace) { put(key, String.valueOf(value), isReplace); }

    /** Adds a file part named key (several files may share a key). */
    public void put(String key, File file) {
        if (key == null || file == null) return;
        List<FileWrapper> files = fileParamsMap.get(key);
        if (files == null) fileParamsMap.put(key, files = new ArrayList<>());
        files.add(new FileWrapper(file, file.getName()));
    }

    @Override public String toString() { return "HttpParams" + urlParamsMap + (fileParamsMap.isEmpty() ? "" : " files" + fileParamsMap.keySet()); }
}
