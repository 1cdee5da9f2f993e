// Stand-in for the AWS Mobile SDK's S3 TransferUtility (com.amazonaws:aws-android-sdk-s3): an upload copies the file to
// <filesDir>/s3-standin/<bucket>/<key> on a background thread and reports progress and its end to the listener on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransferUtility {

    public static class Builder {
        private Context context;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(context);
        }
    }

    // Transfers outlive the TransferUtility that started them, as the real one keeps them in a database.
    private static final Map<Integer, TransferObserver> transfers = new LinkedHashMap<>();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private final File root;

    public static Builder builder() {
        return new Builder();
    }

    private TransferUtility(Context context) {
        root = new File(context.getFilesDir(), "s3-standin");
    }

    public TransferObserver upload(String bucket, String key, File file, ObjectMetadata metadata,
                                   CannedAccessControlList cannedAcl) {
        TransferObserver observer;
        synchronized (transfers) {
            observer = new TransferObserver(transfers.size() + 1, new File(root, bucket + "/" + key), file, metadata);
            transfers.put(observer.getId(), observer);
        }
        start(observer);
        return observer;
    }

    public TransferObserver getTransferById(int id) {
        synchronized (transfers) {
            return transfers.get(id);
        }
    }

    /** Starts again a transfer that failed; one that is waiting, running or completed is left as it is. */
    public TransferObserver resume(int id) {
        TransferObserver observer = getTransferById(id);
        if (observer != null && observer.getState() == TransferState.FAILED) start(observer);
        return observer;
    }

    /** Every transfer here is an upload. */
    public void resumeAllWithType(TransferType type) {
        ArrayList<Integer> ids;
        synchronized (transfers) {
            ids = new ArrayList<>(transfers.keySet());
        }
        for (int id : ids) resume(id);
    }

    private static void start(final TransferObserver observer) {
        observer.state = TransferState.WAITING;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                File file = observer.file;
                try {
                    if (!file.isFile()) throw new FileNotFoundException(file.getPath());
                    report(observer, TransferState.IN_PROGRESS, null, 0, file.length());
                    observer.destination.getParentFile().mkdirs();
                    long done = 0;
                    try (InputStream in = new FileInputStream(file);
                         OutputStream out = new FileOutputStream(observer.destination)) {
                        byte[] buffer = new byte[64 * 1024];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            report(observer, null, null, done, file.length());
                        }
                    }
                    report(observer, TransferState.COMPLETED, null, done, file.length());
                } catch (IOException e) {
                    report(observer, TransferState.FAILED, e, 0, 0);
                }
            }
        });
    }

    /** On the main thread: the new state (if any) is set, then the listener hears of the error, progress or state. */
    private static void report(final TransferObserver observer, final TransferState state, final Exception error,
                               final long bytesCurrent, final long bytesTotal) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (state != null) observer.state = state;
                TransferListener listener = observer.listener;
                if (listener == null) return;
                if (error != null) listener.onError(observer.getId(), error);
                if (state == null) listener.onProgressChanged(observer.getId(), bytesCurrent, bytesTotal);
                else listener.onStateChanged(observer.getId(), state);
            }
        });
    }
}
