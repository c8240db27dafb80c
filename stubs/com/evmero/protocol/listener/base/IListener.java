// Stand-in for the evmero band SDK: the common type of every data listener an operate reports to.
package com.evmero.protocol.listener.base;

public interface IListener {
}
