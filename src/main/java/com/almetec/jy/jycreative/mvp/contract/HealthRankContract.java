/*
 * Contract for fetching daily health-rank statistics by department, plan and date range. The View
 * gets the ranked list together with a descending-order flag.
 */
package com.almetec.jy.jycreative.mvp.contract;

import androidx.annotation.Nullable;

import com.almetec.jy.jycreative.bean.HealthRankBean;
import com.zalritra.common.base.BaseModel;
import com.zalritra.common.base.BasePresenter;
import com.zalritra.common.base.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface HealthRankContract {
    interface Model extends BaseModel {

        Observable<String> getDailyStatistics(long deptId, Long planIds, Long startDate, long endDate);
    }

    interface View extends BaseView {

        void getDailyStatisticsSuccess(List<HealthRankBean> healthRankBeans, boolean orderBy_desc);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * endTime may be null, but the Model's endDate is a primitive long, so passing a null Long
         * straight through would throw NullPointerException on unboxing.
         */
        public abstract void getDailyStatistics(Long startTime, @Nullable Long endTime);
    }
}
