// Stand-in for the AWS Mobile SDK's KinesisRecorder (aws-android-sdk-kinesis): records are saved in its directory and,
// once submitted, kept in <directory>/<stream>.submitted (one Base64 line per record) instead of going to the stream.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Keeps each stream's records as Base64 lines in a pending file. submitAllRecords appends each
 * pending file's text to that stream's submitted file and then deletes the pending file, and
 * getSubmittedRecords decodes those lines back into strings. A single lock on the class covers
 * every instance.
 */
public class KinesisRecorder {
    private static final String PENDING = ".pending";
    private static final String SUBMITTED = ".submitted";

    private final File directory;

    public KinesisRecorder(File directory) {
        this.directory = directory;
    }

    public void saveRecord(byte[] data, String streamName) {
        synchronized (KinesisRecorder.class) {
            directory.mkdirs();
            append(new File(directory, streamName + PENDING), Base64.getEncoder().encodeToString(data) + "\n");
        }
    }

    public void submitAllRecords() {
        synchronized (KinesisRecorder.class) {
            File[] pending = directory.listFiles();
            if (pending == null) return;
            for (File file : pending) {
                String name = file.getName();
                if (!name.endsWith(PENDING)) continue;
                String stream = name.substring(0, name.length() - PENDING.length());
                append(new File(directory, stream + SUBMITTED), read(file));
                file.delete();
            }
        }
    }

    /** The records submitted to this stream so far, as UTF-8 text, oldest first. */
    public List<String> getSubmittedRecords(String streamName) {
        synchronized (KinesisRecorder.class) {
            List<String> records = new ArrayList<>();
            File file = new File(directory, streamName + SUBMITTED);
            if (!file.exists()) return records;
            for (String line : read(file).split("\n")) {
                if (!line.isEmpty()) records.add(new String(Base64.getDecoder().decode(line), StandardCharsets.UTF_8));
            }
            return records;
        }
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void append(File file, String text) {
        try (Writer out = new FileWriter(file, true)) {
            out.write(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
