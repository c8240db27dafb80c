// Stand-in for the ring SDK's (com.lm.sdk) greenDAO session over its four tables.
package com.lm.sdk.greenDao;

import java.util.Map;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final HistoryDataBeanDao historyDataBeanDao;
    private final HistoryDataErrorBeanDao historyDataErrorBeanDao;
    private final GreenAndIrBeanDao greenAndIrBeanDao;
    private final DayLastBeanDao dayLastBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs) {
        super(db);
        historyDataBeanDao = new HistoryDataBeanDao(config(configs, HistoryDataBeanDao.class, type), this);
        historyDataErrorBeanDao = new HistoryDataErrorBeanDao(config(configs, HistoryDataErrorBeanDao.class, type), this);
        greenAndIrBeanDao = new GreenAndIrBeanDao(config(configs, GreenAndIrBeanDao.class, type), this);
        dayLastBeanDao = new DayLastBeanDao(config(configs, DayLastBeanDao.class, type), this);
        registerDao(com.lm.sdk.mode.HistoryDataBean.class, historyDataBeanDao);
        registerDao(com.lm.sdk.mode.HistoryDataErrorBean.class, historyDataErrorBeanDao);
        registerDao(com.lm.sdk.mode.GreenAndIrBean.class, greenAndIrBeanDao);
        registerDao(com.lm.sdk.mode.DayLastBean.class, dayLastBeanDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs, Class<?> dao, IdentityScopeType type) {
        DaoConfig c = configs.get(dao).clone();
        c.initIdentityScope(type);
        return c;
    }

    public HistoryDataBeanDao getHistoryDataBeanDao() { return historyDataBeanDao; }
    public HistoryDataErrorBeanDao getHistoryDataErrorBeanDao() { return historyDataErrorBeanDao; }
    public GreenAndIrBeanDao getGreenAndIrBeanDao() { return greenAndIrBeanDao; }
    public DayLastBeanDao getDayLastBeanDao() { return dayLastBeanDao; }
}
