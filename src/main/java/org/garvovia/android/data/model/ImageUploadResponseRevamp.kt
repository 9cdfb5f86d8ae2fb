package org.garvovia.android.data.model

/**
 * data of an image upload response; the app reads none of its fields
 */
class ImageUploadResponseRevamp
