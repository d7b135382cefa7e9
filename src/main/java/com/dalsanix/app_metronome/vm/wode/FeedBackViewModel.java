/*
 * Holds the state of a rating form for data-bound views: a level from 0 to 5, its Chinese label
 * and a type code. Each value sits in an observable, so bound views refresh when it is set. The
 * constructor starts with type 0 and level 0, which leaves the label empty.
 */
package com.dalsanix.app_metronome.vm.wode;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.galdaria.lib_common.base.BaseViewModel;
import com.dalsanix.app_metronome.news.FeedbackViewModel;

public class FeedBackViewModel extends BaseViewModel {

    public FeedbackViewModel repository;

    public FeedBackViewModel(@NonNull Application application) {
        super(application);
        repository = new FeedbackViewModel();
        // The getters create each observable on first call, so these calls work even though the
        // fields have no initializer.
        getType().set(0);
        updateRating(0);

    }

    private ObservableInt level;            //评分级别
    private ObservableInt type;            //类型
    private ObservableField<String> ratingText;       //评分文字

    public void updateRating(int level) {
        getLevel().set(level);
        // Only 0 to 5 have labels. Any other level is still stored but keeps the previous label,
        // for example 6 after 4 keeps the label for 4.
        switch (level) {
            case 0:
                getRatingText().set("");
                break;
            case 1:
                getRatingText().set("很差");
                break;
            case 2:
                getRatingText().set("差");
                break;
            case 3:
                getRatingText().set("一般");
                break;
            case 4:
                getRatingText().set("好");
                break;
            case 5:
                getRatingText().set("非常好");
                break;
        }
    }

    public void setType(int type) {
        getType().set(type);
    }

    public ObservableInt getLevel() {
        if (level == null) {
            level = new ObservableInt();
        }
        return level;
    }

    public ObservableField<String> getRatingText() {
        if (ratingText == null) {
            ratingText = new ObservableField<>();
        }
        return ratingText;
    }

    public ObservableInt getType() {
        if (type == null) {
            type = new ObservableInt();
        }
        return type;
    }


}
