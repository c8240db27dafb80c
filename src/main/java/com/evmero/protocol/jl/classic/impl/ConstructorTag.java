/*
 * Empty abstract class; ClassicBtManager's public constructor takes it as a parameter it ignores,
 * and receives null.
 */
package com.evmero.protocol.jl.classic.impl;

public abstract class ConstructorTag {
}
