/*
 * Plain stand-in for Firebase Cloud Storage (com.google.firebase.storage), a Google cloud service
 * that can't be had; written from the app's calls. The download of an object into a file;
 * it fails like every StorageTask here, so no progress is ever reported.
 */
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask(Exception exception) {
        super(exception);
    }

    public FileDownloadTask addOnProgressListener(OnProgressListener<TaskSnapshot> listener) {
        // Firebase calls this listener as bytes arrive; here it is dropped.
        return this;
    }

    public class TaskSnapshot {

        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
