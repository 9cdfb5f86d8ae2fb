/*
 * Builds the AWS objects used to reach S3, plus a PerformanceChecker backed by the system
 * ActivityManager, from the Context that ContextModule provides. The configuration read from the
 * app's AWS config feeds both the S3 client's region and the TransferUtility. The credentials
 * provider is the shared mobile client, handed out only after its asynchronous initialization has
 * reported back. Dagger orders the calls: configuration and credentials first, then the S3 client,
 * then a TransferUtility.
 */
package org.garvovia.android.di.modules

import android.app.ActivityManager
import android.content.Context

import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client

import dagger.Module
import dagger.Provides

import java.util.concurrent.CountDownLatch

import javax.inject.Singleton

import org.json.JSONException
import org.garvovia.android.di.PerformanceChecker

@Module(includes = [ContextModule::class])
class ImageLoadingModule {
    @Provides
    @Singleton
    fun getAWSConfiguration(context: Context): AWSConfiguration {
        return AWSConfiguration(context)
    }

    @Provides
    @Singleton
    fun getCredProvider(context: Context): AWSCredentialsProvider {
        var awsMobileClient: AWSMobileClient? = null

        try {
            // A latch of one lets the providing thread wait for the asynchronous initialize
            // callback. Both onResult and onError count down, so the wait ends whether
            // initialization succeeds or fails.
            val awaitInitialize = CountDownLatch(1)

            // Block until the mobile client has finished initializing, whether it succeeded or not
            AWSMobileClient.getInstance().initialize(context, object : Callback<UserStateDetails> {
                override fun onResult(result: UserStateDetails) {
                    awaitInitialize.countDown()
                }

                override fun onError(e: Exception) {
                    e.printStackTrace()
                    awaitInitialize.countDown()
                }
            })

            try {
                awaitInitialize.await()
                awsMobileClient = AWSMobileClient.getInstance()

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {

        }

        return awsMobileClient!!
    }

    @Provides
    @Singleton
    fun getPerformanceChecker(activityManager: ActivityManager): PerformanceChecker {
        return PerformanceChecker(activityManager)
    }

    @Provides
    @Singleton
    fun provideActivityManager(context: Context): ActivityManager {
        return context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    @Provides
    @Singleton
    fun getS3Client(context: Context, awsConfiguration: AWSConfiguration, awsCredentialsProvider: AWSCredentialsProvider) : AmazonS3Client {
        // The region comes from the Region key of the S3TransferUtility section of the
        // configuration. If reading it throws JSONException, the client is returned without that
        // region or the notification threshold set.
        val s3 = AmazonS3Client(awsCredentialsProvider)

        try {
            val S3TransferUtility = awsConfiguration.optJsonObject("S3TransferUtility")
            s3.setRegion(Region.getRegion(S3TransferUtility.getString("Region")))
            s3.setNotificationThreshold(50)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return s3
    }

    /**
     * Not scoped, so each injection builds a new TransferUtility over the singleton S3 client and
     * configuration.
     */
    @Provides
    fun getTransferUtility(context: Context,
                           amazonS3Client: AmazonS3Client,
                           awsConfiguration: AWSConfiguration) : TransferUtility {
        return TransferUtility.builder().context(context).s3Client(amazonS3Client).awsConfiguration(awsConfiguration).build()
    }
}
