// Stand-in for the AWS Mobile SDK's S3 TransferObserver: one transfer's id, state, listener and the metadata it was given.
package com.amazonaws.mobileconnectors.s3.transferutility;

import com.amazonaws.services.s3.model.ObjectMetadata;

import java.io.File;

public class TransferObserver {
    private final int id;
    final File destination;
    final File file;
    private final ObjectMetadata metadata;
    volatile TransferState state;
    volatile TransferListener listener;

    TransferObserver(int id, File destination, File file, ObjectMetadata metadata) {
        this.id = id;
        this.destination = destination;
        this.file = file;
        this.metadata = metadata;
    }

    public int getId() {
        return id;
    }

    public TransferState getState() {
        return state;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    public ObjectMetadata getMetadata() {
        return metadata;
    }
}
