/*
 * Shows status rows in a list, each with copy, share and favourite buttons. Tapping the star
 * writes the flipped flag through StatusViewModel. It also saves the top visible item's adapter
 * position and pixel offset in the static fields of RoomImplementation. When the updated list
 * comes back through setmStatusList, the list scrolls to that saved spot, or to the top when the
 * position is -1. Scrolling and visibility checks both go through the static
 * StatusActivity.rvStatusList, so that view must be set before lists arrive or buttons are tapped.
 */
package com.zentanix.statusapp.adaptor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zentanix.statusapp.Activities.StatusActivity;
import com.zentanix.statusapp.DbUtils.Entities.Status_Table;
import com.zentanix.statusapp.R;
import com.zentanix.statusapp.RoomImplementation;
import com.zentanix.statusapp.StatusViewModel;

import java.util.Collections;
import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder>
{
    Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before the first setmStatusList call.
     */
    List<Status_Table> mStatusList = Collections.emptyList();

    public StatusAdapter(Context mContext)
    {
        this.mContext = mContext;
    }


    public void setmStatusList(List<Status_Table> list)
    {
        this.mStatusList = list;

        // -1 means no top item could be saved, so the list jumps to the first row with no offset.
        // Otherwise the saved position and offset from the last star tap are restored after the
        // new data replaces the old list.
        if (RoomImplementation.position == -1){
            RoomImplementation.position = 0;
            RoomImplementation.verticalOffset = 0;
        }

        ((LinearLayoutManager)StatusActivity.rvStatusList.getLayoutManager()).
                scrollToPositionWithOffset(RoomImplementation.position, RoomImplementation.verticalOffset);
    }


    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.status_item, parent,false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final StatusViewHolder holder, final int position)
    {
        final String curStatusMsg = mStatusList.get(position).getStatus_msg();
        holder.tvStatus.setText(curStatusMsg);

        // Favourites get the filled star and the yellow background; every other value gets the
        // empty star and the blue background. Padding is set in both branches.
        if (mStatusList.get(position).getFav().equalsIgnoreCase("true"))
        {
            holder.imgFav.setImageResource(android.R.drawable.btn_star_big_on);
            holder.tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.layout_bgd_top_yellow));
            holder.tvStatus.setPadding(6,6,6,6);
        }else {
            holder.imgFav.setImageResource(android.R.drawable.btn_star_big_off);
            holder.tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.layout_bgd_top_blue));
            holder.tvStatus.setPadding(6,6,6,6);
        }

        holder.imgCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the message text as it was when this row was bound.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", curStatusMsg);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mContext, "Copied", Toast.LENGTH_SHORT).show();
            }
        });

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any error while starting the share chooser is swallowed, so the tap then does
                // nothing.
                try {
                    Intent in = new Intent(Intent.ACTION_SEND);
                    in.setType("text/plain");
                    in.putExtra(Intent.EXTRA_SUBJECT, "Status App");
                    in.putExtra(Intent.EXTRA_TEXT, curStatusMsg);
                    mContext.startActivity(Intent.createChooser(in, "Share via"));

                } catch (Throwable ignored) {

                }
            }
        });

        holder.imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The context must be a FragmentActivity for this cast. The view model then comes
                // from that activity's scope.
                StatusViewModel mStatusViewModel = ViewModelProviders.of((FragmentActivity)mContext).get(StatusViewModel.class);

                // Reads the flag at the position captured at bind time and writes the opposite
                // value, keyed by the message text.
                if (mStatusList.get(position).getFav().equalsIgnoreCase("true"))
                {
                    mStatusViewModel.updateStatus("false", mStatusList.get(position).getStatus_msg());

                    // Remember the top visible item so the scroll position survives the list update
                    View topView = findOneVisibleChild(0, StatusActivity.rvStatusList.getLayoutManager().getChildCount(), true, false);

                    // A null result means no child was completely visible, so -1 makes
                    // setmStatusList scroll to the top instead.
                    if (topView == null)
                        RoomImplementation.position = -1;
                    else {
                        RoomImplementation.position = StatusActivity.rvStatusList.getChildAdapterPosition(topView);
                        // getTop is the child's pixel distance from the list's top edge. It is
                        // passed back as the offset so the same item lands at the same height.
                        RoomImplementation.verticalOffset = topView.getTop();
                    }

                }else{
                    mStatusViewModel.updateStatus("true", mStatusList.get(position).getStatus_msg());

                    View topView = findOneVisibleChild(0, StatusActivity.rvStatusList.getLayoutManager().getChildCount(), true, false);

                    if (topView == null)
                        RoomImplementation.position = -1;
                    else {
                        RoomImplementation.position = StatusActivity.rvStatusList.getChildAdapterPosition(topView);
                        RoomImplementation.verticalOffset = topView.getTop();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mStatusList.size();
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tvStatus;
        public ImageView imgCopy, imgShare, imgFav;

        public StatusViewHolder(@NonNull View itemView)
        {
            super(itemView);

            tvStatus = itemView.findViewById(R.id.tvStatus);
            imgCopy = itemView.findViewById(R.id.imgCopy);
            imgShare = itemView.findViewById(R.id.imgShare);
            imgFav = itemView.findViewById(R.id.imgFav);
        }
    }

    // Returns the first child in [fromIndex, toIndex) that lies within the list's visible bounds
    View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible)
    {
        OrientationHelper helper = OrientationHelper.createVerticalHelper(StatusActivity.rvStatusList.getLayoutManager());

        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        // Steps forward when toIndex is above fromIndex, backward otherwise. The loop runs until i
        // equals toIndex, so toIndex itself is excluded.
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = StatusActivity.rvStatusList.getLayoutManager().getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // The child must overlap the padded visible range at all. For example, with start 0
            // and end 1000, a child spanning 950 to 1100 overlaps but is not completely visible.
            if (childStart < end && childEnd > start) {
                if (completelyVisible) {
                    // Only children lying fully inside [start, end] count here. The partial
                    // fallback is taken only when acceptPartiallyVisible is set.
                    if (childStart >= start && childEnd <= end) {
                        return child;
                    } else if (acceptPartiallyVisible && partiallyVisible == null) {
                        partiallyVisible = child;
                    }
                } else {
                    return child;
                }
            }
        }
        // Null when nothing qualified. The callers here pass acceptPartiallyVisible as false, so
        // any partial child never counts.
        return partiallyVisible;
    }

    @Override
    public long getItemId(int position)
    {
        // Ids equal positions, so an id does not follow a row when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }
}
