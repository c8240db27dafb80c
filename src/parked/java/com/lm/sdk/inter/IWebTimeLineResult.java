package com.lm.sdk.inter;

import com.lm.sdk.mode.MovementSegment;

import java.util.List;

public interface IWebTimeLineResult{
    void timelineResult(List<MovementSegment> list);

    void serviceError(String error);
}
