/*
 * Marker: a fragment implementing it is injected when created.
 */
package org.garvovia.android.di

interface Injectable
