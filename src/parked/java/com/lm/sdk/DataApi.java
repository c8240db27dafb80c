package com.lm.sdk;

import android.app.Application;

import com.lm.sdk.greenDao.DaoSession;
import com.lm.sdk.greenDao.DatabaseManager;
import com.lm.sdk.greenDao.HistoryDataBeanDao;
import com.lm.sdk.greenDao.HistoryDataErrorBeanDao;
import com.lm.sdk.mode.DayLastBean;
import com.lm.sdk.mode.HistoryDataBean;
import com.lm.sdk.mode.HistoryDataErrorBean;

import java.util.ArrayList;
import java.util.List;

public class DataApi {

    public static final DataApi instance = new DataApi();


    private DaoSession daoSession;

    private DataApi() {}

    public List<HistoryDataBean> queryHistoryData(long minTimestamp, long maxTimestamp,String mac) {
        return daoSession.getHistoryDataBeanDao().queryBuilder()
                .where(HistoryDataBeanDao.Properties.Time.between(minTimestamp,maxTimestamp)
                        ,HistoryDataBeanDao.Properties.Mac.eq(mac))
                .list();
    }
    public List<HistoryDataBean> queryHistoryData(long minTimestamp, long maxTimestamp) {
        return daoSession.getHistoryDataBeanDao().queryBuilder()
                .where(HistoryDataBeanDao.Properties.Time.between(minTimestamp,maxTimestamp))
                .orderAsc(HistoryDataBeanDao.Properties.Time)
                .list();
    }

    public void deleteHistoryData() {
        HistoryDataBeanDao dao = daoSession.getHistoryDataBeanDao();
        dao.deleteAll();
    }
    public void deleteHistoryErrorBatch() {
        HistoryDataErrorBeanDao dao = daoSession.getHistoryDataErrorBeanDao();
        dao.deleteAll();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void init(Application app) {
        DatabaseManager.init(app);
        daoSession = DatabaseManager.getDaoSession();
    }

    public void insertBatch(List<HistoryDataBean> list) {
        List<HistoryDataBean> toSaveList = new ArrayList<>();
        for (HistoryDataBean bean : list) {
            if (bean.getMeasureType() == null) bean.setMeasureType(0);

            long count = daoSession.getHistoryDataBeanDao().queryBuilder()
                    .where(HistoryDataBeanDao.Properties.Time.eq(bean.getTime()),HistoryDataBeanDao.Properties.Mac.eq(bean.getMac()))
                    .count();
            if (count==0) {
                toSaveList.add(bean);
            }
        }
        daoSession.getHistoryDataBeanDao().insertOrReplaceInTx(toSaveList);
    }
    public void insertHistoryErrorBatch(List<HistoryDataErrorBean> list ) {
        daoSession.getHistoryDataErrorBeanDao().insertOrReplaceInTx(list);
    }

    public List<DayLastBean> queryDayLastData() {
        return daoSession.getDayLastBeanDao().queryBuilder().list();
    }

    public List<HistoryDataBean> queryHistoryAllData() {
        return daoSession.getHistoryDataBeanDao().queryBuilder().orderAsc(HistoryDataBeanDao.Properties.Time).list();
    }

    public List<HistoryDataErrorBean> queryHistoryErrorAllData() {
        return daoSession.getHistoryDataErrorBeanDao().queryBuilder().list();
    }

    public List<HistoryDataBean> queryHistoryDataOrderByStepCountDesc(long minTimestamp, long maxTimestamp,String mac) {
        return daoSession.getHistoryDataBeanDao().queryBuilder()
                .orderDesc(HistoryDataBeanDao.Properties.StepCount)
                .where(HistoryDataBeanDao.Properties.Time.between(minTimestamp,maxTimestamp)
                        ,HistoryDataBeanDao.Properties.Mac.eq(mac))
                .list();
    }
    public List<HistoryDataBean> queryHistoryDataOrderByTimeAsc(long minTimestamp, long maxTimestamp,String mac) {
        return daoSession.getHistoryDataBeanDao().queryBuilder()
                .orderAsc(HistoryDataBeanDao.Properties.Time)
                .where(HistoryDataBeanDao.Properties.Time.between(minTimestamp,maxTimestamp)
                        ,HistoryDataBeanDao.Properties.Mac.eq(mac))
                .list();
    }
}
