/*
 * Password response with no fields beyond those BaseResponse declares.
 */
package org.garvovia.android.data.model

import org.garvovia.android.data.BaseResponse

class PasswordResponse : BaseResponse()
