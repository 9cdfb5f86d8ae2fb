/*
 * Response type for the forgot request, adding no fields to BaseResponse.
 */
package org.garvovia.android.data.model

import org.garvovia.android.data.BaseResponse

class ForgotResponse : BaseResponse()
