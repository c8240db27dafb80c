/*
 * Empty abstract type; MsgReceiver's public constructor takes it as a parameter that it ignores.
 */
package com.lm.sdk;

public abstract class ConstructorMarker {}
