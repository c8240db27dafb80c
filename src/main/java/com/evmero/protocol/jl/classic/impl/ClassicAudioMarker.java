/*
 * Empty abstract class with no fields or methods, so it holds no state.
 */
package com.evmero.protocol.jl.classic.impl;

public abstract class ClassicAudioMarker {
}
