/*
 * Adds a nullable LitterLocationData payload to the fields BaseResponse provides.
 */
package org.garvovia.android.data.model

import org.garvovia.android.data.BaseResponse

class LitterLocationResponse(

    var data: LitterLocationData ?= null

): BaseResponse()
