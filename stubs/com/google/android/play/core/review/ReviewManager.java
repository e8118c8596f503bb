// Stand-in for the Play Core library's ReviewManager, which no reachable registry serves.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public interface ReviewManager {

	Task<ReviewInfo> requestReviewFlow();

	Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
