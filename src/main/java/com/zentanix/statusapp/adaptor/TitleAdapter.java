/*
 * Shows a searchable list of title cards. Tapping one opens StatusActivity with the title as the
 * "title" extra. mSearchList holds a full copy of the titles taken once from RoomImplementation.
 * filter and the click handler rebuild mTitleList in place from that copy, so the list passed by
 * the caller is changed too.
 */
package com.zentanix.statusapp.adaptor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zentanix.statusapp.Activities.StatusActivity;
import com.zentanix.statusapp.R;
import com.zentanix.statusapp.RoomImplementation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.MyViewHolder>
{
    Context mContext;
    List<String> mTitleList;
    List<String> mSearchList;

    public TitleAdapter(Context mContext, List<String> mTitleList)
    {
        this.mContext = mContext;
        this.mTitleList = mTitleList;

        // The copy comes from RoomImplementation rather than from the passed list. This way it
        // keeps every title even after mTitleList is filtered.
        mSearchList = new ArrayList<>();
        mSearchList.addAll(RoomImplementation.getmInstance().getTitleList());

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_list, parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        String title = mTitleList.get(position);
        holder.tvStatusTitle.setText(title);
    }

    @Override
    public int getItemCount() {
        return mTitleList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tvStatusTitle;
        public CardView cardTile;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);

            tvStatusTitle = itemView.findViewById(R.id.tvStatusTitle);
            cardTile = itemView.findViewById(R.id.cardTile);

            cardTile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(mContext, StatusActivity.class);
                    intent.putExtra("title", tvStatusTitle.getText().toString());
                    // This flag lets startActivity work when mContext is not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Clears any active search before leaving, so the full list shows when the
                    // user returns.
                    mTitleList.clear();
                    mTitleList.addAll(mSearchList);
                    notifyDataSetChanged();

                    mContext.startActivity(intent);
                }
            });
        }
    }

    public boolean filter(String charText)
    {
        // Both the query and each title are lowercased with the same locale, so "lo" matches
        // "Love". An empty query restores every title.
        charText = charText.toLowerCase(Locale.getDefault());
        mTitleList.clear();
        if (charText.length() == 0)
        {
            mTitleList.addAll(mSearchList);
        } else {
            for (String title : mSearchList) {
                if (title.toLowerCase(Locale.getDefault()).contains(charText)) {
                    mTitleList.add(title);
                }
            }
        }
        notifyDataSetChanged();

        // Returns true only when no title matched, so the caller can show an empty result.
        if(mTitleList.size()==0)
            return true;
        else
            return false;
    }
}
