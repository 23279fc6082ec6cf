// Stand-in for the measurement SDK's upload scheduler (no network): marks an upload as pending.
package analytics.internal;

public final class UploadScheduler {
    public boolean uploadPending;

    public void scheduleUpload() {
        uploadPending = true;
    }
}
