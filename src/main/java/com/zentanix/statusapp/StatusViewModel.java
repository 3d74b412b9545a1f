/*
 * Thin AndroidViewModel that passes each call straight to one Repository built in its constructor,
 * so the activity's data source survives configuration changes. Each getter call asks the
 * repository for a fresh LiveData and keeps only the latest one in mAllStatus.
 */
package com.zentanix.statusapp;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.zentanix.statusapp.DbUtils.Entities.Status_Table;

import java.util.List;

public class StatusViewModel extends AndroidViewModel {

    private Repository mRepository;

    private LiveData<List<Status_Table>> mAllStatus;

    public StatusViewModel(@NonNull Application application) {
        super(application);
        mRepository = new Repository();
    }

    public LiveData<List<Status_Table>> getAllFavStatus() {
        mAllStatus = mRepository.getAllFavStatus();
        return mAllStatus;
    }

    public LiveData<List<Status_Table>> getAllMyTypeStatus(String myType) {
        mAllStatus = mRepository.getAllMyTypeStatus(myType);
        return mAllStatus;
    }

    public void insert(List<Status_Table> status) {
        mRepository.insertStatus(status);
    }

    /**
     * Returns before the background write finishes, because the repository runs the update in an
     * AsyncTask.
     */
    public void updateStatus(String mBoolFav ,String mStatusMsg) {
        mRepository.updateStatus(mBoolFav ,mStatusMsg);
    }

    public void deleteAllStatus(){
        mRepository.deleteAllStatus();
    }
}
