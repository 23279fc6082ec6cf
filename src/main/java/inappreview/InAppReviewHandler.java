package inappreview;

import com.google.android.gms.tasks.Task;

/** in_app_review's handler: the review flow requested last, kept for launching the review. */
public class InAppReviewHandler {
    public review.ReviewInfo reviewInfo;

    /** Answers true once the request succeeds and its review info is kept, else false. */
    public void cacheReviewInfo(Task<review.ReviewInfo> request, channels.CallChannel.SetupCallback result) {
        request.addOnCompleteListener(new app.compat.ConfigurableTask(2, this, result));
    }
}
