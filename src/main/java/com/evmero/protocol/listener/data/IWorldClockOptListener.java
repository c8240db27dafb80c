/*
 * Reports world clock results: a read delivers the clock list with a size, while other operations
 * report either success with a maximum size or failure, each tagged with a WorldClockOpt.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.WorldClock;

import java.util.List;

public interface IWorldClockOptListener extends IListener {
    /**
     * @param worldClockList worldClockList
     */
    void onWorldClockReadSuccess(List<WorldClock> worldClockList, int size);

    void onWorldClockOptSuccess(WorldClockOpt opt, int maxSize);

    void onWorldClockOptFailed(WorldClockOpt opt);

    /**
     * Tells a success or failure callback which operation it answers; DELETE and DELETE_BY_DEVICE
     * are separate values.
     */
    enum WorldClockOpt {
        READ,
        ADD,
        MOVE,
        DELETE, DELETE_BY_DEVICE
    }

}
