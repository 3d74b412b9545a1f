package com.zentanix.statusapp.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zentanix.statusapp.R;

/**
 * Only inflates activity_custom_status; no data or view model is attached here.
 */
public class CustomStatusActivity extends AppCompatActivity {

    //Oncreate of the activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Parent onCreate of the activity is being called
        super.onCreate(savedInstanceState);

        //View of the activity is being set
        setContentView(R.layout.activity_custom_status);
    }
}
