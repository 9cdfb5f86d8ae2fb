// Stands in for the AWS SDK's AmazonS3Client (S3 can't be reached here): it keeps its settings; transfers go
// to the backend replacement's media route (TransferUtility).
package com.amazonaws.services.s3;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;

public class AmazonS3Client {
  private Region region;
  private int notificationThreshold;

  public AmazonS3Client(AWSCredentialsProvider credentialsProvider) {
  }

  public void setRegion(Region region) {
    if (region == null) throw new IllegalArgumentException("No region provided");
    this.region = region;
  }

  public void setNotificationThreshold(int threshold) {
    notificationThreshold = threshold;
  }
}
