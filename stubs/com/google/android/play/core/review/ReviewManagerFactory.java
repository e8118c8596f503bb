// Stand-in for the Play Core library's ReviewManagerFactory, which no reachable registry serves.
// There is no Play Store here: the request succeeds with a ReviewInfo, and the review flow ends
// at once without showing anything.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

public class ReviewManagerFactory {

	public static ReviewManager create(Context context) {
		return new ReviewManager() {
			@Override
			public Task<ReviewInfo> requestReviewFlow() {
				return new Task<ReviewInfo>(new ReviewInfo(), null);
			}

			@Override
			public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
				return new Task<Void>(null, null);
			}
		};
	}
}
