/*
 * Runs ECG samples through a base IIR filter and, on a background worker, through an adaptive pair
 * of band-pass IIR filters, reporting every result through one callback. processEcgInfo
 * base-filters each sample, passes it to the callback, and queues it while the worker runs.
 * runWorkerLoop drains the queue into a growing buffer. Every windowSize samples it scans the
 * newest window for QRS results, marks samples around each beat, and filters pending samples.
 * Marked samples, and all samples before the first beat, use the main filter; the rest use the
 * secondary filter. initBaseFilter and setCallback must come before processEcgInfo, and the
 * setters reconfigure only filters that already exist.
 */
package com.jalvavan.proxy.util;

import com.jalvavan.filter.IirFilter;
import com.jalvavan.ndk.EcgInfo;
import com.jalvavan.proxy.cb.EcgCallBackInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 自适应滤波器
 */
public final class EcgAutoFilter
{
	/**
	 * Returns the one instance InstanceHolder creates, so every caller shares its filters, buffers
	 * and worker state.
	 */
	public static synchronized EcgAutoFilter getInstance()
	{
		return InstanceHolder.instance;
	}

	EcgCallBackInterface callback;
	private IirFilter baseFilter;
	IirFilter mainFilter;
	IirFilter secondaryFilter;

	/**
	 * Written by processEcgInfo on the caller's thread and read by the worker thread, so it needs
	 * a concurrent queue.
	 */
	ConcurrentLinkedQueue inputQueue = new ConcurrentLinkedQueue();
	/**
	 * Every accepted sample in arrival order; index k here matches flag k in beatMarks, and the
	 * window and processed indices point into it.
	 */
	ArrayList ecgBuffer = new ArrayList();
	int sampleCount = 0;
	/**
	 * Volatile so that stop() on another thread ends the worker loop at its next check.
	 */
	volatile boolean running = false; // 当前线程状态
	List beatMarks = new ArrayList();
	/**
	 * windowStart stays 0 for the first window, then trails windowEnd by windowSize.
	 */
	int windowStart = 0;
	int windowEnd = 0;
	int windowSize = 256;

	/**
	 * Exclusive end of the samples the current window pass will filter.
	 */
	int processedEnd = 0;

	/**
	 * First buffered sample not yet filtered; each pass starts here.
	 */
	int processedIndex = 0;
	int lastQrsIndex = 0;

	/**
	 * Set by the first QRS seen since the worker started and never cleared during that run.
	 */
	boolean beatDetected = false;

	int currentBeatWidth;

	/**
	 * Stores all four main settings; the filter is touched only once the worker has built it, with
	 * order and ripple applied before the band.
	 */
	private void updateMainFilter(int lowCutoff, int highCutoff, int order, int ripple)
	{
		mainLowCutoff = lowCutoff;
		mainHighCutoff = highCutoff;
		mainFilterOrder = order;
		mainFilterRipple = ripple;

		if (mainFilter != null)
		{
			mainFilter.configure(order, sampleRate, mainFilterRipple);
			mainFilter.setBand(mainLowCutoff, sampleRate, mainHighCutoff);
		}
	}
	private void updateSecondaryFilter(int lowCutoff, int highCutoff, int order, int ripple)
	{
		secondaryLowCutoff = lowCutoff;
		secondaryHighCutoff = highCutoff;
		secondaryFilterOrder = order;
		secondaryFilterRipple = ripple;

		if (secondaryFilter != null)
		{
			secondaryFilter.configure(order, sampleRate, secondaryFilterRipple);
			secondaryFilter.setBand(secondaryLowCutoff, sampleRate, secondaryHighCutoff);
		}
	}

	/**
	 * 启动线程执行业务操作
	 */
	public final void startWorker()
	{
		// running is set before the thread starts, so a later call finds it true and starts no
		// second worker until stop() or a failed run clears it.
		if (!running)
		{
			// 启动工作线程
			running = true;
			FilterThread thread = new FilterThread(this);
			thread.start();
		}
	}

