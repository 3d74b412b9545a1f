/*
 * Gives the ViewModel access to the status table through the DAO of the application's Room
 * database. Reads return LiveData straight from the DAO. Insert, update and delete each start an
 * AsyncTask, so the DAO call runs off the main thread. The constructor needs
 * RoomImplementation.onCreate to have run first, because it takes the database from that static
 * instance.
 */
package com.zentanix.statusapp;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.zentanix.statusapp.DbUtils.Dao.StatusDao;
import com.zentanix.statusapp.DbUtils.Entities.Status_Table;
import com.zentanix.statusapp.DbUtils.StatusDatabase;

import java.util.List;

public class Repository {
    private StatusDao mStatusDao;
    /**
     * Holds only the LiveData from the latest read; each getter call replaces it with a new query
     * object.
     */
    private LiveData<List<Status_Table>> mAllStatus;

    public Repository() {
        RoomImplementation roomImplementation = RoomImplementation.getmInstance();
        StatusDatabase db = roomImplementation.getDbInstance();
        mStatusDao = db.statusDao();
    }

    public LiveData<List<Status_Table>> getAllFavStatus() {
        // The favourite flag goes to the DAO as the string "true", and updateStatus also takes the
        // flag as a String.
        mAllStatus = mStatusDao.getAllFavStatus("true");
        return mAllStatus;
    }

    LiveData<List<Status_Table>> getAllMyTypeStatus(String myType) {
        mAllStatus = mStatusDao.getMyTypeStatus(myType);
        return mAllStatus;
    }

    void insertStatus(List<Status_Table> status) {
        // Returns at once and the rows are written later on a background thread, so a read made
        // right after this call may not include them yet.
        new InsertAsyncTask(mStatusDao).execute(status);
    }

    void updateStatus(String mBoolFav, String mStatusMsg) {
        new UpdateAsyncTask(mStatusDao, mBoolFav, mStatusMsg).execute();
    }

    void deleteAllStatus() {
        new DeleteAsyncTask(mStatusDao).execute();
    }

    private static class InsertAsyncTask extends AsyncTask<List<Status_Table>, Void, Void> {

        private StatusDao mAsyncTaskDao;

        public InsertAsyncTask(StatusDao mAsyncTaskDao) {
            this.mAsyncTaskDao = mAsyncTaskDao;
        }

        @Override
        protected Void doInBackground(List<Status_Table>... params) {
            // Only the first varargs element is used; its rows are inserted one DAO call at a
            // time, in list order, and an empty list inserts nothing.
            for (int position = 0; position < params[0].size(); position++) {
                mAsyncTaskDao.insertStatus(params[0].get(position));
            }
            return null;
        }
    }

    private static class UpdateAsyncTask extends AsyncTask<Void, Void, Void> {

        private StatusDao mAsyncTaskDao;
        private String mBoolFav;
        private String mStatusMsg;

        public UpdateAsyncTask(StatusDao mAsyncTaskDao, String mBoolFav,String mStatusMsg) {
            this.mAsyncTaskDao = mAsyncTaskDao;
            this.mBoolFav = mBoolFav;
            this.mStatusMsg = mStatusMsg;
        }

        @Override
        protected Void doInBackground(Void... aVoid) {
            mAsyncTaskDao.updateStatus(mBoolFav ,mStatusMsg);
            return null;
        }
    }


    private static class DeleteAsyncTask extends AsyncTask<Void, Void, Void> {

        private StatusDao mAsyncTaskDao;

        public DeleteAsyncTask(StatusDao statusDao) {
            this.mAsyncTaskDao = statusDao;
        }

        @Override
        protected Void doInBackground(Void... aVoid) {
            mAsyncTaskDao.deleteAll();
            return null;
        }

    }

}
