/*
 * Background thread that runs the owner's worker loop until running becomes false.
 */
package com.jalvavan.proxy.util;

/**
 * 主业务处理线程
 *
 */
final class FilterThread extends Thread
{
	private EcgAutoFilter owner;

	FilterThread(EcgAutoFilter eca)
	{
		super();
		this.owner = eca;

	}

	@Override
	public final void run()
	{
		owner.runWorkerLoop();
	}

}
