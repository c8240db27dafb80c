/*
 * Holds the shared EcgAutoFilter, created when this class first loads.
 */
package com.jalvavan.proxy.util;

final class InstanceHolder
{
	static EcgAutoFilter instance=new EcgAutoFilter();

	private InstanceHolder()
	{
	}
}
