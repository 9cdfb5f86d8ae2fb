// Stands in for the AWS SDK's AWSCredentialsProvider (Cognito can't be reached here).
package com.amazonaws.auth;

public interface AWSCredentialsProvider {
}