	/**
	 * Changing these fields alone rebuilds nothing; they take effect when a filter is next built
	 * or reconfigured.
	 */
	int sampleRate =256;
	int mainLowCutoff = 2;
	int secondaryLowCutoff = 2;
	int mainHighCutoff = 15;
	int secondaryHighCutoff =4;
	private void updateMainCutoffs(int lowCutoff, int highCutoff)
	{
		mainLowCutoff = lowCutoff;
		mainHighCutoff = highCutoff;
		if (mainFilter != null)
		{
			mainFilter.configure(mainFilterOrder, sampleRate, mainFilterRipple);
			mainFilter.setBand(mainLowCutoff, sampleRate, mainHighCutoff);
		}
	}

	private void updateSecondaryCutoffs(int lowCutoff, int highCutoff)
	{
		secondaryLowCutoff = lowCutoff;
		secondaryHighCutoff = highCutoff;
		if (secondaryFilter != null)
		{
			secondaryFilter.configure(secondaryFilterOrder, sampleRate, secondaryFilterRipple);
			secondaryFilter.setBand(secondaryLowCutoff, sampleRate, secondaryHighCutoff);
		}
	}

	int mainFilterOrder = 4;
	int secondaryFilterOrder = 4;

	float mainFilterRipple = 3;
	float secondaryFilterRipple = 3;
	/**
	 * 心搏开始时，固定附加数据量(int)
	 */
	int minBeatWidth = 18;
	int currentEcgOffset=0;
	int currentEcgSpan=4096;

