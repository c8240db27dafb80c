/*
 * Keeps one process-wide set of file-transfer timer state, all in static fields: a main Timer and
 * TimerTask pair, a second max pair, finished and detected flags, and a counter. Every caller
 * shares this single set, so creating an instance adds nothing. The fields are public, so they can
 * be changed directly as well as through the accessors.
 */
package com.altania.filetransfertaskmanager;

import java.util.Timer;
import java.util.TimerTask;

public abstract class FileTransferTimerTask
{
    public static Timer sTimer;
    
    public static TimerTask sTimerTask;
    
    public static boolean sIsFinished;
    
    /**
     * Starts true, while sIsFinished starts false and sTimes starts at 0 by Java defaults.
     */
    public static boolean sIsDetected = true;
    
    public static int sTimes;
    
    public static Timer sMaxTimer;
    
    public static TimerTask sMaxTimerTask;
    
    public FileTransferTimerTask() {
        super();
    }
    
    /**
     * 取消定时器和定时器任务
     * 
     * @param timer 定时器
     * @param timerTask 定时器任务
     */
    
    public static void cancelTimerAndTimerTask(Timer timer, TimerTask timerTask) {
        // A null argument is skipped. Cancelling the Timer drops its scheduled tasks, and the task
        // is also cancelled on its own.
        if (null != timer) {
            timer.cancel();
        }
        if (null != timerTask) {
            timerTask.cancel();
        }
    }
    
    public static Timer getTimer()
    {
    	return sTimer;
    }

    /**
     * Setters only replace the stored reference and do not cancel the timer or task held before.
     */
    public static void setTimer(Timer sTimer)
    {
    	FileTransferTimerTask.sTimer = sTimer;
    }

    public static TimerTask getTimerTask()
    {
    	return sTimerTask;
    }

    public static void setTimerTask(TimerTask sTimerTask)
    {
    	FileTransferTimerTask.sTimerTask = sTimerTask;
    }

    public static boolean isFinished()
    {
    	return sIsFinished;
    }

    public static void setFinished(boolean sIsFinished)
    {
    	FileTransferTimerTask.sIsFinished = sIsFinished;
    }

    public static boolean isDetected()
    {
    	return sIsDetected;
    }

    public static void setIsDetected(boolean sIsDetected)
    {
    	FileTransferTimerTask.sIsDetected = sIsDetected;
    }

    public static int getTimes()
    {
        return sTimes;
    }
    
    /**
     * Raises the shared counter by one. setTimes(0) resets it.
     */
    public static void addTimes()
    {
    	++FileTransferTimerTask.sTimes;
    }

    public static void setTimes(int sTimes)
    {
    	FileTransferTimerTask.sTimes = sTimes;
    }

    public static Timer getMaxTimer()
    {
        return sMaxTimer;
    }

    public static TimerTask getMaxTimerTask()
    {
        return sMaxTimerTask;
    }

    public static void setMaxTimer(Timer sMaxTimer)
    {
        FileTransferTimerTask.sMaxTimer = sMaxTimer;
    }

    public static void setMaxTimerTask(TimerTask sMaxTimerTask)
    {
        FileTransferTimerTask.sMaxTimerTask = sMaxTimerTask;
    }
}
