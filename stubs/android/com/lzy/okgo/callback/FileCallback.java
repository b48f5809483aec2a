// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by the registry): saves the response body to a file, reporting downloadProgress.
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Environment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import okhttp3.ResponseBody;

/**
 * Target: destFileDir (default: the app's external Download files dir, else its files dir, else java.io.tmpdir)
 * / destFileName (default: Content-Disposition filename, else the last URL path segment). A partial file is deleted on failure.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback() { this(null, null); }

    public FileCallback(String destFileName) { this(null, destFileName); }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) throw new IllegalStateException("response has no body");
        File dir = destFileDir != null ? new File(destFileDir) : defaultDir();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new StorageException("cannot create directory " + dir);
        File file = new File(dir, destFileName != null ? destFileName : HttpUtils.fileName(response));
        Progress progress = new Progress();
        progress.url = response.request().url().toString();
        progress.filePath = file.getAbsolutePath();
        progress.fileName = file.getName();
        progress.totalSize = body.contentLength();
        boolean ok = false;
        try (InputStream in = body.byteStream(); OutputStream out = openOut(file)) {
            byte[] buf = new byte[8192];
            long lastPost = 0;
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                progress.currentSize += n;
                progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0f;
                long now = System.currentTimeMillis();
                if (now - lastPost >= PROGRESS_INTERVAL_MS) { lastPost = now; post(progress.copy()); }
            }
            if (progress.totalSize <= 0) progress.totalSize = progress.currentSize;
            progress.fraction = 1f;
            post(progress.copy());
            ok = true;
        } finally {
            response.close();
            if (!ok) file.delete();
        }
        return file;
    }

    private static OutputStream openOut(File file) throws StorageException {
        try {
            return new FileOutputStream(file);
        } catch (java.io.IOException e) {
            throw new StorageException("cannot write " + file + ": " + e.getMessage());
        }
    }

    private void post(final Progress p) { HttpUtils.runOnUiThread(() -> downloadProgress(p)); }

    /**
     * OkGo's FileConvert defaults to a download folder under the shared external storage root.
     * This stub instead uses the app's own external Download files dir, then the app's files dir,
     * then java.io.tmpdir.
     */
    private static File defaultDir() {
        Context c = OkGo.getInstance().getContext();
        File dir = null;
        if (c != null) {
            dir = c.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) dir = new File(c.getFilesDir(), "download");
        }
        return dir != null ? dir : new File(System.getProperty("java.io.tmpdir"), "okgo-download");
    }
}
