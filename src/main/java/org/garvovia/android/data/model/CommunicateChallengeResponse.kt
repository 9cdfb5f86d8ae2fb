/*
 * Response for the communicate-challenge call; it adds no fields beyond BaseResponse.
 */
package org.garvovia.android.data.model

import org.garvovia.android.data.BaseResponse

class CommunicateChallengeResponse : BaseResponse()
