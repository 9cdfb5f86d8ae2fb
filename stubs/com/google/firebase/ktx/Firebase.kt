// Stands in for firebase-common-ktx's Firebase entry point (not served at a version that fits).
package com.google.firebase.ktx

object Firebase
