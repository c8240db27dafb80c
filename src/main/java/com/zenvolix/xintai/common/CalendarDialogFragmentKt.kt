package com.zenvolix.xintai.common
