// Stand-in for OkGo's callback.FileCallback: writes the body to destFileDir/destFileName and
// reports downloadProgress on the main thread while it does.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        File dir = new File(destFileDir);
        dir.mkdirs();
        // Both folder and name must be given here; OkGo's FileCallback falls back to a name from
        // the response or url, and to its default download folder, when they are empty.
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body == null ? -1 : body.contentLength();
        long current = 0;
        float lastSent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                float fraction = total > 0 ? (float) current / total : 0f;
                if (fraction - lastSent >= 0.01f) {
                    lastSent = fraction;
                    postProgress(current, total, fraction);
                }
            }
        } finally {
            response.close();
        }
        if (lastSent < 1f) postProgress(current, total, 1f);
        return file;
    }

    private void postProgress(long current, long total, float fraction) {
        final Progress progress = new Progress();
        progress.currentSize = current;
        progress.totalSize = total;
        progress.fraction = fraction;
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(progress));
    }
}
