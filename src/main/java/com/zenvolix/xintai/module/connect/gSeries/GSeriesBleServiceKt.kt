package com.zenvolix.xintai.module.connect.gSeries
