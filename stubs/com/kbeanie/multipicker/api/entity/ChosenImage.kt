// Stands in for multipicker's chosen image (com.kbeanie:multipicker, served only for the old support library).
package com.kbeanie.multipicker.api.entity

class ChosenImage(
    val mimeType: String?,
    val originalPath: String?,
    val orientation: Int,
    val displayName: String?
)