	/** 启动工作 */
	void runWorkerLoop()
	{
		try
		{
			// 初始化工作线程数值
			inputQueue.clear();
			ecgBuffer.clear();
			sampleCount = 0;
			beatMarks.clear();
			beatDetected = false;

			processedIndex = 0;
			processedEnd = 0;
			lastQrsIndex = 0;


			// Built fresh on every run, so no filter history carries over from an earlier run.
			mainFilter = null;
			mainFilter = new IirFilter(sampleRate);
			mainFilter.configure(mainFilterOrder, sampleRate, mainFilterRipple);
			mainFilter.setBand(mainLowCutoff, sampleRate, mainHighCutoff);

			secondaryFilter = null;
			secondaryFilter = new IirFilter(sampleRate);
			secondaryFilter.configure(secondaryFilterOrder, sampleRate, secondaryFilterRipple);
			secondaryFilter.setBand(secondaryLowCutoff, sampleRate, secondaryHighCutoff);

			// 循环，取出数据，检查，处理，转发，休眠
			while (running)
			{
				// 队列为空则休眠
				if (!inputQueue.isEmpty())
				{
					for (int queuecount = 0; queuecount < inputQueue.size(); queuecount++)
					{
						EcgInfo ecg = (EcgInfo) inputQueue.poll();

						if (ecg != null && Integer.valueOf(ecg.processedEcgSample) != null)
						{
							ecgBuffer.add(ecg);
							sampleCount++;
							beatMarks.add(false);
						}

						// 达到窗口大小
						if (sampleCount % windowSize == 0)
						{
							// Reached each time sampleCount is a multiple of windowSize: with 256,
							// the window at 256 is [0,256) and the window at 512 is [256,512).
							windowEnd = sampleCount;

							// 更新窗口起点（固定长度，不含前导0）
							if (sampleCount > windowSize)
							{
								windowStart = sampleCount - windowSize;
							}

							// 寻找当前窗口中是否有QRS
							processedEnd = sampleCount;
							// processedEnd defaults to sampleCount, so a window with no QRS
							// filters everything; each QRS found moves it back to that sample,
							// which holds later samples for the next pass.
							for (int i = windowStart; i < windowEnd; i++)
							{
								EcgInfo ei = ((EcgInfo) (ecgBuffer.get(i)));
								// A positive qrsResult marks a QRS and counts how many samples
								// back it lies from this one.
								if (Integer.valueOf(ei.qrsResult) != null && ei.qrsResult > 0)
								{
									if (!beatDetected)
									{
										beatDetected = true;
									}

									// 窗口内如果最大心搏长度小于心搏最小长度，采用心搏最小长度
									currentBeatWidth = (ei.beatWidth < minBeatWidth ? minBeatWidth : ei.beatWidth);
									// 窗口内QRS位置
									lastQrsIndex = i - ei.qrsResult;

									// Marks currentBeatWidth samples around the QRS: with width 18
									// and QRS at 100, the flags run from 92 to 109; indices at or
									// below 0 are never marked.
									int start = lastQrsIndex - (currentBeatWidth / 2 - 1);
									int end = lastQrsIndex + (currentBeatWidth / 2);
									for (int j = start; j <= end; j++)
									{
										if (j > 0)
										{
											beatMarks.set(j, true);
										}
									}

									processedEnd = i;
								}
							}

							// 按心搏标记选择主滤波器或次滤波器
							for (int k = processedIndex; k < processedEnd; k++)
							{
								double filterSample;
								if (!beatDetected)
								{
									// 没有检测到心搏，采用主滤波器
									filterSample = mainFilter.filter(((EcgInfo) ecgBuffer.get(k)).processedEcgSample);
								}
								else
								{
									if ((Boolean) beatMarks.get(k) == true)
									{
										filterSample = mainFilter.filter(((EcgInfo) ecgBuffer.get(k)).processedEcgSample);
									}
									else
									{
										filterSample = secondaryFilter.filter(((EcgInfo) ecgBuffer.get(k)).processedEcgSample);
									}
								}
								// Results reach the callback in buffer order, with a 3 ms pause
								// between samples.
								softwareFilterData(filterSample);
								try
								{
									Thread.sleep(3);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
							}
							// The next window resumes from here, so held-back samples are filtered
							// after the next scan can mark them.
							processedIndex = processedEnd;
						}
					}
				}
				else // inputQueue为空
				{
					try
					{
						// Polls the empty queue again after 5 ms.
						Thread.sleep(5);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					continue;
				}

			}
		}
		catch (Exception e)
		{
			// 异常则尝试重启工作
			if (running)
			{
				// Clearing running lets startWorker pass its guard and launch a new thread, which
				// rebuilds all state; after stop() no restart happens.
				running = false;
				startWorker();
			}
			e.printStackTrace();
		}
	}

	/**
	 * 重建主副滤波器
	 */
	private void rebuildFilters()
	{
		// Before the worker first runs both filters are null, so new settings only wait in the
		// fields until runWorkerLoop builds the filters.
		if (mainFilter != null)
		{
			mainFilter.configure(mainFilterOrder, sampleRate, mainFilterRipple);
			mainFilter.setBand(mainLowCutoff, sampleRate, mainHighCutoff);
		}
		if (secondaryFilter != null)
		{
			secondaryFilter.configure(secondaryFilterOrder, sampleRate, secondaryFilterRipple);
			secondaryFilter.setBand(secondaryLowCutoff, sampleRate, secondaryHighCutoff);
		}
	}

	private void rebuildBaseFilter()
	{
		if (baseFilter != null)
		{
			baseFilter.configure(baseFilterOrder, sampleRate, baseFilterQ);
			baseFilter.setBand(baseFilterLow, sampleRate, baseFilterHigh);
		}
	}

	/**
	 * Needs setCallback first; it runs on the worker thread.
	 */
	final private void softwareFilterData(double data)
	{
		callback.receiveAutoFilterData(data);
	}


	private int baseFilterLow = 4;
	private int baseFilterHigh = 15;
	private int baseFilterOrder = 4;
	private float baseFilterQ = 3;

	public final void setBaseFilterOrder(int order, float q)
	{
		baseFilterOrder = order;
		baseFilterQ = q;
		rebuildBaseFilter();
	}

	public final void setBaseFilterCutoffs(int baseFilterLow, int baseFilterHigh)
	{
		this.baseFilterLow = baseFilterLow;
		this.baseFilterHigh = baseFilterHigh;
		rebuildBaseFilter();
	}

	/**
	 * Mirrors n around half the span and shifts it by half the offset: with offset 0 and span
	 * 4096, n = 1000 gives 1048; offset/2 uses integer division.
	 */
	public final double toDisplayValue(double n)
	{
		return (currentEcgOffset / 2) + (currentEcgSpan / 2 - n);
	}
	
	public final void setOffset(int offset){
		 currentEcgOffset=offset;
	}

	public final void processEcgInfo(EcgInfo ecgInfo)
	{
		try
		{
			// baseFilter exists only after initBaseFilter; without it or a callback, the exception
			// is caught and printed and the sample is dropped.
			if (ecgInfo != null && Integer.valueOf(ecgInfo.ecgSample) != null)
			{
				// 处理基准线
				ecgInfo.baseFilterData = baseFilter.filter(ecgInfo.processedEcgSample);
				callback.receiveEcgInfo(ecgInfo);

				// Samples reach the worker only while running, after startWorker; the
				// base-filtered copy is always delivered to the callback.
				if (running)
				{
					inputQueue.add(ecgInfo);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public final void setCallback(EcgCallBackInterface callback)
	{
		this.callback = callback;
	}

	public final int getSampleRate()
	{
		return sampleRate;
	}

	/**
	 * Replaces any previous base filter and its state, using the current sample rate and base
	 * settings.
	 */
	public final void initBaseFilter(){
		baseFilter = null;
		baseFilter = new IirFilter(sampleRate);
		baseFilter.configure(baseFilterOrder, sampleRate, baseFilterQ);
		baseFilter.setBand(baseFilterLow, sampleRate, baseFilterHigh);
	}
	
	/**
	 * No filter is rebuilt here; call initBaseFilter or restart the worker for the new rate to
	 * apply.
	 */
	public final void setSampleRate(int sampleRate)
	{
		this.sampleRate = sampleRate;
	}

	public final void setMainFilterOrder(int order, float ripple)
	{
		mainFilterOrder = order;
		mainFilterRipple = ripple;
		if (mainFilter != null)
		{
			mainFilter.configure(order, sampleRate, ripple);
			mainFilter.setBand(mainLowCutoff, sampleRate, mainHighCutoff);
		}

	}

	public final void setLowCutoffs(int mainLowCutoff, int secondaryLowCutoff)
	{
		this.mainLowCutoff = mainLowCutoff;
		this.secondaryLowCutoff = secondaryLowCutoff;
		rebuildFilters();
	}

	public final void setBaseFilterLow(int baseFilterLow)
	{
		this.baseFilterLow = baseFilterLow;
		rebuildBaseFilter();
	}

	public final void setSecondaryFilterOrder(int order, float ripple)
	{
		secondaryFilterOrder = order;
		secondaryFilterRipple = ripple;
		if (secondaryFilter != null)
		{
			secondaryFilter.configure(order, sampleRate, ripple);
			secondaryFilter.setBand(secondaryLowCutoff, sampleRate, secondaryHighCutoff);
		}

	}

	public final void setHighCutoffs(int mainHighCutoff, int secondaryHighCutoff)
	{
		this.mainHighCutoff = mainHighCutoff;
		this.secondaryHighCutoff = secondaryHighCutoff;
		rebuildFilters();
	}

	/**
	 * The worker exits at its next loop check; queued samples stay until the next start clears
	 * them, and processEcgInfo stops queuing at once.
	 */
	public final void stop()
	{
		running = false;

		// 重置偏移量
		currentEcgOffset=0;
	}

	public final void setBaseFilterHigh(int baseFilterHigh)
	{
		this.baseFilterHigh = baseFilterHigh;
		rebuildBaseFilter();
	}

	/**
	 * Applies from the next window scan onward.
	 */
	public final void setMinBeatWidth(int minBeatWidth)
	{
		this.minBeatWidth = minBeatWidth;
	}
}
