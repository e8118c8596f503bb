// Stand-in for the Play Core library's ReviewInfo, which no reachable registry serves.
// It carries nothing: the stand-in review service needs no data to run its flow.
package com.google.android.play.core.review;

public class ReviewInfo {
}
