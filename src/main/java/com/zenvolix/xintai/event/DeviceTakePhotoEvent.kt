/*
 * An empty class with no fields; an instance carries nothing beyond its type.
 */
package com.zenvolix.xintai.event

class DeviceTakePhotoEvent
